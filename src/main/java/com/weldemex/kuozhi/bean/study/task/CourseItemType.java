package com.weldemex.kuozhi.bean.study.task;

import java.util.Locale;

/**
 * Kinds of course catalog rows. toString() gives the server's type string, e.g. "unit".
 */
public enum CourseItemType {
    UNIT, LESSON;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
