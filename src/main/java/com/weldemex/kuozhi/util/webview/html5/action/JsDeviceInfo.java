/*
 * Answers the device-info action by filling a JsDeviceEntity with the platform, OS release, model
 * and app version, then posting it on the bus. The params are not read.
 */
package com.weldemex.kuozhi.util.webview.html5.action;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.bean.app.webview.html5.JsDeviceEntity;
import com.weldemex.kuozhi.util.RxBus;
import com.weldemex.kuozhi.util.webview.html5.HandleResult;
import com.weldemex.kuozhi.util.webview.html5.JsAction;

/**
 * Kuozhi
 * <p>
 * 获取设备信息
 */
public class JsDeviceInfo extends JsAction {

    public static final String ACTION = "kuozhi_device_info";

    @Override
    protected void handleAction(AppCompatActivity activity, String params) {
        HandleResult result = new HandleResult();
        JsDeviceEntity deviceEntity = new JsDeviceEntity();
        deviceEntity.setPlatform("Android");
        deviceEntity.setVersion("Android " + Build.VERSION.RELEASE);
        deviceEntity.setDevice(Build.MODEL);
        // The app version is a fixed string, not read from the installed package.
        deviceEntity.setAppVersion("5.1.4.1");
        result.setData(deviceEntity);
        RxBus.getInstance().post(result);
    }

}
