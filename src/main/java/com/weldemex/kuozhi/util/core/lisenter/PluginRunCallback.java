/*
 * Lets a caller put extras or data on the intent before CoreEngine starts it.
 */
package com.weldemex.kuozhi.util.core.lisenter;

import android.content.Intent;

/**
 * 启动插件页面前往 Intent 里放参数
 */
public interface PluginRunCallback {
    void setIntentDate(Intent startIntent);
}
