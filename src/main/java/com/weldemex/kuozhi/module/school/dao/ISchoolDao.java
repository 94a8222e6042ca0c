/*
 * Declares the school module's data contract. Methods that return an Observable give deferred
 * results such as banners, channels, tokens, site info and news pages. Methods with plain return
 * types read or write values kept on the device: the current school, site history, API token, the
 * discover cache, splash markers and the IM flag. Variants ending in _v3 sit beside their older
 * counterparts, sometimes with a different return type.
 */
package com.weldemex.kuozhi.module.school.dao;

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
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ISchoolDao {

    Observable<List<SchoolBanner>> getBanner();

    Observable<List<AppChannel>> getAppChannels();

    /**
     * Returns the raw response body and leaves parsing to the caller, unlike the typed discover
     * lists below it.
     */
    Observable<ResponseBody> getDiscoverData();

    Observable<List<DiscoverItemRes.ImageTextMenuBean>> getDiscoverNavData();

    Observable<List<DiscoverItemRes.NewsFlashBean>> getDiscoverNewsFlashData();

    Observable<List<DiscoverItemRes.ImageTextMenuBean>> getDiscoverPosterData();

    Observable<List<PopupAdvert>> getPopupAdvertData();

    /**
     * 获取TOKEN
     */
    Observable<SchoolToken> getSchoolToken(String urlToken);

    /**
     * 获取TOKEN --3.0版本
     */
    Observable<SchoolToken> getSchoolToken_v3(String urlToken);

    Observable<SystemInfo> getSystemInfo(String urlSystem);


    Observable<ResponseBody> getSiteInfo(String urlEntry);

    /**
     * 获取学校信息
     */
    Observable<SchoolInfo> getSchoolSite_v3(String url);


    /**
     * 从缓存中读取当前学校信息
     */
    SchoolInfo getCurrentSchool();

    /**
     * 发送意见
     */
    Observable<Boolean> sendSuggestion(String info, String type, String contact);

    /**
     * 发送意见--3.0版本
     */
    Observable<JsonObject> sendSuggestion_v3(String info, String type, String contact);


    /**
     * 站点历史缓存
     */
    void saveSchoolHistory(SchoolHistory siteBean);

    /**
     * Only this save and the two splash methods take a Context; the other local reads and writes
     * get by without one.
     */
    void saveApiToken(Context context, String apiToken);

    void saveCurrentSiteInfo(SiteInfo siteInfo);

    /**
     * 设备注册
     */
    Observable<Boolean> registerDevice(Map<String, String> params);

    /**
     * 设备注册
     */
    Observable<JsonObject> registerDevice_v3(Map<String, String> params);

    /**
     * 获取H5插件版本号
     */
    Observable<AppH5MetaBean> getH5Version(String version, String higherVersion);

    /**
     * 获取H5插件版本号
     */
    Observable<AppH5MetaBean> getH5Version_v3(String version);

    /**
     * 读取历史记录
     * SchoolHistory
     */
    List<SchoolHistory> getSchoolHistories();

    /**
     * Pairs with getDiscoverDataToCache, which reads the stored string back.
     */
    void saveDiscoverDataToCache(String data);

    String getDiscoverDataToCache();

    /**
     * Splash presence is tracked per version string and pairs with saveSplash for that same
     * version.
     */
    boolean isSplashExist(Context context, String version);

    void saveSplash(Context context, String version);

    void setEnableIMValue(boolean enable);

    boolean getEnableIMValue();

    Observable<List<HomeNewsTitleBean>> getHomeNewsTitle();

    /**
     * SchoolDaoImpl passes the four ints on unchanged and in this order, so callers must keep
     * their argument order matched to the API layer.
     */
    Observable<DataPageResult<HomeNewsBean>> getHomeNewsList(int categoryId, int start, int offset, int limit);
}
