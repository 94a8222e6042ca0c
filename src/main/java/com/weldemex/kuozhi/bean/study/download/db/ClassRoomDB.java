package com.weldemex.kuozhi.bean.study.download.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Classroom record saved for offline use.
 */
@Entity(tableName = "classroom")
public class ClassRoomDB {

    @PrimaryKey
    public int id;
}
