package com.weldemex.kuozhi.bean.study.course;

/**
 * A course the user is studying.
 */
public class StudyCourse {
    public int id;
    public String title;
    public CourseProject.CourseSet courseSet;
}
