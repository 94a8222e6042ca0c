// Stand-in for the RxPermissions library (not served by Maven Central): answers from the permissions the app holds, asking no one.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {

    private final Context mContext;

    public RxPermissions(FragmentActivity activity) {
        mContext = activity;
    }

    public RxPermissions(Fragment fragment) {
        mContext = fragment.requireContext();
    }

    /**
     * true when every permission is granted
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.just(granted(permissions));
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.just(new Permission(String.join(", ", permissions), granted(permissions)));
    }

    private boolean granted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
