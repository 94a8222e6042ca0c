package com.weldemex.kuozhi.module.study.download.dao.database.helper;

import androidx.room.Dao;

/**
 * 媒体下载地址表 media_download_url
 */
@Dao
public interface MediaDownloadUrlDao {
}
