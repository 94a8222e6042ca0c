package com.weldemex.kuozhi.bean.study.download.db;

import androidx.room.Entity;

/**
 * A course that is empty for the user, table course_empty (database version 2).
 */
@Entity(tableName = "course_empty", primaryKeys = {"userId", "courseId"})
public class CourseEmptyDB {

    public int userId;
    public int courseId;
}
