package com.weldemex.kuozhi.bean.setting;

/**
 * Course settings. The show and allow flags are "1" or "0" and are stored as received.
 */
public class CourseSetting {
    public String showStudentNumEnabled;
    public String chapterName;
    public String partName;
    public String showQuestion;
    public String showDiscussion;
    public String showReview;
    public String allowAnonymousPreview;
}
