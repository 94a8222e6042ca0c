/*
 * Holds one EventBus subscriber that receives sticky MessageEvents on the main thread and does
 * nothing with them.
 */
package com.weldemex.kuozhi.ui.study.tasks.video;

import com.weldemex.kuozhi.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频课时（只有 ESEventBusIndex 登记的订阅方法）
 */
public class LessonVideoPlayerActivity {

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent event) {
    }
}
