/*
 * Contract for the locally stored login: the token and the profile are saved together from a
 * UserResult, then read and removed again.
 */
package com.weldemex.kuozhi.module.user.dao.file;

import android.content.Context;

import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.bean.user.UserResult;

/**
 * 登录用户的 token 和资料，存在本地
 */
public interface IUserSharedPref {

    void saveToken(Context context, UserResult userResult);

    String getToken(Context context);

    void removeToken(Context context);

    User getUserInfo();

    void saveUserInfo(User user);
}
