package com.weldemex.kuozhi.bean.study.common;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The user's task sign, table task_sign (database version 3).
 */
@Entity(tableName = "task_sign")
public class TaskSignDB {

    @PrimaryKey
    public int userId;
    public String sign;
}
