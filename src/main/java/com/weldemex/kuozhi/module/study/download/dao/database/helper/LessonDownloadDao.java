package com.weldemex.kuozhi.module.study.download.dao.database.helper;

import androidx.room.Dao;

/**
 * 课时下载表 lesson_download
 */
@Dao
public interface LessonDownloadDao {
}
