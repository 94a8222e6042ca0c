/*
 * Room DAO through which ClassroomDaoImpl.saveClassRoom stores offline classrooms.
 */
package com.weldemex.kuozhi.module.study.download.dao.database.helper;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.weldemex.kuozhi.bean.study.download.db.ClassRoomDB;

/**
 * 班级表 classroom
 */
@Dao
public interface ClassRoomDao {

    /**
     * Saving a classroom whose key already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(ClassRoomDB classRoom);
}
