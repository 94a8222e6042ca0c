package com.weldemex.kuozhi.bean.study.download.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A lesson download, table lesson_download.
 */
@Entity(tableName = "lesson_download")
public class LessonDownloadDB {

    @PrimaryKey
    public int id;

    /**
     * Cloud resource number, added in database version 4.
     */
    public String resNo;
}
