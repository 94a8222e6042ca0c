/*
 * Two independent clean-up calls. One removes a per-course entry from SharedPreferences; the other
 * deletes a classroom row from the Room database with raw SQL.
 */
package com.weldemex.kuozhi.ui.study.download.v2.helper;

import android.content.Context;

import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.SharedPrefsHelper;
import com.weldemex.kuozhi.util.database.RoomDatabase;

/**
 * 退出课程或训练营后清掉本地为它存的数据
 */
public class CacheHelper {

    /**
     * 课程目录缓存：SharedPrefsHelper.saveCourseCacheData 按学校域名和课程 id 存的那一项
     */
    public void clearLocalCacheByCourseId(int courseId) {
        // The file name and key must match what SharedPrefsHelper writes. For course 12 the key is
        // COURSE_DATA + "_12" in the file named domain + "_" + XML_NAME. apply() writes to disk
        // asynchronously.
        WeldemexApp.app.getSharedPreferences(WeldemexApp.app.domain + "_" + SharedPrefsHelper.CourseSetting.XML_NAME, Context.MODE_PRIVATE)
                .edit().remove(SharedPrefsHelper.CourseSetting.COURSE_DATA + "_" + courseId).apply();
    }

    /**
     * 离线保存的训练营：下载库 classroom 表里的这一行
     */
    public void clearClassRoomCoursesCache(int classroomId) {
        // Runs on the calling thread. The id is bound as a parameter rather than concatenated into
        // the SQL.
        RoomDatabase.getInstance().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM classroom WHERE id = ?", new Object[]{classroomId});
    }
}
