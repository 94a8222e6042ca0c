package com.weldemex.kuozhi.bean.app;

/**
 * One app channel entry. Passed through without reading its fields.
 */
public class AppChannel {
}
