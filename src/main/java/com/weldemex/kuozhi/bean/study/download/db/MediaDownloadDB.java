package com.weldemex.kuozhi.bean.study.download.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A media download, table media_download.
 */
@Entity(tableName = "media_download")
public class MediaDownloadDB {

    @PrimaryKey
    public int id;

    /**
     * Cloud resource number, added in database version 4.
     */
    public String resNo;
}
