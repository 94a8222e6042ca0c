package com.weldemex.kuozhi.bean.school;

/**
 * Site system info. Passed through without reading its fields.
 */
public class SystemInfo {
}
