package com.weldemex.kuozhi.module.study.download.dao.helper;

import com.weldemex.kuozhi.util.CompatibleUtils;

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
}
