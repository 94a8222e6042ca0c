/*
 * The app uses this facade for school and setting state. Where a v3 call returns a JsonObject,
 * success is mapped to a non-null check, so callers always get a Boolean. Stored-value calls are
 * passed straight to a DAO. Derived answers such as the discovery flag, the study center check,
 * the school name and the host are computed from getCurrentSchool. Player changes read the whole
 * PlayerConfig, change one field and write it back.
 */
package com.weldemex.kuozhi.module.school.service;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.weldemex.kuozhi.bean.HomeNewsBean;
import com.weldemex.kuozhi.bean.HomeNewsTitleBean;
import com.weldemex.kuozhi.bean.PopupAdvert;
import com.weldemex.kuozhi.bean.app.AppChannel;
import com.weldemex.kuozhi.bean.app.AppH5MetaBean;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.school.SchoolBanner;
import com.weldemex.kuozhi.bean.school.SchoolHistory;
import com.weldemex.kuozhi.bean.school.SchoolInfo;
import com.weldemex.kuozhi.bean.school.SchoolToken;
import com.weldemex.kuozhi.bean.school.SiteInfo;
import com.weldemex.kuozhi.bean.school.SystemInfo;
import com.weldemex.kuozhi.bean.setting.CloudVideoSetting;
import com.weldemex.kuozhi.bean.setting.PaymentSetting;
import com.weldemex.kuozhi.bean.setting.PlayerConfig;
import com.weldemex.kuozhi.bean.setting.UserSettingBean;
import com.weldemex.kuozhi.module.school.dao.ISchoolDao;
import com.weldemex.kuozhi.module.school.dao.ISettingDao;
import com.weldemex.kuozhi.module.school.dao.SchoolDaoImpl;
import com.weldemex.kuozhi.module.school.dao.SettingDaoImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.CompatibleUtils;
import com.weldemex.kuozhi.util.DeviceParamHelper;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;
import utils.GsonUtils;

/**
 * Network calls go to the school and setting DAOs; on servers of version 6 or above the v3
 * endpoints are used where the DAOs have them. Everything else reads or writes stored values.
 */
public class SchoolServiceImpl implements ISchoolService {

    /**
     * The values setPlayerSingle and setPlayerRecycle store in PlayerConfig.mode.
     */
    private static final int PLAYER_SINGLE = 1;
    private static final int PLAYER_RECYCLE = 2;

    /**
     * Each service instance creates its own DAOs, and the class never reassigns them.
     */
    private ISchoolDao mSchoolDao = new SchoolDaoImpl();
    private ISettingDao mSettingDao = new SettingDaoImpl();

    /**
     * Fetches every school setting and stores each one as it arrives. A failed fetch does not stop
     * the others; its error is reported after they finish.
     */
    @Override
    public Observable SyncSchoolConfig() {
        // The version is checked once, when SyncSchoolConfig is called, not when the result is
        // subscribed to. A different server needs a fresh call to pick the other endpoints.
        boolean v3 = CompatibleUtils.isSupportVersion(6);
        // mergeDelayError subscribes to all eight fetches and emits each setting as it arrives, so
        // saves follow arrival order, not list order. Classroom, cloud, face, payment and VIP
        // settings use the same call on both server versions.
        return Observable.mergeDelayError(Arrays.<Observable<?>>asList(
                (v3 ? mSettingDao.getCourseSet_v3() : mSettingDao.getCourseSet()).doOnNext(mSettingDao::saveCourseSetting),
                mSettingDao.getClassroomSetting().doOnNext(mSettingDao::saveClassroomSetting),
                v3 ? mSettingDao.getUserSetting_v3().doOnNext(mSettingDao::saveUserSettingBean_v3)
                        : mSettingDao.getUserSetting().doOnNext(mSettingDao::saveUserSetting),
                mSettingDao.getCloudSetting().doOnNext(mSettingDao::saveCloudSetting),
                mSettingDao.getFaceSetting().doOnNext(mSettingDao::saveFaceSetting),
                mSettingDao.getPaymentSetting().doOnNext(mSettingDao::savePaymentSetting),
                mSettingDao.getVIPSetting().doOnNext(mSettingDao::saveVipSetting),
                (v3 ? mSettingDao.getCloudVideoSetting_v3() : mSettingDao.getCloudVideoSetting())
                        .doOnNext(mSettingDao::saveCloudVideoSetting)));
    }

