/*
 * Implements the settings contract by splitting calls between two helpers. Fetches of server-side
 * settings return Observables and go to a SettingAPIImpl. Local flags, player config,
 * permission-decline marks, saved setting objects and the isShow display switches are read and
 * written through a SettingSharedPrefImpl. Nothing here links the two sides: a fetched setting
 * reaches storage only when a caller passes it to the matching save method, and the isShow getters
 * read only what the preference helper holds.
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
import com.weldemex.kuozhi.module.school.dao.api.ISettingAPI;
import com.weldemex.kuozhi.module.school.dao.api.SettingAPIImpl;
import com.weldemex.kuozhi.module.school.dao.file.ISettingSharedPref;
import com.weldemex.kuozhi.module.school.dao.file.SettingSharedPrefImpl;

import java.lang.reflect.Type;
import java.util.HashMap;

import rx.Observable;

public class SettingDaoImpl implements ISettingDao {

    /**
     * Both helpers are created with the instance and never reassigned, so swapping either one
     * means editing this class.
     */
    private ISettingAPI mSettingApi = new SettingAPIImpl();
    private ISettingSharedPref mSettingSharedPref = new SettingSharedPrefImpl();

    /**
     * The next four accessors read and write int values in preferences synchronously. No range is
     * checked here, so any int passes through to storage.
     */
    @Override
    public int getShowNewQuestionValue() {
        return mSettingSharedPref.getShowNewQuestionValue();
    }

    @Override
    public void setShowNewQuestionValue(int value) {
        mSettingSharedPref.setShowNewQuestionValue(value);
    }

    @Override
    public int getFirstLaunchPostThread() {
        return mSettingSharedPref.getFirstLaunchPostThread();
    }

    @Override
    public void setFirstLaunchPostThread(int value) {
        mSettingSharedPref.setFirstLaunchPostThread(value);
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        return mSettingSharedPref.getPlayerConfig();
    }

    @Override
    public void setPlayerConfig(PlayerConfig config) {
        mSettingSharedPref.setPlayerConfig(config);
    }

    @Override
    public boolean isAgreeShowPolicy() {
        return mSettingSharedPref.isAgreeShowPolicy();
    }

    @Override
    public void setAgreeShowPolicyValue(boolean agree) {
        mSettingSharedPref.setAgreeShowPolicyValue(agree);
    }

    /**
     * The flag is stored per key, so each permission string is tracked on its own. The parameter
     * is named key here and per in the interface.
     */
    @Override
    public void setPermissionDeclined(String key,boolean decline) {
        mSettingSharedPref.setPermissionDeclined(key,decline);
    }

    @Override
    public boolean isPermissionDeclined(String key) {
        return mSettingSharedPref.isPermissionDeclined(key);
    }

    /**
     * The token is forwarded as given. Unlike most setting fetches, the result is a plain map
     * rather than a setting bean.
     */
    @Override
    public Observable<HashMap<String, Boolean>> getPluginsEnabled(String token) {
        return mSettingApi.getPluginsEnabled(token);
    }

    @Override
    public Observable<CourseSetting> getCourseSet() {
        return mSettingApi.getCourseSet();
    }

    /**
     * The _v3 fetches sit beside their older forms and are forwarded the same way; the caller
     * chooses which endpoint to use.
     */
    @Override
    public Observable<CourseSetting> getCourseSet_v3() {
        return mSettingApi.getCourseSet_v3();
    }

    @Override
    public Observable<ClassroomSetting> getClassroomSetting() {
        return mSettingApi.getClassroomSetting();
    }

    @Override
    public Observable<UserSettingBean> getUserSetting() {
        return mSettingApi.getUserSetting();
    }

    @Override
    public Observable<UserSettingBean_v3> getUserSetting_v3() {
        return mSettingApi.getUserSetting_v3();
    }

    @Override
    public Observable<CloudSetting> getCloudSetting() {
        return mSettingApi.getCloudSetting();
    }

    @Override
    public Observable<FaceSetting> getFaceSetting() {
        return mSettingApi.getFaceSetting();
    }

    @Override
    public Observable<PaymentSetting> getPaymentSetting() {
        return mSettingApi.getPaymentSetting();
    }

    @Override
    public Observable<VIPSetting> getVIPSetting() {
        return mSettingApi.getVIPSetting();
    }

    @Override
    public Observable<CloudVideoSetting> getCloudVideoSetting() {
        return mSettingApi.getCloudVideoSetting();
    }

    @Override
    public Observable<CloudVideoSetting> getCloudVideoSetting_v3() {
        return mSettingApi.getCloudVideoSetting_v3();
    }

    /**
     * Both IM fetches take the token and return the same map type; they differ only in which API
     * method they reach.
     */
    @Override
    public Observable<HashMap<String, String>> getIMSetting(String token) {
        return mSettingApi.getIMSetting(token);
    }

    @Override
    public Observable<HashMap<String, String>> getIMSetting_v3(String token) {
        return mSettingApi.getIMSetting_v3(token);
    }

    /**
     * Each save method hands one setting object to the preference helper. A null argument is
     * passed on as is, with no check here.
     */
    @Override
    public void saveCourseSetting(CourseSetting setting) {
        mSettingSharedPref.saveCourseSetting(setting);
    }

    @Override
    public void saveClassroomSetting(ClassroomSetting classroomSetting) {
        mSettingSharedPref.saveClassroomSetting(classroomSetting);
    }

    @Override
    public void saveUserSetting(UserSettingBean setting) {
        mSettingSharedPref.saveUserSetting(setting);
    }

    @Override
    public void saveCloudVideoSetting(CloudVideoSetting videoSetting) {
        mSettingSharedPref.saveCloudVideoSetting(videoSetting);
    }

    @Override
    public void savePaymentSetting(PaymentSetting setting) {
        mSettingSharedPref.savePaymentSetting(setting);
    }

    @Override
    public void saveVipSetting(VIPSetting vipSetting) {
        mSettingSharedPref.saveVipSetting(vipSetting);
    }

    @Override
    public void saveFaceSetting(FaceSetting faceSetting) {
        mSettingSharedPref.saveFaceSetting(faceSetting);
    }

    @Override
    public void saveUserSettingBean_v3(UserSettingBean_v3 userSetting) {
        mSettingSharedPref.saveUserSettingBean_v3(userSetting);
    }

    @Override
    public void saveCloudSetting(CloudSetting cloudSetting) {
        mSettingSharedPref.saveCloudSetting(cloudSetting);
    }

    /**
     * Generic passthrough: T is inferred at the call site. Because of erasure, if the stored value
     * does not match the type the caller assigns, the ClassCastException appears where the result
     * is used, not inside this method.
     */
    @Override
    public <T> T getSetting(String setting, Type type) {
        return mSettingSharedPref.getSetting(setting, type);
    }

    /**
     * Despite the method name on the helper, this reads the PaymentSetting kept in preferences,
     * whereas getPaymentSetting above fetches it from the server.
     */
    @Override
    public PaymentSetting getPaymentSettingSp() {
        return mSettingSharedPref.getPaymentSetting();
    }

    /**
     * The isShow switches are synchronous preference reads; each returns whatever the preference
     * helper yields, with no network call.
     */
    @Override
    public boolean isShowClassroomStudentNum() {
        return mSettingSharedPref.isShowClassroomStudentNum();
    }

    @Override
    public boolean isShowCourseStudentNum() {
        return mSettingSharedPref.isShowCourseStudentNum();
    }

    @Override
    public boolean isShowCourseQuestion() {
        return mSettingSharedPref.isShowCourseQuestion();
    }

    @Override
    public boolean isShowCourseDiscussion() {
        return mSettingSharedPref.isShowCourseDiscussion();
    }

    @Override
    public boolean isShowCourseReview() {
        return mSettingSharedPref.isShowCourseReview();
    }

    @Override
    public boolean isShowClassroomReview() {
        return mSettingSharedPref.isShowClassroomReview();
    }

    @Override
    public boolean isShowClassroomThread() {
        return mSettingSharedPref.isShowClassroomThread();
    }

    /**
     * Follows the same pattern as the other switches. Adding a new switch means adding it to the
     * interface, to this class and to the preference helper.
     */
    @Override
    public boolean isShowAllowAnonymousPreview() {
        return mSettingSharedPref.isShowAllowAnonymousPreview();
    }

}
