package com.weldemex.kuozhi.bean.study.download.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A downloaded course, table course.
 */
@Entity(tableName = "course")
public class CourseDB {

    @PrimaryKey
    public int id;
}
