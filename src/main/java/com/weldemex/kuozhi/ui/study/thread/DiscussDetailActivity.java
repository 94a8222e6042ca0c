/*
 * Holds one main-thread EventBus subscriber for MessageEvent; its annotation does not mark it
 * sticky, and its body is empty.
 */
package com.weldemex.kuozhi.ui.study.thread;

import com.weldemex.kuozhi.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题详情（只有 ESEventBusIndex 登记的订阅方法）
 */
public class DiscussDetailActivity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent event) {
    }
}
