package com.weldemex.kuozhi.bean.study.download.db;

/**
 * Classroom record saved for offline use.
 */
public class ClassRoomDB {
}
