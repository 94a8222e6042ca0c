/*
 * Holds one EventBus subscriber for MessageEvent, delivered on the posting thread by default,
 * whose body does nothing.
 */
package com.weldemex.kuozhi.ui.study.thread.mine;

import com.weldemex.kuozhi.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的问答（只有 ESEventBusIndex 登记的订阅方法）
 */
public class MyThreadFragment {

    @Subscribe
    public void onRefreshList(MessageEvent event) {
    }
}
