package com.weldemex.kuozhi.bean.study.task;

/**
 * Answer to a question marker, sent as a JSON body.
 */
public class MarkerItemResponse {
}
