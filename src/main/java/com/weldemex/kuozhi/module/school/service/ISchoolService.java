/*
 * Declares the school-site service used by the app. Network operations return rx Observables,
 * including site and system info, tokens, banners, channels, discovery and news data, plugins, IM
 * settings and popup adverts. Synchronous members read or write local state; many of them, such as
 * the isShow methods, player config, policy and permission flags and the new-question and
 * first-post flags, match methods of ISettingSharedPref. Boolean getters like
 * isShowNewQuestionLabel pair with int setters, following the int values that store keeps.
 */
package com.weldemex.kuozhi.module.school.service;

import android.content.Context;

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
import com.weldemex.kuozhi.bean.setting.PaymentSetting;
import com.weldemex.kuozhi.bean.setting.PlayerConfig;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ISchoolService {

    /**
     * Returns a raw Observable, so subscribers receive untyped items.
     */
    Observable SyncSchoolConfig();

    /**
     * 获取当前学校信息
     *
     * @return 学校
     */
    SchoolInfo getCurrentSchool();


    /**
     * 请求站点系统信息
     *
     * @param schoolHost 站点地址
     */
    Observable<SystemInfo> getSystemInfo(String schoolHost);

    /**
     * 站点地址是否可用
     *
     * @param schoolHost 站点地址
     * @return 学校信息
     */
    Observable<SiteInfo> getSchoolSite_v3(String schoolHost);

    /**
     * 保存站点历史
     */
    void saveSchoolHistory(SiteInfo siteInfo);

    /**
     * 保存站点数据到当前学校
     */
    void saveCurrentSiteInfo(SiteInfo siteInfo);

    /**
     * 是否显示"发现"栏目
     */
    boolean isShowDiscovery();


    /**
     * 是否启用学习中心
     */
    boolean isStudyCenterEnabled(int resType);

    /**
     * 启动页是否存在
     */
    boolean isSplashExist(Context context, String splashPath);

    /**
     * 保存启动页
     */
    void saveSplash(Context context, String newSplashPath);

    /**
     * 发表建议
     */
    Observable<Boolean> sendSuggestion(String suggestContent, String phoneNumberOrMailbox, String studentRole);

    /**
     * 播放器功能设置
     */
    PlayerConfig getPlayerConfig();

    /**
     * The single, recycle and multiple-speed setters below change the player configuration that
     * getPlayerConfig returns.
     */
    void setPlayerConfig(PlayerConfig config);

    void setPlayerSingle();

    void setPlayerRecycle();

    /**
     * The speed is a float, like the 1.0F speed in the default PlayerConfig.
     */
    void setPlayerMultiple(float speed);

    /**
     * 获取配置
     */
    <T> T getSetting(Type type);

    /**
     * The isShow methods below match ISettingSharedPref one for one.
     */
    boolean isShowCourseStudentNum();

    boolean isShowClassroomStudentNum();

    boolean isShowCourseQuestion();

    boolean isShowCourseDiscussion();

    boolean isShowCourseReview();

    boolean isShowClassroomReview();

    boolean isShowClassroomThread();

    boolean isShowAllowAnonymousPreview();

    /**
     * 获取首页Banner数据
     */
    Observable<List<SchoolBanner>> getBanner();


    Observable<List<AppChannel>> getAppChannels();

    /**
     * Emits a Boolean result instead of a response body.
     */
    Observable<Boolean> registerDevice();

    boolean isAgreeShowPolicy();

    void setAgreeShowPolicyValue(boolean isShow);

    void setPermissionDeclined(String permission, boolean declined);

    boolean isPermissionDeclined(String permission);

    List<SchoolHistory> getSchoolHistories();

    /**
     * The imType string selects which IM settings are requested; the result is a string-to-string
     * map.
     */
    Observable<HashMap<String, String>> getIMSetting(String imType);

    /**
     * enableIM, disableIM and isIMEnabled form a local on/off state.
     */
    void enableIM();

    void disableIM();

    boolean isIMEnabled();

    /**
     * H5发现模块
     */
    Observable<ResponseBody> getDiscoverData();

    Observable<List<DiscoverItemRes.NewsFlashBean>> getDiscoverNewsFlashData();

    Observable<List<DiscoverItemRes.ImageTextMenuBean>> getDiscoverNavData();

    Observable<List<DiscoverItemRes.ImageTextMenuBean>> getDiscoverPosterData();

    Observable<AppH5MetaBean> getH5Version(String module, String code);

    /**
     * Works together with saveDiscoverDataToCache, which takes the same kind of string.
     */
    String getDiscoverDataToCache();

    void saveDiscoverDataToCache(String data);

    String getSchoolName();

    String getSchoolVersion();

    String getSchoolHost();

    /**
     * Returns the locally stored payment setting, not a network result.
     */
    PaymentSetting getPaymentSettingSp();

    /**
     * Takes the module name plus extra arguments for building a local HTML5 address.
     */
    String getLocalHTML5Url(String module, Object... args);

    /**
     * 获取站点配置信息
     */
    Observable<ResponseBody> getSiteInfo(String schoolHost);

    /**
     * 获取站点Token
     *
     * @param schoolHost 站点地址
     */
    Observable<SchoolToken> getSchoolToken(String schoolHost);

    /**
     * 获取首页新闻标题
     */
    Observable<List<HomeNewsTitleBean>> getHomeNewsTitle();

    /**
     * 获取首页新闻
     */
    Observable<DataPageResult<HomeNewsBean>> getHomeNewsList(int categoryId, int start, int offset, int limit);

    /**
     * 获取开启的插件
     */
    Observable<HashMap<String, Boolean>> getPluginsEnabled();

    /**
     * 是否显示“新问题”功能入口
     */
    boolean isShowNewQuestionLabel();

    /**
     * Takes an int although isShowNewQuestionLabel returns boolean.
     */
    void setShowNewQuestionLabel(int value);

    /**
     * 是否首次启动帖子发表流程
     */
    boolean isFirstLaunchPostThread();

    /**
     * Takes an int although isFirstLaunchPostThread returns boolean.
     */
    void setFirstLaunchPostThread(int value);

    /**
     * Needs a Context along with the token.
     */
    void saveApiToken(Context mActivity, String token);

    /**
     * Emits the popup adverts as a list.
     */
    Observable<List<PopupAdvert>> getPopupAdvertData();
}
