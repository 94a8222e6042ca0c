/*
 * Each method forwards a fixed method name and at most one argument to FlutterHost.invokeMethod,
 * and openMoreClassrooms passes null as its argument.
 */
package com.weldemex.kuozhi.util;

import com.rentelio.stub.FlutterHost;

/**
 * 打开 Flutter 页面：路由名和参数交给 Flutter 一方
 */
public class FlutterRouterHelper {

    public static void openMoreCourseSets(String type) {
        FlutterHost.invokeMethod("openMoreCourseSets", type);
    }

    public static void openMoreClassrooms() {
        FlutterHost.invokeMethod("openMoreClassrooms", null);
    }

    public static void openStudentProfile(int userId) {
        FlutterHost.invokeMethod("openStudentProfile", userId);
    }
}
