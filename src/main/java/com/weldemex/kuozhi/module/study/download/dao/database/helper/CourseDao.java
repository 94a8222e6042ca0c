package com.weldemex.kuozhi.module.study.download.dao.database.helper;

import androidx.room.Dao;

/**
 * 课程表 course
 */
@Dao
public interface CourseDao {
}
