package com.weldemex.kuozhi.module.study.download.dao.database.helper;

import androidx.room.Dao;

/**
 * 无内容课程表 course_empty
 */
@Dao
public interface CourseEmptyDao {
}
