package com.weldemex.kuozhi.bean.user;

/**
 * Drag captcha issued before an SMS request.
 */
public class DragCaptcha {
}
