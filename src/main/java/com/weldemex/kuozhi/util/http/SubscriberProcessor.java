/*
 * All three callbacks do nothing, so errors are dropped instead of reaching RxJava's
 * unhandled-error path.
 */
package com.weldemex.kuozhi.util.http;

import rx.Subscriber;

/**
 * 只关心结果的订阅者：完成和出错时什么也不做
 */
public class SubscriberProcessor<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
