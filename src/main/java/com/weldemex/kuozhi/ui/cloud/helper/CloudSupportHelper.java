package com.weldemex.kuozhi.ui.cloud.helper;

/**
 * 云播放器支持
 */
public class CloudSupportHelper {

    /**
     * 应用里没有 PaaS 云播放器，音视频都用媒体地址交给系统播放器
     */
    public static boolean isSupportPasSCloudPlayer() {
        return false;
    }
}
