package com.weldemex.kuozhi.bean.app.webview.html5;

/**
 * Photo result of the H5 photo actions. Only its class is used, to name the failing action.
 */
public class JsPhotoEntity {
}
