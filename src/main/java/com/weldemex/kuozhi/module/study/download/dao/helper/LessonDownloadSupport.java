package com.weldemex.kuozhi.module.study.download.dao.helper;

import java.util.ArrayList;

/**
 * 已下载课时的本地资源
 */
public class LessonDownloadSupport {

    /**
     * 本地保存的 PPT 课时图片地址；本应用不下载课时，所以总是没有（null）
     */
    public static ArrayList<String> getPPTUrls(int taskId) {
        return null;
    }
}
