/*
 * Declares the school-side network calls as RxJava 1 Observables, and SchoolAPIImpl builds each
 * one from the Retrofit interface SchoolAPI. Methods that take schoolDomain aim at that school's
 * own host. The rest leave the host to the HTTP setup. Most calls come in pairs, where a _v3
 * method sits beside an older one with a different endpoint and often a different result type.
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
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ISchoolAPI {

    Observable<List<SchoolBanner>> getBanner();

    Observable<List<AppChannel>> getAppChannels();

    Observable<ResponseBody> getDiscoverData();

    Observable<List<DiscoverItemRes.ImageTextMenuBean>> getDiscoverNavData();//发现页图文菜单

    Observable<List<DiscoverItemRes.ImageTextMenuBean>> getDiscoverPosterData();

    Observable<List<DiscoverItemRes.NewsFlashBean>> getDiscoverNewsFlashData();

    Observable<List<PopupAdvert>> getPopupAdvertData();//弹屏广告

    /**
     * Pass schoolDomain without any path, because the implementation appends "/api/" itself; a
     * domain that already ends in "/" would produce a double slash.
     */
    Observable<SchoolToken> getSchoolToken(String schoolDomain);

    Observable<SchoolToken> getSchoolToken_v3(String schoolDomain);

    /**
     * Unlike the token calls, the implementation appends only "/" to schoolDomain here and in
     * getSiteInfo, not "/api/".
     */
    Observable<SystemInfo> getSystemInfo(String schoolDomain);

    Observable<ResponseBody> getSiteInfo(String schoolDomain);//获取站校点信息

    Observable<SchoolInfo> getSchoolSite_v3(String schoolDomain);

    Observable<Boolean> sendSuggestion(String info, String type, String contact);//意见反馈

    Observable<JsonObject> sendSuggestion_v3(String info, String type, String contact);

    Observable<Boolean> registerDevice(Map<String, String> params);//注册设备

    Observable<JsonObject> registerDevice_v3(Map<String, String> params);

    Observable<AppH5MetaBean> getH5Version(String appCode, String moduleCode);//H5app各模块版本信息

    Observable<AppH5MetaBean> getH5Version_v3(String appCode);

    Observable<List<HomeNewsTitleBean>> getHomeNewsTitle();//首页新闻标题

    /**
     * All four ints are sent as query parameters named after them and passed through unchanged;
     * the interface sets no range for them, and start and offset are separate values.
     */
    Observable<DataPageResult<HomeNewsBean>> getHomeNewsList(
            int categoryId, int start, int offset, int limit);//首页新闻列表
}
