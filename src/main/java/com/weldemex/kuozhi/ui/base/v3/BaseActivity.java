/*
 * Activity base with three empty EventBus handlers, one delivered on the main thread. It never
 * registers itself, so subclasses that register have valid subscriber methods to override.
 */
package com.weldemex.kuozhi.ui.base.v3;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面基类，只带 EventBus 索引里登记的三个订阅方法
 */
public class BaseActivity extends AppCompatActivity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent event) {
    }

    @Subscribe
    public void onCredentialExpired(MessageEvent event) {
    }

    @Subscribe
    public void onReceiveMessage(MessageEvent event) {
    }
}
