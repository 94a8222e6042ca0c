/*
 * Each method is one chain: take the HttpUtils instance, set any headers or base, create
 * CommonAPI, make the call and compose RxUtils.switch2Main. Every chain configures the instance
 * before createApi. Token handling differs by method. Some pass a bare token to the one-argument
 * addTokenHeader, uploadImage names the header token, and uploadQiuniu sends a Cookie.
 * uploadCourseImage gets its instance from HttpHelper for the given url rather than from
 * HttpUtils.getInstance().
 */
package com.weldemex.kuozhi.module.common.dao;

import com.weldemex.kuozhi.module.common.dao.api.CommonAPI;
import com.weldemex.kuozhi.module.user.dao.helper.HttpHelper;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Builds CommonAPI like the *APIImpl classes do. Urls passed in are absolute, so they ignore the
 * base; files go up as a multipart form with a single "file" part.
 */
public class CommonDaoImpl implements ICommonDao {

    private static RequestBody fileBody(File file) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
    }

    /**
     * Adds no headers and does not change the base, and the caller gets the raw ResponseBody
     * unparsed.
     */
    @Override
    public Observable<ResponseBody> requestUrl(String url) {
        return HttpUtils.getInstance()
                .createApi(CommonAPI.class)
                .requestUrl(url)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Same request as requestUrl(String), but CommonAPI's method gives the body back as a String.
     */
    @Override
    public Observable<String> requestUrlToString(String url) {
        return HttpUtils.getInstance()
                .createApi(CommonAPI.class)
                .requestUrlToString(url)
                .compose(RxUtils.switch2Main());
    }

    /**
     * params go to CommonAPI.requestUrl as its second argument; how they are encoded is decided by
     * that declaration.
     */
    @Override
    public Observable<ResponseBody> requestUrl(String url, Map<String, String> params) {
        return HttpUtils.getInstance()
                .createApi(CommonAPI.class)
                .requestUrl(url, params)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResponseBody> requestUrl(String url, Map<String, String> params, Map<String, String> headers) {
        HttpUtils httpUtils = HttpUtils.getInstance();
        // Each entry is set through addTokenHeader(key, value) before createApi. headers must not
        // be null, because its entrySet is read directly. An empty map adds nothing and behaves
        // like requestUrl(url, params).
        for (Map.Entry<String, String> header : headers.entrySet()) {
            httpUtils.addTokenHeader(header.getKey(), header.getValue());
        }
        return httpUtils.createApi(CommonAPI.class)
                .requestUrl(url, params)
                .compose(RxUtils.switch2Main());
    }

    /**
     * token goes to the one-argument addTokenHeader, unlike uploadImage, which sets it under the
     * explicit name token.
     */
    @Override
    public Observable<JsonObject> uploadImage_v3(String token, File file) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CommonAPI.class)
                .uploadImage_v3(fileBody(file))
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HashMap<String, String>> uploadImage(File file, String token) {
        // The mapi_v2 endpoints take the token in a "token" header, as User/logout does.
        return HttpUtils.getInstance()
                .addTokenHeader("token", token)
                .baseOnMapiV2()
                .createApi(CommonAPI.class)
                .uploadImage(fileBody(file))
                .compose(RxUtils.switch2Main());
    }

    /**
     * The cookie is sent as a Cookie header, and body is passed through as given rather than built
     * by fileBody.
     */
    @Override
    public Observable<ResponseBody> uploadQiuniu(String url, RequestBody body, String cookie) {
        return HttpUtils.getInstance()
                .addTokenHeader("Cookie", cookie)
                .createApi(CommonAPI.class)
                .upload(url, body)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> uploadCourseImage(String url, File file) {
        // "File" is one of the capitalised endpoints, which take the v2 Accept value and the app
        // token, here under the given url.
        return HttpHelper.createHttpInstance(url)
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CommonAPI.class)
                .uploadCourseImage(fileBody(file))
                .compose(RxUtils.switch2Main());
    }

    /**
     * Uses the same header form as uploadImage_v3, but sends to the caller's url and returns the
     * raw body.
     */
    @Override
    public Observable<ResponseBody> upload(String url, File file, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CommonAPI.class)
                .upload(url, fileBody(file))
                .compose(RxUtils.switch2Main());
    }
}
