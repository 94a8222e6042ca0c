package com.weldemex.kuozhi.util.webview.html5;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * H5 页面可调用的原生动作：JsBridge 按注册的动作名新建一个实例，在主线程执行 handleAction
 */
public abstract class JsAction {

    /**
     * @param params 页面传来的参数 JSON，形如 {"data":{...}}
     */
    protected abstract void handleAction(AppCompatActivity activity, String params);

    /**
     * 参数里的 data 对象
     */
    protected static JsonObject getData(String params) {
        return new Gson().fromJson(params, JsonObject.class).getAsJsonObject("data");
    }
}
