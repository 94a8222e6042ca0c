/*
 * Holds one EventBus subscriber method for MessageEvent, whose body does nothing when an event
 * arrives.
 */
package com.weldemex.kuozhi.ui.study.tasks.testpaper;

import com.weldemex.kuozhi.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 试卷选择题（只有 ESEventBusIndex 登记的订阅方法）
 */
public class SelectQuestionFragment {

    @Subscribe
    public void onReceiveMessage(MessageEvent event) {
    }
}