    @Override
    public SchoolInfo getCurrentSchool() {
        // Every derived getter below calls this again, so each one reflects whatever the DAO
        // returns at that moment.
        return mSchoolDao.getCurrentSchool();
    }

    @Override
    public Observable<SystemInfo> getSystemInfo(String schoolHost) {
        return mSchoolDao.getSystemInfo(schoolHost);
    }

    @Override
    public Observable<SiteInfo> getSchoolSite_v3(String schoolHost) {
        // Same mapping as UserServiceImpl.getMyAndSchoolInfo: url is the mapi_v2 base, host the
        // bare site url.
        return mSchoolDao.getSchoolSite_v3(schoolHost).map(schoolInfo -> {
            // Example: a site url S gives url S/mapi_v2 and host S. Logo, splashs, discovery
            // version and studyCenter are copied from the mobile part.
            SiteInfo siteInfo = new SiteInfo();
            siteInfo.name = schoolInfo.getSite().getName();
            siteInfo.url = schoolInfo.getSite().getUrl() + "/mapi_v2";
            siteInfo.host = schoolInfo.getSite().getUrl();
            siteInfo.logo = schoolInfo.getMobile().getLogo();
            siteInfo.splashs = schoolInfo.getMobile().getSplashs();
            siteInfo.appDiscoveryVersion = schoolInfo.getMobile().getAppDiscoveryVersion();
            siteInfo.studyCenter = schoolInfo.getMobile().studyCenter;
            return siteInfo;
        });
    }

    @Override
    public void saveSchoolHistory(SiteInfo siteInfo) {
        // Only site is set on the new SchoolHistory; its other fields keep their defaults.
        SchoolHistory history = new SchoolHistory();
        history.site = siteInfo;
        mSchoolDao.saveSchoolHistory(history);
    }

    @Override
    public void saveCurrentSiteInfo(SiteInfo siteInfo) {
        mSchoolDao.saveCurrentSiteInfo(siteInfo);
    }

    /**
     * Shown when the current school has a discovery version other than "0".
     */
    @Override
    public boolean isShowDiscovery() {
        String version = getSchoolVersion();
        // Example: null (no school), an empty string and "0" all give false, while "2" gives true.
        return version != null && !version.isEmpty() && !"0".equals(version);
    }

    /**
     * studyCenter lists the resource types that have a study center.
     */
    @Override
    public boolean isStudyCenterEnabled(int resType) {
        SchoolInfo school = getCurrentSchool();
        // studyCenter is serialised and parsed again, so the check depends on its JSON shape. A
        // missing school or any value that is not an array gives false. Example: [1, 3] with
        // resType 3 gives true, and with resType 2 gives false.
        JsonElement studyCenter = school == null ? null : GsonUtils.parseJson(GsonUtils.parseString(school.getMobile().studyCenter), JsonElement.class);
        return studyCenter instanceof JsonArray && ((JsonArray) studyCenter).contains(new JsonPrimitive(resType));
    }

    @Override
    public boolean isSplashExist(Context context, String splashPath) {
        return mSchoolDao.isSplashExist(context, splashPath);
    }

    @Override
    public void saveSplash(Context context, String newSplashPath) {
        mSchoolDao.saveSplash(context, newSplashPath);
    }

