/*
 * Dialog base that carries only an empty EventBus handler for subclasses to override; it never
 * registers itself.
 */
package com.weldemex.kuozhi.ui.base.clean;

import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 对话框基类，只带 EventBus 索引里登记的 onReceiveMessage
 */
public class BaseDialogFragment extends DialogFragment {

    @Subscribe
    public void onReceiveMessage(MessageEvent event) {
    }
}
