package com.weldemex.kuozhi.bean.study.review;

/**
 * What a review is about. type is the server's target type and name the label shown.
 */
public enum ReviewType {
    COURSE("course", "课程"), CLASSROOM("classroom", "训练营");

    public String type;
    public String name;

    ReviewType(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Matches the target type exactly; any other value counts as a course.
     */
    public static ReviewType getType(String type) {
        return CLASSROOM.type.equals(type) ? CLASSROOM : COURSE;
    }
}