    /**
     * The fields are (info, type, contact), so the role goes second and the phone or mail third.
     */
    @Override
    public Observable<Boolean> sendSuggestion(String suggestContent, String phoneNumberOrMailbox, String studentRole) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // The v3 call answers with a JSON object, and any non-null object counts as success;
            // the older call already yields a Boolean.
            return mSchoolDao.sendSuggestion_v3(suggestContent, studentRole, phoneNumberOrMailbox).map(jsonObject -> jsonObject != null);
        }
        return mSchoolDao.sendSuggestion(suggestContent, studentRole, phoneNumberOrMailbox);
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        return mSettingDao.getPlayerConfig();
    }

    @Override
    public void setPlayerConfig(PlayerConfig config) {
        mSettingDao.setPlayerConfig(config);
    }

    @Override
    public void setPlayerSingle() {
        // Fields other than mode, such as speed, are kept. getPlayerConfig must not return null
        // here, or the assignment throws a NullPointerException.
        PlayerConfig config = getPlayerConfig();
        config.mode = PLAYER_SINGLE;
        setPlayerConfig(config);
    }

    @Override
    public void setPlayerRecycle() {
        PlayerConfig config = getPlayerConfig();
        config.mode = PLAYER_RECYCLE;
        setPlayerConfig(config);
    }

    @Override
    public void setPlayerMultiple(float speed) {
        // Only speed changes; mode stays as stored.
        PlayerConfig config = getPlayerConfig();
        config.speed = speed;
        setPlayerConfig(config);
    }

    /**
     * The key is the one SettingSharedPrefImpl saves the type's JSON under.
     */
    @Override
    public <T> T getSetting(Type type) {
        // Example: PaymentSetting.class gives payment_setting. Any type other than the first
        // three, VIPSetting included, falls through to vip_setting.
        String key = type == UserSettingBean.class ? "user_setting"
                : type == CloudVideoSetting.class ? "cloud_video_setting"
                : type == PaymentSetting.class ? "payment_setting" : "vip_setting";
        return mSettingDao.getSetting(key, type);
    }

    @Override
    public boolean isShowCourseStudentNum() {
        // The isShow flags here are read straight from the setting DAO on each call, with nothing
        // cached in this class.
        return mSettingDao.isShowCourseStudentNum();
    }

    @Override
    public boolean isShowClassroomStudentNum() {
        return mSettingDao.isShowClassroomStudentNum();
    }

    @Override
    public boolean isShowCourseQuestion() {
        return mSettingDao.isShowCourseQuestion();
    }

    @Override
    public boolean isShowCourseDiscussion() {
        return mSettingDao.isShowCourseDiscussion();
    }

    @Override
    public boolean isShowCourseReview() {
        return mSettingDao.isShowCourseReview();
    }

    @Override
    public boolean isShowClassroomReview() {
        return mSettingDao.isShowClassroomReview();
    }

    @Override
    public boolean isShowClassroomThread() {
        return mSettingDao.isShowClassroomThread();
    }

    @Override
    public boolean isShowAllowAnonymousPreview() {
        return mSettingDao.isShowAllowAnonymousPreview();
    }

    @Override
    public Observable<List<SchoolBanner>> getBanner() {
        return mSchoolDao.getBanner();
    }

    @Override
    public Observable<List<AppChannel>> getAppChannels() {
        return mSchoolDao.getAppChannels();
    }

    @Override
    public Observable<Boolean> registerDevice() {
        // Device parameters are gathered once and sent to whichever endpoint the version selects.
        // A non-null v3 answer maps to true, and older servers answer with a Boolean directly.
        Map<String, String> params = DeviceParamHelper.getDeviceParams();
        if (CompatibleUtils.isSupportVersion(6)) {
            return mSchoolDao.registerDevice_v3(params).map(jsonObject -> jsonObject != null);
        }
        return mSchoolDao.registerDevice(params);
    }

    @Override
    public boolean isAgreeShowPolicy() {
        return mSettingDao.isAgreeShowPolicy();
    }

    @Override
    public void setAgreeShowPolicyValue(boolean isShow) {
        mSettingDao.setAgreeShowPolicyValue(isShow);
    }

    @Override
    public void setPermissionDeclined(String permission, boolean declined) {
        mSettingDao.setPermissionDeclined(permission, declined);
    }

    @Override
    public boolean isPermissionDeclined(String permission) {
        return mSettingDao.isPermissionDeclined(permission);
    }

    @Override
    public List<SchoolHistory> getSchoolHistories() {
        return mSchoolDao.getSchoolHistories();
    }

    @Override
    public Observable<HashMap<String, String>> getIMSetting(String imType) {
        if (CompatibleUtils.isSupportVersion(6)) {
            return mSettingDao.getIMSetting_v3(imType);
        }
        return mSettingDao.getIMSetting(imType);
    }

    @Override
    public void enableIM() {
        mSchoolDao.setEnableIMValue(true);
    }

    @Override
    public void disableIM() {
        mSchoolDao.setEnableIMValue(false);
    }

    @Override
    public boolean isIMEnabled() {
        // Reads the flag written by enableIM and disableIM, the only writers of it in this class.
        return mSchoolDao.getEnableIMValue();
    }

    @Override
    public Observable<ResponseBody> getDiscoverData() {
        return mSchoolDao.getDiscoverData();
    }

    @Override
    public Observable<List<DiscoverItemRes.NewsFlashBean>> getDiscoverNewsFlashData() {
        return mSchoolDao.getDiscoverNewsFlashData();
    }

    @Override
    public Observable<List<DiscoverItemRes.ImageTextMenuBean>> getDiscoverNavData() {
        return mSchoolDao.getDiscoverNavData();
    }

    @Override
    public Observable<List<DiscoverItemRes.ImageTextMenuBean>> getDiscoverPosterData() {
        return mSchoolDao.getDiscoverPosterData();
    }

    @Override
    public Observable<AppH5MetaBean> getH5Version(String module, String code) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // On version 6 and above, code is not sent and only module selects the H5 version;
            // older servers receive both.
            return mSchoolDao.getH5Version_v3(module);
        }
        return mSchoolDao.getH5Version(module, code);
    }

    @Override
    public String getDiscoverDataToCache() {
        return mSchoolDao.getDiscoverDataToCache();
    }

    @Override
    public void saveDiscoverDataToCache(String data) {
        mSchoolDao.saveDiscoverDataToCache(data);
    }

    @Override
    public String getSchoolName() {
        SchoolInfo school = getCurrentSchool();
        // Returns null when no school is stored, so callers must handle null.
        return school == null ? null : school.getSite().getName();
    }

    @Override
    public String getSchoolVersion() {
        SchoolInfo school = getCurrentSchool();
        // Returns the discovery version that isShowDiscovery checks, or null when no school is
        // stored.
        return school == null ? null : school.getMobile().getAppDiscoveryVersion();
    }

    /**
     * The app's own school when no site has been saved.
     */
    @Override
    public String getSchoolHost() {
        SchoolInfo school = getCurrentSchool();
        // WeldemexApp.app.host is read at call time.
        return school == null ? WeldemexApp.app.host : school.getSite().getUrl();
    }

    @Override
    public PaymentSetting getPaymentSettingSp() {
        return mSettingDao.getPaymentSettingSp();
    }

    /**
     * The H5 module unpacked under the app's files dir; args become the route after "#/".
     */
    @Override
    public String getLocalHTML5Url(String module, Object... args) {
        StringBuilder url = new StringBuilder("file://" + WeldemexApp.app.getFilesDir() + "/html5/" + module + "/index.html#");
        for (Object arg : args) {
            url.append('/').append(arg);
        }
        return url.toString();
    }

    @Override
    public Observable<ResponseBody> getSiteInfo(String schoolHost) {
        return mSchoolDao.getSiteInfo(schoolHost);
    }

    @Override
    public Observable<SchoolToken> getSchoolToken(String schoolHost) {
        return mSchoolDao.getSchoolToken(schoolHost);
    }

    @Override
    public Observable<List<HomeNewsTitleBean>> getHomeNewsTitle() {
        return mSchoolDao.getHomeNewsTitle();
    }

    @Override
    public Observable<DataPageResult<HomeNewsBean>> getHomeNewsList(int categoryId, int start, int offset, int limit) {
        return mSchoolDao.getHomeNewsList(categoryId, start, offset, limit);
    }

    @Override
    public Observable<HashMap<String, Boolean>> getPluginsEnabled() {
        // The token is read from WeldemexApp.app.token at call time, so the request carries
        // whatever token is current then.
        return mSettingDao.getPluginsEnabled(WeldemexApp.app.token);
    }

    @Override
    public boolean isShowNewQuestionLabel() {
        // Only a stored value of 1 means show; 0 or any other number means hide.
        return mSettingDao.getShowNewQuestionValue() == 1;
    }

    @Override
    public void setShowNewQuestionLabel(int value) {
        mSettingDao.setShowNewQuestionValue(value);
    }

    @Override
    public boolean isFirstLaunchPostThread() {
        // Follows the same rule: only 1 counts as a first launch.
        return mSettingDao.getFirstLaunchPostThread() == 1;
    }

    @Override
    public void setFirstLaunchPostThread(int value) {
        mSettingDao.setFirstLaunchPostThread(value);
    }

    @Override
    public void saveApiToken(Context mActivity, String token) {
        mSchoolDao.saveApiToken(mActivity, token);
    }

    @Override
    public Observable<List<PopupAdvert>> getPopupAdvertData() {
        return mSchoolDao.getPopupAdvertData();
    }
}
