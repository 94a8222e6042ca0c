/*
 * Builds a fresh string map of platform, OS release, device model and app version code on each
 * call.
 */
package com.weldemex.kuozhi.util;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;

import java.util.HashMap;

/**
 * 设备和应用信息，随设备注册和版本检查发给学校
 */
public class DeviceParamHelper {

    public static HashMap<String, String> getDeviceParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "Android");
        params.put("version", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        params.put("versionCode", String.valueOf(AppUtils.getAppVersionCode()));
        return params;
    }

    public static HashMap<String, String> getUpgradeParams() {
        // Returns its own new map, so keys a caller adds for an upgrade check stay out of other
        // requests.
        return getDeviceParams();
    }
}
