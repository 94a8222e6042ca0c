package com.weldemex.kuozhi.module.study.download.dao.database.helper;

import androidx.room.Dao;

/**
 * 班级表 classroom
 */
@Dao
public interface ClassRoomDao {
}
