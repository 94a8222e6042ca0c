package com.weldemex.kuozhi.bean.user;

/**
 * Answer to an account destroy application.
 */
public class ApplyAccountDestroy {
}
