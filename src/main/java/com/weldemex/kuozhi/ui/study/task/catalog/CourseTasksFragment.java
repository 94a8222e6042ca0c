/*
 * Plain class with two EventBus subscribers for sticky MessageEvents. One runs on the posting
 * thread, EventBus's default, and the other on the main thread; both bodies are empty.
 */
package com.weldemex.kuozhi.ui.study.task.catalog;

import com.weldemex.kuozhi.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程目录（只有 ESEventBusIndex 登记的订阅方法）
 */
public class CourseTasksFragment {

    @Subscribe(sticky = true)
    public void onReceiveMessage(MessageEvent event) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFinishTask(MessageEvent event) {
    }
}
