/*
 * Each getter creates a new UserSharedPrefImpl and reads through WeldemexApp.app, so it needs no
 * Context. saveApiToken writes the key "apiToken" in the file "api_token"; getToken reads the
 * login token, not this one.
 */
package com.weldemex.kuozhi.module.user.dao.helper;

import android.content.Context;

import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.module.user.dao.file.UserSharedPrefImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

/**
 * 本地保存的 token：学校的 api token 单独存放，不算登录；getToken 和 getUserInfo 读登录用户的
 */
public class ApiTokenUtils {

    public static void saveApiToken(Context context, String apiToken) {
        context.getSharedPreferences("api_token", Context.MODE_PRIVATE).edit().putString("apiToken", apiToken).apply();
    }

    public static String getToken() {
        return new UserSharedPrefImpl().getToken(WeldemexApp.app);
    }

    public static User getUserInfo() {
        return new UserSharedPrefImpl().getUserInfo();
    }
}
