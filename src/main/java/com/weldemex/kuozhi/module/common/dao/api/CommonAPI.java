/*
 * Declares Retrofit endpoints as RxJava Observables, so nothing is sent until a caller subscribes.
 * Fixed paths resolve against the base URL of whichever Retrofit instance builds this interface.
 */
package com.weldemex.kuozhi.module.common.dao.api;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface CommonAPI {

    @POST("upload/default")
    Observable<HashMap<String, String>> uploadImage(@Body RequestBody file);


    @POST("files")
    Observable<JsonObject> uploadImage_v3(@Body RequestBody file);


    @POST("File")
    Observable<JsonObject> uploadCourseImage(@Body RequestBody file);

    @POST()
    Observable<ResponseBody> upload(@Url String url, @Body RequestBody file);

    @FormUrlEncoded
    @POST()
    Observable<ResponseBody> requestUrl(@Url String url, @FieldMap Map<String, String> queryMap);

    @GET()
    Observable<String> requestUrlToString(@Url String url);

    /**
     * This overload shares its name with the form POST above; the argument count picks a GET with
     * no body or a url-encoded POST with one field per map entry.
     */
    @GET()
    Observable<ResponseBody> requestUrl(@Url String url);

}
