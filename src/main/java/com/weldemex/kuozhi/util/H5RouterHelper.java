/*
 * Builds H5 page addresses from the app's current host, reading host on every call so that a host
 * change applies to the next URL built.
 */
package com.weldemex.kuozhi.util;

import com.weldemex.kuozhi.ui.app.WeldemexApp;

/**
 * 学校 H5 页面的地址
 */
public class H5RouterHelper {

    private static String getH5Url(String route) {
        // For example, route certificate/12 gives host + "/h5/index.html#/certificate/12", with
        // the route placed after the hash.
        return WeldemexApp.app.host + "/h5/index.html#/" + route;
    }

    public static String getCourseUrl() {
        return getH5Url("course/explore");
    }

    public static String getClassroomUrl() {
        return getH5Url("classroom/explore");
    }

    public static String getItemBankExerciseUrl() {
        return getH5Url("item_bank_exercise/explore");
    }

    public static String getOpenCourseUrl() {
        return getH5Url("open_course/explore");
    }

    public static String getCourseCertificateDetailUrl(int certificateId) {
        return getH5Url("certificate/" + certificateId);
    }
}
