/*
 * Implements ISchoolAPI by building a fresh SchoolAPI proxy for each call. Every method starts
 * from HttpUtils.getInstance(), applies any base address or headers before createApi, and then
 * calls the matching endpoint. Each result then passes through RxUtils.switch2Main before it is
 * returned. Older endpoints go through baseOnMapiV2, school-specific ones through setUrl with the
 * caller's domain, and discovery calls add the app-wide token from WeldemexApp; the remaining
 * calls keep HttpUtils' default setup.
 */
package com.weldemex.kuozhi.module.school.dao.api;

import com.weldemex.kuozhi.bean.HomeNewsBean;
import com.weldemex.kuozhi.bean.HomeNewsTitleBean;
import com.weldemex.kuozhi.bean.PopupAdvert;
import com.weldemex.kuozhi.bean.app.AppChannel;
import com.weldemex.kuozhi.bean.app.AppH5MetaBean;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.school.SchoolBanner;
import com.weldemex.kuozhi.bean.school.SchoolInfo;
import com.weldemex.kuozhi.bean.school.SchoolToken;
import com.weldemex.kuozhi.bean.school.SystemInfo;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * The class has no fields, so an instance carries no state of its own; anything shared between
 * calls lives behind HttpUtils.getInstance() or WeldemexApp.app.
 */
public class SchoolAPIImpl implements ISchoolAPI {

    /**
     * This uses baseOnMapiV2, as sendSuggestion, registerDevice and getH5Version do, while their
     * v3 counterparts keep the default base.
     */
    @Override
    public Observable<List<SchoolBanner>> getBanner() {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(SchoolAPI.class)
                .getBanner()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<AppChannel>> getAppChannels() {
        return HttpUtils.getInstance()
                .createApi(SchoolAPI.class)
                .getAppChannels()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResponseBody> getDiscoverData() {
        // WeldemexApp.app.token is read each time this method runs, so a token set later only
        // affects later calls.
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(SchoolAPI.class)
                .getDiscoverData()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<DiscoverItemRes.ImageTextMenuBean>> getDiscoverNavData() {
        // Along with the token, these discovery calls pass the vnd.weldemex.v2+json Accept value.
        // The next three methods repeat the pattern, and dropping it changes the format requested
        // from the server.
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(SchoolAPI.class)
                .getDiscoverNavData()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<DiscoverItemRes.ImageTextMenuBean>> getDiscoverPosterData() {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(SchoolAPI.class)
                .getDiscoverPosterData()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<DiscoverItemRes.NewsFlashBean>> getDiscoverNewsFlashData() {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(SchoolAPI.class)
                .getDiscoverNewsFlashData()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<PopupAdvert>> getPopupAdvertData() {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(SchoolAPI.class)
                .getPopupAdvertData()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SchoolToken> getSchoolToken(String schoolDomain) {
        return HttpUtils.getInstance()
                .setUrl(schoolDomain + "/api/")
                .createApi(SchoolAPI.class)
                .getSchoolToken()
                .compose(RxUtils.switch2Main());
    }

    /**
     * This uses the same /api/ base as getSchoolToken but adds the v2 vendor Accept value and
     * requests app/push_token.
     */
    @Override
    public Observable<SchoolToken> getSchoolToken_v3(String schoolDomain) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .setUrl(schoolDomain + "/api/")
                .createApi(SchoolAPI.class)
                .getSchoolToken_v3()
                .compose(RxUtils.switch2Main());
    }

    /**
     * Only "/" is appended here, so systeminfo?version=2 sits directly under the domain and not
     * under /api/.
     */
    @Override
    public Observable<SystemInfo> getSystemInfo(String schoolDomain) {
        return HttpUtils.getInstance()
                .setUrl(schoolDomain + "/")
                .createApi(SchoolAPI.class)
                .getSystemInfo()
                .compose(RxUtils.switch2Main());
    }

    /**
     * The interface name getSiteInfo maps onto SchoolAPI.getSchoolSite, and the raw body is
     * returned for the caller to parse.
     */
    @Override
    public Observable<ResponseBody> getSiteInfo(String schoolDomain) {
        return HttpUtils.getInstance()
                .setUrl(schoolDomain + "/")
                .createApi(SchoolAPI.class)
                .getSchoolSite()
                .compose(RxUtils.switch2Main());
    }

    /**
     * Here setUrl comes before the Accept header, the reverse of the order in getSchoolToken_v3;
     * both are applied before createApi.
     */
    @Override
    public Observable<SchoolInfo> getSchoolSite_v3(String schoolDomain) {
        return HttpUtils.getInstance()
                .setUrl(schoolDomain + "/api/")
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .createApi(SchoolAPI.class)
                .getSchoolSite_v3()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> sendSuggestion(String info, String type, String contact) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(SchoolAPI.class)
                .sendSuggestion(info, type, contact)
                .compose(RxUtils.switch2Main());
    }

    /**
     * This call has no baseOnMapiV2 step, so it posts to the default base and returns a JsonObject
     * instead of sendSuggestion's Boolean.
     */
    @Override
    public Observable<JsonObject> sendSuggestion_v3(String info, String type, String contact) {
        return HttpUtils.getInstance()
                .createApi(SchoolAPI.class)
                .sendSuggestion_v3(info, type, contact)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> registerDevice(Map<String, String> params) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(SchoolAPI.class)
                .registerDevice(params)
                .compose(RxUtils.switch2Main());
    }

    /**
     * params goes to Retrofit unchanged as form fields, so the same null-entry rejection applies
     * as for registerDevice.
     */
    @Override
    public Observable<JsonObject> registerDevice_v3(Map<String, String> params) {
        return HttpUtils.getInstance()
                .createApi(SchoolAPI.class)
                .registerDevice_v3(params)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AppH5MetaBean> getH5Version(String appCode, String moduleCode) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(SchoolAPI.class)
                .getH5Version(appCode, moduleCode)
                .compose(RxUtils.switch2Main());
    }

    /**
     * No base is set here because SchoolAPI gives this endpoint an absolute address.
     */
    @Override
    public Observable<AppH5MetaBean> getH5Version_v3(String appCode) {
        return HttpUtils.getInstance()
                .createApi(SchoolAPI.class)
                .getH5Version_v3(appCode)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<HomeNewsTitleBean>> getHomeNewsTitle() {
        return HttpUtils.getInstance()
                .createApi(SchoolAPI.class)
                .getHomeNewsTitle()
                .compose(RxUtils.switch2Main());
    }

    /**
     * The arguments are forwarded by position, so swapping start and offset here would send each
     * value under the other's query name.
     */
    @Override
    public Observable<DataPageResult<HomeNewsBean>> getHomeNewsList(int categoryId, int start, int offset, int limit) {
        return HttpUtils.getInstance()
                .createApi(SchoolAPI.class)
                .getHomeNewsList(categoryId, start, offset, limit)
                .compose(RxUtils.switch2Main());
    }
}
