/*
 * Keeps one process-wide Room database whose file name includes the current school domain. init
 * must run before getInstance, which otherwise throws. releaseDataBase closes the open database
 * only when the domain has changed since it was opened, and a later init then opens the new
 * domain's file. Three migrations carry older files from schema 1 up to 4 without losing data.
 */
package com.weldemex.kuozhi.util.database;

import android.content.Context;
import android.util.Log;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.bean.study.common.TaskSignDB;
import com.weldemex.kuozhi.bean.study.download.db.*;
import com.weldemex.kuozhi.module.study.common.dao.database.helper.TaskSignDao;
import com.weldemex.kuozhi.module.study.download.dao.database.helper.ClassRoomCoursesDao;
import com.weldemex.kuozhi.module.study.download.dao.database.helper.ClassRoomDao;
import com.weldemex.kuozhi.module.study.download.dao.database.helper.CourseDao;
import com.weldemex.kuozhi.module.study.download.dao.database.helper.CourseEmptyDao;
import com.weldemex.kuozhi.module.study.download.dao.database.helper.DownloadInfoDao;
import com.weldemex.kuozhi.module.study.download.dao.database.helper.LessonDownloadDao;
import com.weldemex.kuozhi.module.study.download.dao.database.helper.MediaDownloadDao;
import com.weldemex.kuozhi.module.study.download.dao.database.helper.MediaDownloadUrlDao;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

/**
 * Room database with one file per school domain, named "weldemex_" + domain.
 */
@Database(entities = {LessonDownloadDB.class, MediaDownloadDB.class, MediaDownloadUrlDB.class, ClassRoomCoursesDB.class, ClassRoomDB.class,
        CourseDB.class, CourseEmptyDB.class, DownloadInfoDB.class, TaskSignDB.class}, version = 4, exportSchema = false)
public abstract class RoomDatabase extends androidx.room.RoomDatabase {
    // Room generates the implementations of these abstract DAO getters when it builds the
    // database.
    public abstract LessonDownloadDao getLessonDownloadDao();

    public abstract MediaDownloadDao getMediaDownloadDao();

    public abstract MediaDownloadUrlDao getMediaDownloadUrlDao();

    public abstract ClassRoomCoursesDao getClassRoomCoursesDao();

    public abstract ClassRoomDao getClassRoomDao();

    public abstract CourseDao getCourseDao();

    public abstract CourseEmptyDao getCourseEmptyDao();

    public abstract DownloadInfoDao getDownloadInfoDao();

    public abstract TaskSignDao getTaskSignDao();

    // The field is volatile so the double-checked locking in init publishes a fully built instance
    // to other threads.
    private static volatile RoomDatabase instance;
    // Records the file name used at init, so releaseDataBase can tell whether the domain has
    // changed since then.
    private static String dataBaseName;

    public static RoomDatabase getInstance() {
        if (instance == null) throw new IllegalStateException("please init room!");
        return instance;
    }

    // Checking again inside the lock means that when two threads race, only one builds the
    // database and the other reuses it. Once built, later calls do nothing until releaseDataBase
    // clears the instance.
    public static void init(Context context) {
        if (instance == null) {
            synchronized (RoomDatabase.class) {
                if (instance == null) {
                    // The name is fixed at first init. For domain d the file is weldemex_d, so
                    // each school's downloads and signs stay apart.
                    dataBaseName = "weldemex_" + WeldemexApp.app.domain;
                    Log.i("room", dataBaseName + " ==> init");
                    // allowMainThreadQueries lets DAO calls run on the UI thread without Room
                    // throwing. Each registered migration covers one version step, so a version 1
                    // file runs all three in order to reach version 4.
                    instance = Room.databaseBuilder(context.getApplicationContext(), RoomDatabase.class, dataBaseName)
                            .allowMainThreadQueries()
                            .addMigrations(MIGRATION_1_2)
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_3_4)
                            .build();
                }
            }
        }
    }

    // Version 2 adds course_empty, keyed by the pair of user and course.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `course_empty` (`userId` INTEGER NOT NULL, `courseId` INTEGER NOT NULL, PRIMARY KEY(`userId`, `courseId`))");
        }
    };

    // Version 3 adds task_sign, with one sign text per user.
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `task_sign` (`userId` INTEGER NOT NULL, `sign` TEXT, PRIMARY KEY(`userId`))");
        }
    };

    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Both tables get resNo with an empty-string default, so rows that already exist read
            // '' instead of null.
            database.execSQL("ALTER TABLE `lesson_download` ADD COLUMN  `resNo` TEXT DEFAULT '' ");
            database.execSQL("ALTER TABLE `media_download` ADD COLUMN `resNo` TEXT  DEFAULT '' ");
        }
    };

    public static void releaseDataBase() {
        LogUtils.i("room", "releaseDataBase: ");
        // The instance is closed only if the domain now differs from the one it was opened for.
        // Calling this with the domain unchanged keeps the current database open.
        if (instance != null && !StringUtils.equals("weldemex_" + WeldemexApp.app.domain, dataBaseName)) {
            instance.close();
            // Clearing the reference makes getInstance throw until init runs again for the new
            // domain.
            instance = null;
            LogUtils.i("room", dataBaseName + " ==> closed");
        }
    }
}
