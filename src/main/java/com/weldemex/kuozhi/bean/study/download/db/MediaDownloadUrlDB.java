package com.weldemex.kuozhi.bean.study.download.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A media download url, table media_download_url.
 */
@Entity(tableName = "media_download_url")
public class MediaDownloadUrlDB {

    @PrimaryKey
    public int id;
}
