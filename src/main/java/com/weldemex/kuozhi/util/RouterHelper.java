/*
 * Routes course, classroom, question-bank, VIP and download screens to web, Flutter or native
 * pages through one eagerly created instance. The list pages check
 * CompatibleUtils.isSupportVersion(10): when it is true they open HTML5WebViewActivity with a URL
 * from H5RouterHelper, and otherwise they hand off to FlutterRouterHelper. The VIP entry sends
 * users who are not logged in to the login screen first. The two preference strings are read once,
 * when the instance is built.
 */
package com.weldemex.kuozhi.util;

import android.app.Activity;
import android.content.Context;

import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.study.download.dao.helper.LessonDownloadSupport;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.ui.study.download.v1.DownloadSelectActivity;
import com.weldemex.kuozhi.ui.study.download.v2.CourseCacheManagerActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.ui.vip.main.VIPMainActivity;

import utils.SharedPreferencesUtils;

public class RouterHelper {

    /**
     * The instance is built when the class loads, and that runs the preference reads below.
     * WeldemexApp.app must therefore be set before getInstance is first called.
     */
    private static final RouterHelper instance = new RouterHelper();

    private ISchoolService mSchoolService = new SchoolServiceImpl();

    /**
     * Read only once, at construction, so later changes to this preference are not seen by this
     * instance.
     */
    private String showStudentNumEnabled = SharedPreferencesUtils.getInstance(WeldemexApp.app)
            .open("course_setting")
            .getString("show_student_num_enabled_key");

    private String showClassStudentNumEnabled = SharedPreferencesUtils.getInstance(WeldemexApp.app)
            .open("classroom_setting")
            .getString("show_class_student_num_enabled_key");

    public static RouterHelper getInstance() {
        return instance;
    }

    public void toCourseListPage(Context context, String categoryId, int categoryType) {
        if (CompatibleUtils.isSupportVersion(10)) {
            HTML5WebViewActivity.toActivity(context, H5RouterHelper.getCourseUrl());
        } else {
            FlutterRouterHelper.openMoreCourseSets("normal");
        }
    }
    /**
     * Titled version: the title reaches only the web page. The Flutter branch opens the same
     * screen as the untitled overload.
     */
    public void toCourseListPage(Context context, String categoryId, int categoryType,String title) {
        if (CompatibleUtils.isSupportVersion(10)) {
            HTML5WebViewActivity.toActivity(context, H5RouterHelper.getCourseUrl(),title);
        } else {
            FlutterRouterHelper.openMoreCourseSets("normal");
        }
    }

    public void toClassRoomListPage(Context context, String categoryId, int categoryType) {
        if (CompatibleUtils.isSupportVersion(10)) {
            HTML5WebViewActivity.toActivity(context, H5RouterHelper.getClassroomUrl());
        } else {
            FlutterRouterHelper.openMoreClassrooms();
        }
    }

    public void toClassRoomListPage(Context context, String categoryId, int categoryType,String title) {
        if (CompatibleUtils.isSupportVersion(10)) {
            HTML5WebViewActivity.toActivity(context, H5RouterHelper.getClassroomUrl(),title);
        } else {
            FlutterRouterHelper.openMoreClassrooms();
        }
    }

    /**
     * When no user is logged in, context is cast to Activity to start the login screen. In that
     * case a non-Activity context throws ClassCastException.
     */
    public void toVipPage(Context context, int way) {
        if (!UserHelper.isLogin()) {
            LoginActivity.startLogin((Activity) context);
            return;
        }

        // A positive way is passed on to VIPMainActivity. Zero or a negative value opens the
        // default VIP screen.
        if (way > 0) {
            VIPMainActivity.launch(context, way);
        } else {
            VIPMainActivity.launch(context);
        }
    }

    /**
     * Only a web version is routed here. When the version check fails, no screen opens.
     */
    public void toItemBankExerciseListPage(Context context, String categoryId, int categoryType){
        if (CompatibleUtils.isSupportVersion(10)) {
            HTML5WebViewActivity.toActivity(context, H5RouterHelper.getItemBankExerciseUrl());
        }
    }

    /**
     * Depending on LessonDownloadSupport, opens either the older lesson-selection screen or the
     * newer cache manager. courseProject must be non-null because its id is read in both branches.
     */
    private void jumpDownloadActivity(Context context,CourseProject courseProject){
        if (!LessonDownloadSupport.isSupportNewLessonDownload()) {
            DownloadSelectActivity.launch(context, courseProject.id, courseProject);
        } else {
            CourseCacheManagerActivity.toActivity(context,courseProject.id, false);
        }
    }
}
