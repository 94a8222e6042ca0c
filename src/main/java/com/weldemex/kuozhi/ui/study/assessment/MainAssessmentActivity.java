/*
 * An empty EventBus subscriber for MessageEvent; receiving an event runs no code and changes
 * nothing.
 */
package com.weldemex.kuozhi.ui.study.assessment;

import com.weldemex.kuozhi.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 测评（只有 ESEventBusIndex 登记的订阅方法）
 */
public class MainAssessmentActivity {

    @Subscribe
    public void onReceiveMessage(MessageEvent event) {
    }
}
