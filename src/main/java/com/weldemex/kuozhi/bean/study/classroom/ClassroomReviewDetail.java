package com.weldemex.kuozhi.bean.study.classroom;

/**
 * Classroom reviews page. Passed through without reading its fields.
 */
public class ClassroomReviewDetail {
}
