package com.weldemex.kuozhi.module.study.common.dao.database.helper;

import androidx.room.Dao;

/**
 * 任务签名表 task_sign
 */
@Dao
public interface TaskSignDao {
}
