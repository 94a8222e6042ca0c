/*
 * Routes every Rx terminal event through two hooks: toError turns errors into an ErrorResult.Error
 * and passes it to onError(Error), and onFinish then runs after both completion and error.
 * Subclasses override onNext, onError(Error) and onFinish.
 */
package com.weldemex.kuozhi.util.http;

import com.google.gson.Gson;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 把请求的异常统一转成 ErrorResult.Error；传入 CompositeSubscription 时随页面一起取消
 */
public class BaseSubscriber<T> extends Subscriber<T> {

    /**
     * 网络不通时的错误码
     */
    public static final int NETWORK_ERROR = 8;

    public BaseSubscriber() {
    }

    public BaseSubscriber(CompositeSubscription subscriptions) {
        if (subscriptions != null) {
            // Adding itself lets unsubscribing the composite cancel this request.
            subscriptions.add(this);
        }
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        onError(toError(e));
        onFinish();
    }

    @Override
    public void onNext(T t) {
    }

    public void onError(ErrorResult.Error error) {
    }

    public void onFinish() {
    }

    /**
     * Never returns null. A 404 whose body is not ErrorResult JSON, or that has no body, hits the
     * catch and becomes Error(404, HTTP message). IOExceptions such as timeouts map to
     * NETWORK_ERROR, and anything else maps to -1.
     */
    public static ErrorResult.Error toError(Throwable e) {
        ErrorResult.Error error = null;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                ErrorResult result = new Gson().fromJson(httpException.response().errorBody().string(), ErrorResult.class);
                error = result == null ? null : result.error;
            } catch (Exception ignored) {
                // 错误内容不是 ErrorResult 时用 HTTP 状态
            }
            if (error == null) {
                error = new ErrorResult.Error(httpException.code(), httpException.message());
            }
        } else if (e instanceof IOException) {
            error = new ErrorResult.Error(NETWORK_ERROR, e.getMessage());
        } else {
            error = new ErrorResult.Error(-1, e.getMessage());
        }
        return error;
    }
}
