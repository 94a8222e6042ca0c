/*
 * Lazy-loading ViewPager page. lazyLoadData runs once, at the first moment a view exists and the
 * page is marked visible, whichever of onViewCreated or setUserVisibleHint comes last. Destroying
 * the view resets the flag, so a rebuilt view loads again.
 */
package com.weldemex.kuozhi.ui.base.standard;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.ui.base.IBasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ViewPager 页的基类：视图建好且页面对用户可见时才调用一次 lazyLoadData，视图重建后再调用一次
 */
public abstract class BaseVPFragment<P extends IBasePresenter> extends BaseFragment<P> {

    private boolean mLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        mLoaded = false;
        super.onDestroyView();
    }

    private void tryLazyLoad() {
        // Example: the hint arrives true before the view exists, so nothing loads. onViewCreated
        // then finds both the view and the hint and loads once.
        if (!mLoaded && getView() != null && getUserVisibleHint()) {
            mLoaded = true;
            lazyLoadData();
        }
    }

    protected void lazyLoadData() {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
    }
}
