/*
 * Holds one Transformer for compose() that moves subscription work to the io scheduler and
 * delivery to the Android main thread.
 */
package com.weldemex.kuozhi.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * 在 io 线程请求，在主线程回调
     */
    public static <T> Observable.Transformer<T, T> switch2Main() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
