/*
 * Reports whether the cloud player can be used by asking CompatibleUtils whether version level 6
 * is supported.
 */
package com.weldemex.kuozhi.ui.cloud.helper;

import com.weldemex.kuozhi.util.CompatibleUtils;

/**
 * 云播放器支持
 */
public class CloudSupportHelper {

    /**
     * 学校版本支持新版(/api/)接口时用云播放器播放任务资源，版本不够时用媒体地址交给系统播放器
     */
    public static boolean isSupportPasSCloudPlayer() {
        return CompatibleUtils.isSupportVersion(6);
    }
}
