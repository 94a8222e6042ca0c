/*
 * Presenter base whose one container collects request subscriptions.
 */
package com.weldemex.kuozhi.ui.base;

import rx.subscriptions.CompositeSubscription;

/**
 * presenter 基类：请求都加到 mSubscriptions，页面销毁时一起取消
 */
public class BaseRecyclePresenter<V> implements IBasePresenter {

    public CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear, unlike unsubscribe, leaves the container usable, so a later subscribe call can
        // add new requests.
        mSubscriptions.clear();
    }
}
