/*
 * Opens this app's page in system settings, using the application context.
 */
package com.weldemex.kuozhi.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import utils.Utils;

public class ActivityUIUtils {

    /**
     * 打开系统里本应用的详情页，让用户去开权限
     */
    public static void launchPermissionSetting() {
        Context context = Utils.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // The new-task flag is needed because the application context, not an activity, starts the
        // settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
