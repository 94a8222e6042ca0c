/*
 * Wraps the server's error object. The Error constructor lets code build the same code-and-message
 * shape locally.
 */
package com.weldemex.kuozhi.bean.app.http;

/**
 * 服务端的错误：{"error":{"code":..,"message":..}}
 */
public class ErrorResult {

    public Error error;

    public static class Error {
        public int code;
        public String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
