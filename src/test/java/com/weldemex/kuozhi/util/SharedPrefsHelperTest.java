/*
 * Robolectric tests of three caches kept by the app: the discover feed JSON through the school
 * service, a course's item tree keyed by course id, and an HTTP status stored per id. The first
 * test reads each one back after a save. The second checks that reading nothing gives null or 0
 * and that saving empty data leaves the earlier value. It also checks that the feed and course
 * caches are tied to the app's host and domain, so changing either one hides them.
 */
package com.weldemex.kuozhi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsHelperTest {

    @Test
    public void eachCacheReadsBackWhatWasStored() {
        ISchoolService schoolService = new SchoolServiceImpl();
        schoolService.saveDiscoverDataToCache("[{\"type\":\"slide_show\"}]");
        assertEquals("[{\"type\":\"slide_show\"}]", schoolService.getDiscoverDataToCache());

        CourseItemBean chapter = new CourseItemBean();
        chapter.type = "chapter";
        chapter.number = 2;
        // 12 is the course id key. The list reads back as beans with type and number intact.
        SharedPrefsHelper.saveCourseCacheData(12, Collections.singletonList(chapter));
        List<CourseItemBean> tree = SharedPrefsHelper.getCourseCacheData(12);
        assertEquals("chapter", tree.get(0).type);
        assertEquals(2, tree.get(0).number);

        SharedPrefsHelper.saveMigrationNotFoudHttpErrorStatus(5, 404);
        assertEquals(404, SharedPrefsHelper.getMigrationNotFoudHttpErrorStatus(5));
        SharedPrefsHelper.removeMigrationNotFoudHttpErrorStatus(5);
        // After removal, the read gives 0, the same as never stored.
        assertEquals(0, SharedPrefsHelper.getMigrationNotFoudHttpErrorStatus(5));
    }

    @Test
    public void nothingStoredReadsAsNothingAndEmptyDataKeepsTheCache() {
        ISchoolService schoolService = new SchoolServiceImpl();
        assertNull(schoolService.getDiscoverDataToCache());
        assertNull(SharedPrefsHelper.getCourseCacheData(12));
        assertEquals(0, SharedPrefsHelper.getMigrationNotFoudHttpErrorStatus(5));

        schoolService.saveDiscoverDataToCache("feed");
        // An empty string does not replace the stored feed.
        schoolService.saveDiscoverDataToCache("");
        assertEquals("feed", schoolService.getDiscoverDataToCache());
        // A different host reads as nothing, so the feed cache is tied to the host.
        WeldemexApp.app.host = "http://other.example";
        assertNull(schoolService.getDiscoverDataToCache());

        SharedPrefsHelper.saveCourseCacheData(12, Collections.singletonList(new CourseItemBean()));
        // An empty list keeps the earlier single-item tree.
        SharedPrefsHelper.saveCourseCacheData(12, new ArrayList<>());
        assertEquals(1, SharedPrefsHelper.getCourseCacheData(12).size());
        // The course cache is tied to the domain, so changing it hides the tree.
        WeldemexApp.app.domain = "other.example";
        assertNull(SharedPrefsHelper.getCourseCacheData(12));
    }
}
