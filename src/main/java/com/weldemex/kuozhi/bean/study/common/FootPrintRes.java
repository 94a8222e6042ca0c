package com.weldemex.kuozhi.bean.study.common;

/**
 * Study footprint saved for a task.
 */
public class FootPrintRes {
    public String targetId;
}
