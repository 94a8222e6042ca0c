/*
 * Declares the settings contract. It covers simple flags and player config kept on the device,
 * Observable fetches of per-feature server settings, save methods that store those setting
 * objects, and boolean display switches. Fetching and saving are separate calls, so a fetched
 * setting is kept only after a caller hands it to the matching save method.
 */
package com.weldemex.kuozhi.module.school.dao;

import com.weldemex.kuozhi.bean.setting.ClassroomSetting;
import com.weldemex.kuozhi.bean.setting.CloudSetting;
import com.weldemex.kuozhi.bean.setting.CloudVideoSetting;
import com.weldemex.kuozhi.bean.setting.CourseSetting;
import com.weldemex.kuozhi.bean.setting.FaceSetting;
import com.weldemex.kuozhi.bean.setting.PaymentSetting;
import com.weldemex.kuozhi.bean.setting.PlayerConfig;
import com.weldemex.kuozhi.bean.setting.UserSettingBean;
import com.weldemex.kuozhi.bean.setting.UserSettingBean_v3;
import com.weldemex.kuozhi.bean.setting.VIPSetting;

import java.lang.reflect.Type;
import java.util.HashMap;

import rx.Observable;

public interface ISettingDao {
    int getShowNewQuestionValue();

    void setShowNewQuestionValue(int value);

    int getFirstLaunchPostThread();

    void setFirstLaunchPostThread(int value);

    PlayerConfig getPlayerConfig();

    void setPlayerConfig(PlayerConfig config);


    boolean isAgreeShowPolicy();
    void setAgreeShowPolicyValue(boolean agree);

    /**
     * The declined state is recorded per permission string, so each permission is tracked on its
     * own.
     */
    void setPermissionDeclined(String per, boolean decline);

    boolean isPermissionDeclined(String per);

    /**
     * Unlike the other setting fetches, the plugin and IM lookups take a token argument and return
     * plain maps.
     */
    Observable<HashMap<String, Boolean>> getPluginsEnabled(String token);


    Observable<CourseSetting> getCourseSet();

    Observable<CourseSetting> getCourseSet_v3();

    Observable<ClassroomSetting> getClassroomSetting();

    Observable<UserSettingBean> getUserSetting();

    Observable<UserSettingBean_v3> getUserSetting_v3();


    Observable<CloudSetting> getCloudSetting();

    Observable<FaceSetting> getFaceSetting();

    Observable<PaymentSetting> getPaymentSetting();

    Observable<VIPSetting> getVIPSetting();

    Observable<CloudVideoSetting> getCloudVideoSetting();

    Observable<CloudVideoSetting> getCloudVideoSetting_v3();

    /**
     * The old and _v3 IM fetches return the same map type and differ only in the endpoint they
     * reach.
     */
    Observable<HashMap<String, String>> getIMSetting(String token);
    Observable<HashMap<String, String>> getIMSetting_v3(String token);

    void saveCourseSetting(CourseSetting setting);

    void saveClassroomSetting(ClassroomSetting classroomSetting);

    void saveUserSetting(UserSettingBean setting);

    void saveCloudVideoSetting(CloudVideoSetting videoSetting);

    void savePaymentSetting(PaymentSetting setting);

    void saveVipSetting(VIPSetting vipSetting);

    void saveFaceSetting(FaceSetting faceSetting);

    /**
     * The v3 user setting has its own save method, separate from saveUserSetting, because its bean
     * type differs.
     */
    void saveUserSettingBean_v3(UserSettingBean_v3 userSetting);

    void saveCloudSetting(CloudSetting cloudSetting);

    <T> T getSetting(String key, Type type);

    //PaymentSetting
    PaymentSetting getPaymentSettingSp();

    /**
     * 是否显示班级学员人数
     */
    boolean isShowClassroomStudentNum();

    /**
     * Like the other isShow getters, this returns a boolean synchronously; no Observable is
     * involved.
     */
    boolean isShowCourseStudentNum();

    boolean isShowCourseQuestion();

    boolean isShowCourseDiscussion();

    boolean isShowCourseReview();

    boolean isShowClassroomReview();

    boolean isShowClassroomThread();

    boolean isShowAllowAnonymousPreview();
}
