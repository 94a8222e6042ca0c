/*
 * Implements the school data contract by delegation alone. Each Observable-returning call goes to
 * a SchoolAPIImpl. Each synchronous read or write of the current school, history, API token, site
 * info, discover cache, splash markers and IM flag goes to a SchoolSharedPrefImpl. No method
 * transforms, caches or combines results, so any parsing, error handling or threading comes from
 * those two helpers or from the caller's subscription.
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
import com.weldemex.kuozhi.module.school.dao.api.ISchoolAPI;
import com.weldemex.kuozhi.module.school.dao.api.SchoolAPIImpl;
import com.weldemex.kuozhi.module.school.dao.file.ISchoolSharedPref;
import com.weldemex.kuozhi.module.school.dao.file.SchoolSharedPrefImpl;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class SchoolDaoImpl implements ISchoolDao {

    /**
     * Both helpers are created with each instance and never reassigned, so swapping either
     * implementation means editing this class.
     */
    private ISchoolAPI siteApi = new SchoolAPIImpl();
    private ISchoolSharedPref mSchoolSharedPref = new SchoolSharedPrefImpl();

    @Override
    public Observable<List<SchoolBanner>> getBanner() {
        return siteApi.getBanner();
    }

    @Override
    public Observable<List<AppChannel>> getAppChannels() {
        return siteApi.getAppChannels();
    }

    @Override
    public Observable<ResponseBody> getDiscoverData() {
        return siteApi.getDiscoverData();
    }

    @Override
    public Observable<List<DiscoverItemRes.ImageTextMenuBean>> getDiscoverNavData() {
        return siteApi.getDiscoverNavData();
    }

    @Override
    public Observable<List<DiscoverItemRes.ImageTextMenuBean>> getDiscoverPosterData() {
        return siteApi.getDiscoverPosterData();
    }

    @Override
    public Observable<List<DiscoverItemRes.NewsFlashBean>> getDiscoverNewsFlashData() {
        return siteApi.getDiscoverNewsFlashData();
    }

    @Override
    public Observable<List<PopupAdvert>> getPopupAdvertData() {
        return siteApi.getPopupAdvertData();
    }

    /**
     * The parameter is named url here and urlToken in the interface; it reaches the API layer
     * untouched.
     */
    @Override
    public Observable<SchoolToken> getSchoolToken(String url) {
        return siteApi.getSchoolToken(url);
    }

    /**
     * Forwarded the same way as the older token call; the caller decides which of the two to use.
     */
    @Override
    public Observable<SchoolToken> getSchoolToken_v3(String url) {
        return siteApi.getSchoolToken_v3(url);
    }

    @Override
    public Observable<SystemInfo> getSystemInfo(String urlSystem) {
        return siteApi.getSystemInfo(urlSystem);
    }

    /**
     * Hands back the raw response body; the subscriber must parse it.
     */
    @Override
    public Observable<ResponseBody> getSiteInfo(String urlEntry) {
        return siteApi.getSiteInfo(urlEntry);
    }

    @Override
    public Observable<SchoolInfo> getSchoolSite_v3(String url) {
        return siteApi.getSchoolSite_v3(url);
    }

    /**
     * A synchronous read through the preference helper; whatever it returns, including when no
     * school was saved, comes back unchanged.
     */
    @Override
    public SchoolInfo getCurrentSchool() {
        return mSchoolSharedPref.getCurrentSchool();
    }

    @Override
    public Observable<Boolean> sendSuggestion(String info, String type, String contact) {
        return siteApi.sendSuggestion(info, type, contact);
    }

    @Override
    public Observable<JsonObject> sendSuggestion_v3(String info, String type, String contact) {
        return siteApi.sendSuggestion_v3(info, type, contact);
    }

    @Override
    public void saveSchoolHistory(SchoolHistory siteBean) {
        mSchoolSharedPref.saveSchoolHistory(siteBean);
    }

    /**
     * The Context is passed straight to the preference helper; this class keeps no reference to
     * it.
     */
    @Override
    public void saveApiToken(Context context, String apiToken) {
        mSchoolSharedPref.saveApiToken(context, apiToken);
    }

    @Override
    public void saveCurrentSiteInfo(SiteInfo siteInfo) {
        mSchoolSharedPref.saveCurrentSiteInfo(siteInfo);
    }

    @Override
    public Observable<Boolean> registerDevice(Map<String, String> params) {
        return siteApi.registerDevice(params);
    }

    /**
     * The form map is forwarded as given, so any required keys must be set by the caller.
     */
    @Override
    public Observable<JsonObject> registerDevice_v3(Map<String, String> params) {
        return siteApi.registerDevice_v3(params);
    }

    @Override
    public Observable<AppH5MetaBean> getH5Version(String version, String higherVersion) {
        return siteApi.getH5Version(version, higherVersion);
    }

    @Override
    public Observable<AppH5MetaBean> getH5Version_v3(String version) {
        return siteApi.getH5Version_v3(version);
    }

    @Override
    public List<SchoolHistory> getSchoolHistories() {
        return mSchoolSharedPref.getSchoolHistories();
    }

    /**
     * getDiscoverDataToCache below reads the string back through the same preference helper
     * instance.
     */
    @Override
    public void saveDiscoverDataToCache(String data) {
        mSchoolSharedPref.saveDiscoverDataToCache(data);
    }

    @Override
    public String getDiscoverDataToCache() {
        return mSchoolSharedPref.getDiscoverDataToCache();
    }

    /**
     * Splash presence is checked per version, and saveSplash records it for that same version;
     * both pass the Context through.
     */
    @Override
    public boolean isSplashExist(Context context, String version) {
        return mSchoolSharedPref.isSplashExist(context,version);
    }

    @Override
    public void saveSplash(Context context, String version) {
        mSchoolSharedPref.saveSplash(context,version);
    }

    /**
     * The IM flag getter and setter go through the same preference helper instance held by this
     * DAO.
     */
    @Override
    public boolean getEnableIMValue() {
        return mSchoolSharedPref.getEnableIMValue();
    }

    @Override
    public void setEnableIMValue(boolean enable) {
        mSchoolSharedPref.setEnableIMValue(enable);
    }

    @Override
    public Observable<List<HomeNewsTitleBean>> getHomeNewsTitle() {
        return siteApi.getHomeNewsTitle();
    }

    /**
     * The four ints go on in the order they arrive, so the API layer's parameter order decides
     * what each one means.
     */
    @Override
    public Observable<DataPageResult<HomeNewsBean>> getHomeNewsList(int categoryId, int start, int offset, int limit) {
        return siteApi.getHomeNewsList(categoryId, start, offset,limit);
    }

}
