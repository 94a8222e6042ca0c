/*
 * Sets the activity title from data.title. A missing title throws, JsBridge logs it, and the title
 * stays unchanged.
 */
package com.weldemex.kuozhi.util.webview.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.util.webview.html5.JsAction;

/**
 * 页面设置原生标题栏的标题：{"data":{"title":"..."}}
 */
public class JsTitleAction extends JsAction {

    @Override
    protected void handleAction(AppCompatActivity activity, String params) {
        activity.setTitle(getData(params).get("title").getAsString());
    }
}
