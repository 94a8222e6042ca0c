package com.weldemex.kuozhi.module.study.download.dao.database.helper;

import androidx.room.Dao;

/**
 * 媒体下载表 media_download
 */
@Dao
public interface MediaDownloadDao {
}
