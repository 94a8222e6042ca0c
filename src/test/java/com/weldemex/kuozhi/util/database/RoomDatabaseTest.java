/*
 * Checks that RoomDatabase opens one file per school, named "weldemex_" plus
 * WeldemexApp.app.domain. releaseDataBase drops the instance only when the domain has changed, and
 * getInstance then throws until init runs again. A second test writes a version 1 file by hand and
 * checks that Room migrates it to version 4, keeping rows and adding columns and tables. Both
 * tests change the shared app domain, so tearDown switches back to the domain read when the test
 * object was built.
 */
package com.weldemex.kuozhi.util.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.weldemex.kuozhi.ui.app.WeldemexApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomDatabaseTest {

    /**
     * Read when JUnit builds the test object, before a test changes the domain.
     */
    private final String startDomain = WeldemexApp.app.domain;

    @After
    public void tearDown() {
        switchSchool(startDomain);
    }

    @Test
    public void theAppOpensItsSchoolsDatabaseAndReleasesItOnlyWhenTheSchoolChanges() {
        RoomDatabase started = RoomDatabase.getInstance();
        assertEquals("weldemex_" + startDomain, started.getOpenHelper().getDatabaseName());
        RoomDatabase.releaseDataBase();
        assertSame(started, RoomDatabase.getInstance());

        WeldemexApp.app.domain = "other.example";
        RoomDatabase.releaseDataBase();
        assertEquals("please init room!", assertThrows(IllegalStateException.class, RoomDatabase::getInstance).getMessage());

        RoomDatabase.init(WeldemexApp.app);
        SupportSQLiteDatabase db = RoomDatabase.getInstance().getOpenHelper().getWritableDatabase();
        assertEquals("weldemex_other.example", RoomDatabase.getInstance().getOpenHelper().getDatabaseName());
        // A fresh file is created straight at version 4 with all nine tables, so the count matches
        // each listed name once.
        assertEquals(4, db.getVersion());
        assertEquals(9, count(db, "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN ("
                + "'course', 'classroom', 'classroom_courses', 'course_empty', 'download_info', 'lesson_download',"
                + " 'media_download', 'media_download_url', 'task_sign')"));
    }

    @Test
    public void aVersionOneFileIsMigratedToVersionFourKeepingItsRows() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(WeldemexApp.app.getDatabasePath("weldemex_old.example"), null);
        for (String table : new String[]{"course", "classroom", "classroom_courses", "download_info", "lesson_download",
                "media_download", "media_download_url"}) {
            // Only an id column is created, so the migration itself must add resNo to
            // lesson_download and media_download and create course_empty and task_sign, as the
            // inserts below require.
            old.execSQL("CREATE TABLE `" + table + "` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        old.execSQL("INSERT INTO lesson_download (id) VALUES (?)", new Object[]{7});
        old.setVersion(1);
        // Closing before Room opens the file lets the open helper find version 1 and run the
        // migrations.
        old.close();

        switchSchool("old.example");
        SupportSQLiteDatabase db = RoomDatabase.getInstance().getOpenHelper().getWritableDatabase();

        assertEquals(4, db.getVersion());
        assertEquals(1, count(db, "SELECT count(*) FROM lesson_download WHERE id = 7 AND resNo = ''"));
        db.execSQL("INSERT INTO course_empty (userId, courseId) VALUES (?, ?)", new Object[]{1, 2});
        db.execSQL("INSERT INTO task_sign (userId, sign) VALUES (?, ?)", new Object[]{1, "s"});
        db.execSQL("INSERT INTO media_download (id, resNo) VALUES (?, ?)", new Object[]{3, "r"});
        // The join finds a row only if both new tables exist with a userId column holding 1.
        assertEquals(1, count(db, "SELECT count(*) FROM course_empty JOIN task_sign USING (userId)"));
    }

    /**
     * Release comes first so that, with the domain already changed, the old instance is dropped
     * and init opens the new school's file.
     */
    private static void switchSchool(String domain) {
        WeldemexApp.app.domain = domain;
        RoomDatabase.releaseDataBase();
        RoomDatabase.init(WeldemexApp.app);
    }

    private static int count(SupportSQLiteDatabase db, String sql) {
        try (Cursor cursor = db.query(sql)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
