package com.weldemex.kuozhi.module.study.download.dao.database.helper;

import androidx.room.Dao;

/**
 * 班级课程表 classroom_courses
 */
@Dao
public interface ClassRoomCoursesDao {
}
