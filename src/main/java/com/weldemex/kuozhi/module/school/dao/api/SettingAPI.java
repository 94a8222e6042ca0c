/*
 * Retrofit GET declarations for the setting endpoints. Each path is relative, so it resolves
 * against whatever base the HttpUtils chain that creates this interface has set. Only the two IM
 * calls add a query; for example, getIMSetting_v3 with type x requests settings/im?type=x. A null
 * type leaves the parameter off, as Retrofit does for null @Query values.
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

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 站点设置接口。树中没有这些地址，按相邻的 SchoolAPI 写成：旧版在 mapi_v2 的 School/ 下，
 * 新版在 /api/ 的 settings/ 下（同 settings?types[0]=site）
 */
public interface SettingAPI {

    /**
     * Takes no token parameter here; SettingAPIImpl.getPluginsEnabled adds the token header before
     * it creates this interface.
     */
    @GET("plugins")
    Observable<HashMap<String, Boolean>> getPluginsEnabled();

    @GET("School/getCourseSetting")
    Observable<CourseSetting> getCourseSet();

    @GET("settings/course")
    Observable<CourseSetting> getCourseSet_v3();

    @GET("settings/classroom")
    Observable<ClassroomSetting> getClassroomSetting();

    @GET("School/getUserSetting")
    Observable<UserSettingBean> getUserSetting();

    @GET("settings/user")
    Observable<UserSettingBean_v3> getUserSetting_v3();

    @GET("settings/cloud")
    Observable<CloudSetting> getCloudSetting();

    @GET("settings/face")
    Observable<FaceSetting> getFaceSetting();

    @GET("settings/payment")
    Observable<PaymentSetting> getPaymentSetting();

    @GET("settings/vip")
    Observable<VIPSetting> getVIPSetting();

    @GET("School/getCloudVideoSetting")
    Observable<CloudVideoSetting> getCloudVideoSetting();

    @GET("settings/cloud_video")
    Observable<CloudVideoSetting> getCloudVideoSetting_v3();

    @GET("School/getIMSetting")
    Observable<HashMap<String, String>> getIMSetting(@Query("type") String type);

    @GET("settings/im")
    Observable<HashMap<String, String>> getIMSetting_v3(@Query("type") String type);
}
