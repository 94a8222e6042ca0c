/*
 * JsBridge serializes this with Gson, so the page receives {"data": ...}.
 */
package com.weldemex.kuozhi.util.webview.html5;

/**
 * H5 动作回传给页面的结果
 */
public class HandleResult {

    private Object data;

    public void setData(Object data) {
        this.data = data;
    }
}
