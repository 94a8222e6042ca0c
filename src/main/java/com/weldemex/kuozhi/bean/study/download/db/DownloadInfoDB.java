package com.weldemex.kuozhi.bean.study.download.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Download info, table download_info.
 */
@Entity(tableName = "download_info")
public class DownloadInfoDB {

    /**
     * One Room row per id; id is the table's primary key.
     */
    @PrimaryKey
    public int id;
}
