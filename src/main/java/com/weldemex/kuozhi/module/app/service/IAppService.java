package com.weldemex.kuozhi.module.app.service;

import com.weldemex.kuozhi.bean.app.AppUpdateInfo;

import java.util.Map;

import rx.Observable;

public interface IAppService {

    /**
     * 检查新版本
     *
     * @param code   应用的更新代码
     * @param params 设备参数
     */
    Observable<AppUpdateInfo> upgrade(String code, Map<String, String> params);
}
