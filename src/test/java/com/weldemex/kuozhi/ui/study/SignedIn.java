package com.weldemex.kuozhi.ui.study;

import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.bean.user.UserResult;
import com.weldemex.kuozhi.module.user.dao.file.UserSharedPrefImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

/**
 * Shared by the study tests: a user signed in the way the login stores one.
 */
public final class SignedIn {

    public static void as(int userId, String token) {
        UserResult result = new UserResult();
        result.token = token;
        result.user = new User();
        result.user.id = userId;
        new UserSharedPrefImpl().saveToken(WeldemexApp.app, result);
    }
}
