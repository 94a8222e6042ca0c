/*
 * Wraps the stored token in {"token": ...} and posts it on RxBus. JsBridge's subscriber sends it
 * straight to the WebView that made this call, because the post happens on the main thread right
 * after that caller was recorded.
 */
package com.weldemex.kuozhi.util.webview.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.util.RxBus;
import com.weldemex.kuozhi.util.webview.html5.HandleResult;
import com.weldemex.kuozhi.util.webview.html5.JsAction;

import java.util.Collections;

/**
 * 把登录用户的 token 交给页面，未登录时为空
 */
public class JsLoginUserAction extends JsAction {

    @Override
    protected void handleAction(AppCompatActivity activity, String params) {
        HandleResult result = new HandleResult();
        result.setData(Collections.singletonMap("token", ApiTokenUtils.getToken()));
        RxBus.getInstance().post(result);
    }
}
