package com.weldemex.kuozhi.bean.study.download.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A downloaded course of a classroom, table classroom_courses.
 */
@Entity(tableName = "classroom_courses")
public class ClassRoomCoursesDB {

    @PrimaryKey
    public int id;
}
