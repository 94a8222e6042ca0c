/*
 * Static helpers that decide between the new and the old lesson download paths, and that report
 * stored PPT images.
 */
package com.weldemex.kuozhi.module.study.download.dao.helper;

import com.weldemex.kuozhi.util.CompatibleUtils;

import java.util.ArrayList;

/**
 * 课时下载
 */
public class LessonDownloadSupport {

    /**
     * 新版课时缓存用新版(/api/)接口，学校版本不够时用旧版的下载选择页
     */
    public static boolean isSupportNewLessonDownload() {
        return CompatibleUtils.isSupportVersion(6);
    }

    /**
     * 本地保存的 PPT 课时图片地址；本应用不下载课时，所以总是没有（null）
     */
    public static ArrayList<String> getPPTUrls(int taskId) {
        // taskId is ignored, so callers must handle null for every task.
        return null;
    }
}
