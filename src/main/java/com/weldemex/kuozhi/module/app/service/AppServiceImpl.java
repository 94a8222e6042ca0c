/*
 * Checks for a new app version by calling AppAPI on the mapi_v2 base. The code and device
 * parameters pass through unchanged, and the result is composed with RxUtils.switch2Main.
 */
package com.weldemex.kuozhi.module.app.service;

import com.weldemex.kuozhi.bean.app.AppUpdateInfo;
import com.weldemex.kuozhi.module.app.dao.api.AppAPI;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;

import java.util.Map;

import rx.Observable;

public class AppServiceImpl implements IAppService {

    @Override
    public Observable<AppUpdateInfo> upgrade(String code, Map<String, String> params) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(AppAPI.class)
                .upgrade(code, params)
                .compose(RxUtils.switch2Main());
    }
}
