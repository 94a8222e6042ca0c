/*
 * Contract for generic url requests and file uploads. Each method returns an rx Observable of a
 * raw body, a String, a JsonObject or a String map, depending on how that endpoint's answer is
 * read.
 */
package com.weldemex.kuozhi.module.common.dao;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

public interface ICommonDao {

    Observable<ResponseBody> requestUrl(String url);

    Observable<String> requestUrlToString(String url);

    Observable<ResponseBody> requestUrl(String url, Map<String, String> params);

    Observable<ResponseBody> requestUrl(String url, Map<String, String> params, Map<String, String> headers);

    Observable<JsonObject> uploadImage_v3(String token, File file);

    Observable<HashMap<String, String>> uploadImage(File file, String token);

    Observable<ResponseBody> uploadQiuniu(String url, RequestBody body, String cookie);

    Observable<JsonObject> uploadCourseImage(String url, File file);

    Observable<ResponseBody> upload(String url, File file, String token);
}
