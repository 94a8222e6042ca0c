package com.weldemex.kuozhi.module.study.flutter.service;

import com.rentelio.stub.FlutterHost;
import com.weldemex.kuozhi.bean.user.UserResult;

import utils.GsonUtils;

/**
 * The user goes to the Flutter side as the JSON of the login result.
 */
public class FlutterServiceImpl implements IFlutterService {

    @Override
    public void saveUser(UserResult userResult) {
        FlutterHost.invokeMethod("saveUser", GsonUtils.parseString(userResult));
    }

    @Override
    public void deleteUser() {
        FlutterHost.invokeMethod("deleteUser", null);
    }
}
