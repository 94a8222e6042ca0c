package com.weldemex.kuozhi.util.webview.html5.exception;

/**
 * H5 要的照片宽高不合要求
 */
public class PhotoParamsErrorException extends Exception {

    public PhotoParamsErrorException(String message) {
        super(message);
    }
}
