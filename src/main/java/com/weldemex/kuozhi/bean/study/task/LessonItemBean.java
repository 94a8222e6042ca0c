package com.weldemex.kuozhi.bean.study.task;

import java.io.Serializable;

/**
 * A lesson to play. Serializable because it travels in an Intent.
 */
public class LessonItemBean implements Serializable {
    public String title;
    public String mediaUri;
}
