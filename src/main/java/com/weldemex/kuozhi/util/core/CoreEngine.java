/*
 * Resolves a short plugin name to an activity declared in this app's manifest and starts it.
 * createPluginIntent looks up the class and lets the caller fill the intent, and then the run
 * methods start it on the context passed to that call. The lookup uses the context given to
 * create, while the start uses the per-call context, so one engine can serve several screens.
 */
package com.weldemex.kuozhi.util.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.weldemex.kuozhi.module.listener.NormalCallback;
import com.weldemex.kuozhi.util.core.lisenter.PluginRunCallback;

/**
 * 按插件名打开页面：插件名是应用清单里某个 Activity 的类名（不带包名）
 */
public class CoreEngine {

    private static final String TAG = "CoreEngine";

    private final Context mContext;

    private CoreEngine(Context context) {
        mContext = context;
    }

    public static CoreEngine create(Context context) {
        return new CoreEngine(context);
    }

    public void runNormalPlugin(String pluginName, Context context, PluginRunCallback callback) {
        Intent intent = createPluginIntent(pluginName, context, callback);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 打开页面后调用 animCallback（参数是传给页面的 extras），由调用方设置转场动画
     */
    public void runNormalPluginWithAnim(String pluginName, Context context, PluginRunCallback callback,
                                        NormalCallback<Bundle> animCallback) {
        Intent intent = createPluginIntent(pluginName, context, callback);
        if (intent != null) {
            context.startActivity(intent);
            if (animCallback != null) {
                // getExtras() is null when the callback added no extras.
                animCallback.success(intent.getExtras());
            }
        }
    }

    private Intent createPluginIntent(String pluginName, Context context, PluginRunCallback callback) {
        // A name with no matching activity is logged and gives null, so neither run method starts
        // anything or calls animCallback.
        String className = findActivity(pluginName);
        if (className == null) {
            Log.w(TAG, "no activity for plugin " + pluginName);
            return null;
        }
        Intent intent = new Intent();
        intent.setClassName(mContext.getPackageName(), className);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (callback != null) {
            callback.setIntentDate(intent);
        }
        return intent;
    }

    private String findActivity(String pluginName) {
        try {
            ActivityInfo[] activities = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities != null) {
                for (ActivityInfo info : activities) {
                    // The leading dot makes this match a whole simple name: LoginActivity matches
                    // x.ui.LoginActivity but not x.ui.FastLoginActivity. The first match in
                    // manifest order wins.
                    if (info.name.endsWith("." + pluginName)) {
                        return info.name;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, e);
        }
        return null;
    }
}
