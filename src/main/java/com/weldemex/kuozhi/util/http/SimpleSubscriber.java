/*
 * Forwards each item to onSuccess and can toast the error message, while onFinish still comes from
 * BaseSubscriber.
 */
package com.weldemex.kuozhi.util.http;

import com.weldemex.kuozhi.bean.app.http.ErrorResult;

import rx.subscriptions.CompositeSubscription;
import utils.ToastUtils;

/**
 * 只关心成功结果的订阅者：结果交给 onSuccess；showError 为 true 时出错提示错误信息
 */
public abstract class SimpleSubscriber<T> extends BaseSubscriber<T> {

    private final boolean mShowError;

    public SimpleSubscriber(CompositeSubscription subscriptions, boolean showError) {
        super(subscriptions);
        mShowError = showError;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(ErrorResult.Error error) {
        // toError never gives null, so this check only matters for direct callers, and subclasses
        // that override this method keep the toast only by calling super.
        if (mShowError && error != null) {
            ToastUtils.showShort(error.message);
        }
    }

    public abstract void onSuccess(T t);
}
