package com.weldemex.kuozhi.bean.study.task;

/**
 * Question shown at a point of a video task.
 */
public class QuestionMarker {
    public String stem;
}
