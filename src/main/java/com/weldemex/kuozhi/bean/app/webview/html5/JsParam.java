/*
 * Filled from an H5 photo request. When data is absent, getData returns null. An absent width or
 * height stays 0, so callers check both before using them.
 */
package com.weldemex.kuozhi.bean.app.webview.html5;

/**
 * Parameters of the H5 photo actions: {"data":{"width":n,"height":n}}.
 */
public class JsParam {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
