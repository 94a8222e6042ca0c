/*
 * Finishes the activity that holds the calling WebView, and params are not read.
 */
package com.weldemex.kuozhi.util.webview.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.util.webview.html5.JsAction;

/**
 * 关闭当前页面
 */
public class JsClose extends JsAction {

    @Override
    protected void handleAction(AppCompatActivity activity, String params) {
        activity.finish();
    }
}
