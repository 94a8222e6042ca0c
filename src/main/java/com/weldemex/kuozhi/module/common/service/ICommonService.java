package com.weldemex.kuozhi.module.common.service;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Plain URL requests and image uploads, each result delivered through an RxJava Observable.
 */
public interface ICommonService {

    /**
     * @param url 请求的URL
     * @return 请求后返回的数据对应的Responsebody的对象
     */
    Observable<ResponseBody> requestUrl(String url);

    /**
     * @param url    请求的URL
     * @param params 表单
     * @return 请求后返回的数据对应的Responsebody的对象
     */
    Observable<ResponseBody> requestUrl(String url, Map<String, String> params);


    /**
     * 返回的HashMap的value均为String类型
     * code:返回code为“200”表示成功
     * message:返回图片完整路径
     * id:返回的id，不一定所有版本都有
     *
     * @param file 要上传的图片
     */
    Observable<HashMap<String, String>> uploadImage(File file, String token);

    /**
     * @param url      请求的URL
     * @param params   表单
     * @param headers  请求头
     * @return 请求后返回的数据对应的Responsebody的对象
     */
    Observable<ResponseBody> requestUrl(String url, Map<String, String> params, Map<String, String> headers);

    /**
     * Like requestUrl(url), but the body arrives as a String instead of a ResponseBody.
     */
    Observable<String> requestUrlToString(String url);

    Observable<ResponseBody> uploadQiuniu(String url, RequestBody body,String cookie);
    Observable<JsonObject> uploadCourseImage(String url, File file);
}
