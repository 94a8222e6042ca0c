package com.weldemex.kuozhi.module;

import com.rentelio.app.TestSupport;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.school.SiteInfo;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import rx.Observable;

/**
 * Shared by the service tests: subscribing as the app's screens do and picking the site version.
 */
public final class Calls {

    /**
     * Subscribes with a BaseSubscriber and waits for the value; fails on an error.
     */
    public static <T> T await(Observable<T> observable) {
        Object[] result = run(observable);
        if (result[1] != null) {
            ErrorResult.Error error = (ErrorResult.Error) result[1];
            throw new AssertionError("error " + error.code + ": " + error.message);
        }
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    /**
     * Subscribes and waits for the ErrorResult.Error the subscriber gets.
     */
    public static ErrorResult.Error awaitError(Observable<?> observable) {
        Object[] result = run(observable);
        if (result[1] == null) {
            throw new AssertionError("no error, got " + result[0]);
        }
        return (ErrorResult.Error) result[1];
    }

    /**
     * Saves the current school's version: 6 or more picks the /api/ endpoints, less the mapi_v2 ones.
     */
    public static void siteVersion(int version) {
        SiteInfo site = new SiteInfo();
        site.appDiscoveryVersion = String.valueOf(version);
        new SchoolServiceImpl().saveCurrentSiteInfo(site);
    }

    private static Object[] run(Observable<?> observable) {
        Object[] result = new Object[3];
        observable.subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                result[0] = o;
            }

            @Override
            public void onError(ErrorResult.Error error) {
                result[1] = error;
            }

            @Override
            public void onFinish() {
                result[2] = true;
            }
        });
        TestSupport.waitFor(() -> result[2] != null);
        return result;
    }
}
