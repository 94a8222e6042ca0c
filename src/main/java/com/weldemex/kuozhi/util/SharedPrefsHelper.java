/*
 * Caches small pieces of app data in SharedPreferences through SharedPreferencesUtils: the
 * discover payload keyed by host, course item lists stored as JSON in a per-domain file keyed by
 * course id, and an integer status in a per-domain, per-user file. The nested types hold file and
 * key names. Each save/get pair must build identical file and key strings to meet. The two cache
 * save methods skip empty input, and the status save does not.
 */
package com.weldemex.kuozhi.util;

import android.text.TextUtils;

import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import utils.GsonUtils;
import utils.SharedPreferencesUtils;

/**
 * Static helpers over SharedPreferences. Every method reads WeldemexApp.app, so the app instance
 * must be set before any call.
 */
public class SharedPrefsHelper {

    /**
     * XML_NAME is prefixed with the domain to form the course file name, and COURSE_DATA gets a
     * course id appended to form each list's key.
     */
    public static class CourseSetting {

        public static final String XML_NAME = "course_setting";

        public static final String SHOW_DISCUSSION_KEY = "show_discussion";

        public static final String SHOW_REVIEW_KEY = "show_review";

        public static final String SHOW_QUESTION_KEY = "show_question";

        public static final String SHOW_STUDENT_NUM_ENABLED_KEY = "show_student_num_enabled_key";

        public static final String CHAPTER_NAME_KEY = "chapter_name_key";

        public static final String PART_NAME_KEY = "part_name_key";

        public static final String SHOW_ALLOW_ANONYMOUS_PREVIEW = "allow_anonymous_preview";

        public static final String COURSE_DATA = "course_data";
    }

    public static class ClassroomSetting {
        public static final String XML_NAME = "classroom_setting";

        public static final String SHOW_REVIEW_KEY = "show_review";

        public static final String SHOW_THREAD_KEY = "show_thread";

        public static final String SHOW_CLASS_STUDENT_NUM_ENABLED_KEY = "show_class_student_num_enabled_key";
    }

    /**
     * Interface fields are implicitly public static final, so this works as a constant holder like
     * the nested classes.
     */
    public static interface NetCache {
        public static final String XML_NAME = "net_cache";
        public static final String DISCOVER = "disCover";
    }

    public static void saveDiscoverDataToCache(String data){
        // Null or empty data returns without writing, so any earlier cached payload stays in
        // place.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The host prefix keeps each server's payload apart inside the shared net_cache file; for
        // a host h the key is h_disCover.
        String key = WeldemexApp.app.host + "_" + NetCache.DISCOVER;
        SharedPreferencesUtils.getInstance(WeldemexApp.app)
                .open(NetCache.XML_NAME)
                .putString(key, data);
    }

    /**
     * Rebuilds the same host-scoped key as the save method, so a payload cached under one host is
     * not returned after the host changes.
     */
    public static String getDiscoverDataToCache(){
        String key = WeldemexApp.app.host + "_" + NetCache.DISCOVER;
        return SharedPreferencesUtils.getInstance(WeldemexApp.app)
                .open(NetCache.XML_NAME)
                .getString(key);
    }

    public static void saveCourseCacheData(int courseId, List<CourseItemBean> data) {
        // A null or empty list is not written, so an older cached list for this course survives.
        if (data == null || data.size() == 0) {
            return;
        }

        Gson gson = new Gson();
        String value = gson.toJson(data);
        // For courseId 12 and domain d, the JSON goes to file d_course_setting under key
        // course_data_12.
        SharedPreferencesUtils.getInstance(WeldemexApp.app)
                .open(WeldemexApp.app.domain + "_" + CourseSetting.XML_NAME)
                .putString(CourseSetting.COURSE_DATA + "_" + courseId, value);
    }

    public static List<CourseItemBean> getCourseCacheData(int courseId) {
        String data = SharedPreferencesUtils.getInstance(WeldemexApp.app)
                .open(WeldemexApp.app.domain + "_" + CourseSetting.XML_NAME)
                .getString(CourseSetting.COURSE_DATA + "_" + courseId);

        // Null or empty stored text means nothing is cached for this course, and callers then get
        // null rather than an empty list.
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        // The anonymous TypeToken subclass keeps the generic List<CourseItemBean> type at runtime,
        // so the element type reaches GsonUtils.
        return GsonUtils.parseJson(data, new TypeToken<List<CourseItemBean>>() {
        });
    }

    /**
     * The file is named domain + "_" + userId, so each school and user pair keeps its own status.
     */
    public static void saveMigrationNotFoudHttpErrorStatus(int userId,int status){
        SharedPreferencesUtils.getInstance(WeldemexApp.app)
                .open(WeldemexApp.app.domain + "_" + userId)
                .putInt("migrationNotFoudHttpErrorStatus",status);
    }

    public static int getMigrationNotFoudHttpErrorStatus(int userId){
        return SharedPreferencesUtils.getInstance(WeldemexApp.app)
                .open(WeldemexApp.app.domain + "_" + userId)
                .getInt("migrationNotFoudHttpErrorStatus");
    }

    /**
     * Clears by writing 0 instead of deleting the key, so the getter afterwards reads 0.
     */
    public static void removeMigrationNotFoudHttpErrorStatus(int userId){
        saveMigrationNotFoudHttpErrorStatus(userId,0);
    }

    public static class TaskLearningRecord {
        public static final String XML = "task_learning_record";
    }
}
