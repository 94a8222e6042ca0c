/*
 * Filled from an H5 call request; getData returns null when the request carries no data object, so
 * callers check it before reading number.
 */
package com.weldemex.kuozhi.bean.app.webview.html5;

/**
 * Parameters of the H5 "call" action: {"data":{"number":"..."}}.
 */
public class JsCallEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String number;

        public String getNumber() {
            return number;
        }
    }
}
