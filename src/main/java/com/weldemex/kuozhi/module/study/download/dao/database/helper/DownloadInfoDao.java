package com.weldemex.kuozhi.module.study.download.dao.database.helper;

import androidx.room.Dao;

/**
 * 下载信息表 download_info
 */
@Dao
public interface DownloadInfoDao {
}
