/*
 * Decides from the saved current-site JSON whether the school's site supports a given API version.
 */
package com.weldemex.kuozhi.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import utils.SharedPreferencesUtils;
import utils.Utils;

/**
 * 站点版本兼容：当前学校保存的 appDiscoveryVersion 不低于 version 时用新版(/api/)接口，
 * 没有保存当前学校或版本不是数字时按旧版(mapi_v2)处理
 */
public class CompatibleUtils {

    /**
     * 当前学校信息所在的偏好文件和键，SchoolSharedPrefImpl.saveCurrentSiteInfo 以 JSON 写入
     */
    public static final String SCHOOL_XML = "school";
    public static final String CURRENT_SITE = "current_site";

    public static boolean isSupportVersion(int version) {
        String site = SharedPreferencesUtils.getInstance(Utils.getApp()).open(SCHOOL_XML).getString(CURRENT_SITE);
        try {
            JsonElement current = site == null ? null : JsonParser.parseString(site).getAsJsonObject().get("appDiscoveryVersion");
            // The field must exist, not be JSON null, and read as an int: an appDiscoveryVersion
            // of 3 passes for version 3 and fails for 4.
            return current != null && !current.isJsonNull() && current.getAsInt() >= version;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
