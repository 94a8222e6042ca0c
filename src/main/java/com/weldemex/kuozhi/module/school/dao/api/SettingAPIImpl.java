/*
 * Turns each ISettingAPI call into a SettingAPI request whose result is composed with
 * RxUtils.switch2Main. Two helpers cover most calls. api() adds the v2 Accept header on the
 * default base, and mapiV2() switches base without adding a header. getPluginsEnabled and
 * getIMSetting_v3 build their own chains, which add a token header and no Accept header. The first
 * takes its token from the caller and the second from WeldemexApp.app.token.
 */
package com.weldemex.kuozhi.module.school.dao.api;

import com.weldemex.kuozhi.bean.setting.ClassroomSetting;
import com.weldemex.kuozhi.bean.setting.CloudSetting;
import com.weldemex.kuozhi.bean.setting.CloudVideoSetting;
import com.weldemex.kuozhi.bean.setting.CourseSetting;
import com.weldemex.kuozhi.bean.setting.FaceSetting;
import com.weldemex.kuozhi.bean.setting.PaymentSetting;
import com.weldemex.kuozhi.bean.setting.UserSettingBean;
import com.weldemex.kuozhi.bean.setting.UserSettingBean_v3;
import com.weldemex.kuozhi.bean.setting.VIPSetting;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;

import java.util.HashMap;

import rx.Observable;

/**
 * Like SchoolAPIImpl: the School/ endpoints go through baseOnMapiV2, the settings/ ones use the
 * default /api/ base with the v2 Accept value.
 */
public class SettingAPIImpl implements ISettingAPI {

    /**
     * Calls HttpUtils.getInstance() on each use. It serves eight of the nine settings/ calls;
     * getIMSetting_v3 is the one that builds its own chain.
     */
    private static SettingAPI api() {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .createApi(SettingAPI.class);
    }

    /**
     * Only the base is switched here, with no header added. The four School/ calls go through it.
     */
    private static SettingAPI mapiV2() {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(SettingAPI.class);
    }

    /**
     * token goes to the one-argument addTokenHeader. There is no Accept header and no base switch,
     * so plugins resolves against the default base.
     */
    @Override
    public Observable<HashMap<String, Boolean>> getPluginsEnabled(String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(SettingAPI.class)
                .getPluginsEnabled()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CourseSetting> getCourseSet() {
        return mapiV2().getCourseSet().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CourseSetting> getCourseSet_v3() {
        return api().getCourseSet_v3().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ClassroomSetting> getClassroomSetting() {
        return api().getClassroomSetting().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserSettingBean> getUserSetting() {
        return mapiV2().getUserSetting().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserSettingBean_v3> getUserSetting_v3() {
        return api().getUserSetting_v3().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CloudSetting> getCloudSetting() {
        return api().getCloudSetting().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<FaceSetting> getFaceSetting() {
        return api().getFaceSetting().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<PaymentSetting> getPaymentSetting() {
        return api().getPaymentSetting().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<VIPSetting> getVIPSetting() {
        return api().getVIPSetting().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CloudVideoSetting> getCloudVideoSetting() {
        return mapiV2().getCloudVideoSetting().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CloudVideoSetting> getCloudVideoSetting_v3() {
        return api().getCloudVideoSetting_v3().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HashMap<String, String>> getIMSetting(String type) {
        return mapiV2().getIMSetting(type).compose(RxUtils.switch2Main());
    }

    /**
     * The token is read from WeldemexApp.app.token when this method runs, not passed in. Unlike
     * the other settings/ calls, no Accept header is added.
     */
    @Override
    public Observable<HashMap<String, String>> getIMSetting_v3(String type) {
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(SettingAPI.class)
                .getIMSetting_v3(type)
                .compose(RxUtils.switch2Main());
    }
}
