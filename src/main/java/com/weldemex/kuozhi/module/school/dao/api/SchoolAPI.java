/*
 * Maps each network call onto an HTTP endpoint through Retrofit annotations, so Retrofit builds
 * the request from the method's path, static query, headers, form fields and path or query
 * arguments. Paths without a scheme are relative and resolve against the base address of the
 * Retrofit instance that creates the proxy, which SchoolAPIImpl chooses per call. The H5 version
 * check uses an absolute address instead. Retrofit's RxJava adapter issues a request when its
 * Observable is subscribed, not when the method is called.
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

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface SchoolAPI {

    /**
     * The fixed value 1 is sent as the Cache-Control header on this request and on getAppChannels
     * only; no other method here adds a header.
     */
    @Headers("Cache-Control:1")
    @GET("School/getSchoolBanner")
    Observable<List<SchoolBanner>> getBanner();

    @Headers("Cache-Control:1")
    @GET("app/channels")
    Observable<List<AppChannel>> getAppChannels();

    /**
     * format=list is part of the fixed relative path, and the raw ResponseBody comes back so the
     * caller does its own parsing.
     */
    @GET("pages/apps/discoveries?format=list")
    Observable<ResponseBody> getDiscoverData();

    @GET("Graphic")
    Observable<List<DiscoverItemRes.ImageTextMenuBean>> getDiscoverNavData();//发现页图文菜单

    @GET("Imagec")
    Observable<List<DiscoverItemRes.ImageTextMenuBean>> getDiscoverPosterData();

    @GET("NewsFlash")
    Observable<List<DiscoverItemRes.NewsFlashBean>> getDiscoverNewsFlashData();

    @GET("Popup")
    Observable<List<PopupAdvert>> getPopupAdvertData();//弹屏广告

    /**
     * There is no domain parameter: the school host comes from the base address that SchoolAPIImpl
     * sets before it calls createApi.
     */
    @GET("mobileschools/token")
    Observable<SchoolToken> getSchoolToken();

    @GET("systeminfo?version=2")
    Observable<SystemInfo> getSystemInfo();

    @GET("School/getSchoolSite")
    Observable<ResponseBody> getSchoolSite();

    /**
     * The static query asks for two setting types, site and mobile, in a single request, and the
     * result is converted straight into SchoolInfo.
     */
    @GET("settings?types[0]=site&types[1]=mobile")
    Observable<SchoolInfo> getSchoolSite_v3();

    /**
     * This is a form-encoded POST: the three strings go into the body as the info, type and
     * contact fields, and sendSuggestion_v3 sends the same fields to app/suggestions.
     */
    @FormUrlEncoded
    @POST("School/sendSuggestion")
    Observable<Boolean> sendSuggestion(
            @Field("info") String info,
            @Field("type") String type,
            @Field("contact") String contact
    );

    @FormUrlEncoded
    @POST("app/suggestions")
    Observable<JsonObject> sendSuggestion_v3(
            @Field("info") String info,
            @Field("type") String type,
            @Field("contact") String contact
    );

    /**
     * Each map entry becomes one form field, and Retrofit rejects a null key or value with an
     * IllegalArgumentException while building the request.
     */
    @FormUrlEncoded
    @POST("School/registDevice")
    Observable<Boolean> registerDevice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/devices")
    Observable<JsonObject> registerDevice_v3(@FieldMap Map<String, String> params);

    /**
     * appCode fills the {appCode} segment and moduleCode is sent as the code query, so appCode a
     * with moduleCode b gives mobile/a/version?code=b.
     */
    @GET("mobile/{appCode}/version")
    Observable<AppH5MetaBean> getH5Version(
            @Path("appCode") String appCode,
            @Query("code") String moduleCode
    );

    /**
     * An absolute URL replaces the base address, so this call ignores any host chosen by setUrl or
     * baseOnMapiV2; appCode fills the part before -html5-main.
     */
    @GET("https://www.updates.example/version/{appCode}-html5-main")
    Observable<AppH5MetaBean> getH5Version_v3(@Path("appCode") String appCode);

    @GET("article_categories")
    Observable<List<HomeNewsTitleBean>> getHomeNewsTitle();

    //获取站校点的token
    @GET("app/push_token")
    Observable<SchoolToken> getSchoolToken_v3();

    //首页新闻列表
    @GET("articles")
    Observable<DataPageResult<HomeNewsBean>> getHomeNewsList(
            @Query("categoryId") int categoryId, @Query("start") int start,
            @Query("offset") int offset, @Query("limit") int limit
    );

    //传入完整url请求
    @GET
    Observable<ResponseBody> parse(@Url String url);
}
