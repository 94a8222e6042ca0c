/*
 * Returns the result of setUrl so callers can go on to createApi. A url that already ends in a
 * slash is passed on unchanged, while host/api becomes host/api/.
 */
package com.weldemex.kuozhi.module.user.dao.helper;

import com.weldemex.kuozhi.util.http.HttpUtils;

/**
 * 按调用方给的地址构建接口，不用默认的学校地址
 */
public class HttpHelper {

    public static HttpUtils createHttpInstance(String url) {
        // Retrofit 的 baseUrl 须以 / 结尾
        return HttpUtils.getInstance().setUrl(url.endsWith("/") ? url : url + "/");
    }
}
