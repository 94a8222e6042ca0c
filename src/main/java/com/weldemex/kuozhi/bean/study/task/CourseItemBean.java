package com.weldemex.kuozhi.bean.study.task;

import java.util.List;

/**
 * A row of the course catalog tree: a chapter or unit with children and tasks, or a task row made
 * by convert. Used as a map key by identity.
 */
public class CourseItemBean {

    public String type;
    public String title;
    public int number;
    public int isExist;
    public CourseTaskBean task;
    public List<CourseItemBean> children;
    public List<CourseTaskBean> tasks;

    /**
     * Wraps a task as a row of the given type under section number.
     */
    public static CourseItemBean convert(CourseTaskBean task, int number, String type) {
        CourseItemBean item = new CourseItemBean();
        item.task = task;
        item.number = number;
        item.type = type;
        return item;
    }
}
