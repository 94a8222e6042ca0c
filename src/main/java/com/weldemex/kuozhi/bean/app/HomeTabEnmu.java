/*
 * Names the home screen tabs; discover is the only constant.
 */
package com.weldemex.kuozhi.bean.app;

/**
 * 首页的标签页
 */
public enum HomeTabEnmu {
    discover
}
