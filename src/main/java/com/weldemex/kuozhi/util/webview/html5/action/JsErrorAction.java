/*
 * Shows data.message as a short toast. A missing message makes get return null, and the throw that
 * follows is logged by JsBridge.
 */
package com.weldemex.kuozhi.util.webview.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.util.webview.html5.JsAction;

import utils.ToastUtils;

/**
 * 页面出错时提示用户：{"data":{"message":"..."}}
 */
public class JsErrorAction extends JsAction {

    @Override
    protected void handleAction(AppCompatActivity activity, String params) {
        ToastUtils.showShort(getData(params).get("message").getAsString());
    }
}
