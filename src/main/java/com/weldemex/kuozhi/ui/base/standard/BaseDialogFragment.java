/*
 * Abstract dialog base: the subclass supplies a layout id, and the view is inflated, bound and
 * registered with EventBus until it is destroyed. Window styling is applied in onStart through
 * setDialogStyle, which does nothing by default.
 */
package com.weldemex.kuozhi.ui.base.standard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.bean.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * 对话框基类：内容取自 layoutId() 并绑定 ButterKnife，对话框显示时调用 setDialogStyle 设置窗口
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called after super.onStart, when the dialog has been shown and its window exists to be
        // styled.
        setDialogStyle();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    protected abstract int layoutId();

    protected void setDialogStyle() {
    }

    /**
     * Runs on the main thread; subclasses override it to react to events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent event) {
    }
}
