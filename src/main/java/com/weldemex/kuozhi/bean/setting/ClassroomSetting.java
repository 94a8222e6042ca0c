/*
 * Three display flags for classroom pages; each stays false when the JSON lacks it.
 */
package com.weldemex.kuozhi.bean.setting;

/**
 * Classroom settings.
 */
public class ClassroomSetting {

    private boolean showStudentNumEnabled;
    private boolean showReview;
    private boolean showThread;

    public boolean isShowStudentNumEnabled() {
        return showStudentNumEnabled;
    }

    public boolean isShowReview() {
        return showReview;
    }

    public boolean isShowThread() {
        return showThread;
    }
}
