/*
 * handleAction here only clears mJsParam, and handleError sends a failure to the calling page
 * through RxBus and JsBridge.
 */
package com.weldemex.kuozhi.util.webview.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.bean.app.webview.html5.JsParam;
import com.weldemex.kuozhi.util.RxBus;
import com.weldemex.kuozhi.util.webview.html5.HandleResult;
import com.weldemex.kuozhi.util.webview.html5.JsAction;

import java.util.HashMap;
import java.util.Map;

/**
 * 拍照、选图动作的基类：参数是照片的宽高，出错时把出错的类和原因回传给页面
 */
public abstract class JsMediaAction extends JsAction {

    protected JsParam mJsParam;

    @Override
    protected void handleAction(AppCompatActivity activity, String params) {
        mJsParam = null;
    }

    protected void handleError(Class<?> clazz, AppCompatActivity activity, Exception e) {
        Map<String, String> error = new HashMap<>();
        error.put("type", clazz.getSimpleName());
        // e.toString() gives the class name and message, for example java.io.IOException: no
        // camera, while type holds the simple name of clazz.
        error.put("error", e.toString());
        HandleResult result = new HandleResult();
        result.setData(error);
        RxBus.getInstance().post(result);
    }
}
