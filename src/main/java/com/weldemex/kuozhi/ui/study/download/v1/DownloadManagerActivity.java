/*
 * Holds one EventBus subscriber for MessageEvent with an empty body, so delivered events do
 * nothing.
 */
package com.weldemex.kuozhi.ui.study.download.v1;

import com.weldemex.kuozhi.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 下载管理（只有 ESEventBusIndex 登记的订阅方法）
 */
public class DownloadManagerActivity {

    @Subscribe
    public void getReceiveDeleteVideoCacheMessage(MessageEvent event) {
    }
}
