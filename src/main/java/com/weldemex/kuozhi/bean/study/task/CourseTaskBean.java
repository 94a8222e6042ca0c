package com.weldemex.kuozhi.bean.study.task;

import java.io.Serializable;

/**
 * A course task. Serializable because it travels in Bundles. isFree is 1 or 0; mode may be
 * rewritten while the catalog is sorted.
 */
public class CourseTaskBean implements Serializable {

    public int id;
    public int courseId;
    public String type;
    public String title;
    public int isFree;
    public String mode;
    public ActivityBean activity;

    /**
     * The task's activity. mediaStorage is e.g. "cloud".
     */
    public static class ActivityBean implements Serializable {
        public String mediaStorage;
    }
}
