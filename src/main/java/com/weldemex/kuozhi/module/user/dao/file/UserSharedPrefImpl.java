/*
 * Reads and writes one preference file for both the token and the profile. The Context-taking
 * methods and sp() reach the same file because preferences are looked up by name.
 */
package com.weldemex.kuozhi.module.user.dao.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.bean.user.UserResult;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import utils.GsonUtils;

/**
 * The token and the profile live in the preference file "token". Saving or removing the token
 * also sets WeldemexApp.app.token, which is what the login state and the requests read.
 */
public class UserSharedPrefImpl implements IUserSharedPref {

    private static final String FILE = "token";
    /**
     * Same string as FILE, but this is the key inside the file, not the file name.
     */
    private static final String TOKEN = "token";
    private static final String USER_INFO = "userInfo";

    @Override
    public void saveToken(Context context, UserResult userResult) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString(TOKEN, userResult.token)
                .putString(USER_INFO, GsonUtils.parseString(userResult.user))
                .apply();
        // Set after apply(), which updates the in-memory preferences at once and writes to disk
        // later, so the app-wide token and the stored one agree right away.
        WeldemexApp.app.token = userResult.token;
    }

    @Override
    public String getToken(Context context) {
        // Returns the empty string when no token was saved or after removeToken.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(TOKEN, "");
    }

    @Override
    public void removeToken(Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().remove(TOKEN).remove(USER_INFO).apply();
        // Empty, the same value getToken reports for a missing token.
        WeldemexApp.app.token = "";
    }

    @Override
    public User getUserInfo() {
        return GsonUtils.parseJson(sp().getString(USER_INFO, null), User.class);
    }

    @Override
    public void saveUserInfo(User user) {
        sp().edit().putString(USER_INFO, GsonUtils.parseString(user)).apply();
    }

    private SharedPreferences sp() {
        return WeldemexApp.app.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
