/*
 * Lets the native side hand the logged-in user to Flutter or remove it there.
 */
package com.weldemex.kuozhi.module.study.flutter.service;

import com.weldemex.kuozhi.bean.user.UserResult;

/**
 * 与 Flutter 页面共享登录用户
 */
public interface IFlutterService {

    void saveUser(UserResult userResult);

    void deleteUser();
}
