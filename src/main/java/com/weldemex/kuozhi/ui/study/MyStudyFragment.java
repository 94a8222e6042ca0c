/*
 * Holds only an empty sticky MessageEvent subscriber method and has no other state or behavior.
 */
package com.weldemex.kuozhi.ui.study;

import com.weldemex.kuozhi.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的学习（只有 ESEventBusIndex 登记的订阅方法）
 */
public class MyStudyFragment {

    @Subscribe(sticky = true)
    public void onReceiveMessage(MessageEvent event) {
    }
}
