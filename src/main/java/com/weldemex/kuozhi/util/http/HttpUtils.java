/*
 * Each getInstance call starts a separate builder. createApi copies the headers collected so far
 * into an interceptor and builds a Retrofit service on a client derived from one shared
 * OkHttpClient.
 */
package com.weldemex.kuozhi.util.http;

import com.weldemex.kuozhi.ui.app.WeldemexApp;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit 接口的构建器。每次 getInstance() 都是新的构建器：默认地址是 host + "/api/"，
 * 请求头只属于这一次调用；baseOnApi、baseOnMapiV2 和 setUrl 只换地址，不清除已加的请求头。
 */
public class HttpUtils {

    public static final String TOKEN_HEADER = "X-Auth-Token";

    /**
     * Clients made by newBuilder share this client's connection pool and dispatcher, so the
     * per-call clients stay cheap.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String mBaseUrl = WeldemexApp.app.host + "/api/";
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    public static HttpUtils getInstance() {
        return new HttpUtils();
    }

    public HttpUtils baseOnApi() {
        return setUrl(WeldemexApp.app.host + "/api/");
    }

    public HttpUtils baseOnMapiV2() {
        return setUrl(WeldemexApp.app.host + "/mapi_v2/");
    }

    /**
     * Retrofit rejects a base URL whose path does not end in '/', so callers must pass the
     * trailing slash.
     */
    public HttpUtils setUrl(String url) {
        mBaseUrl = url;
        return this;
    }

    public HttpUtils addTokenHeader(String token) {
        return addTokenHeader(TOKEN_HEADER, token);
    }

    public HttpUtils addTokenHeader(String name, String value) {
        // A null value adds nothing, and a repeated name replaces the earlier value.
        if (value != null) {
            mHeaders.put(name, value);
        }
        return this;
    }

    public <T> T createApi(Class<T> clazz) {
        // The copy freezes the headers, so addTokenHeader calls made after createApi do not reach
        // services already created.
        final Map<String, String> headers = new LinkedHashMap<>(mHeaders);
        OkHttpClient client = CLIENT.newBuilder().addInterceptor(chain -> {
            Request.Builder builder = chain.request().newBuilder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any header of the same name that the service method set.
                builder.header(header.getKey(), header.getValue());
            }
            return chain.proceed(builder.build());
        }).build();
        return new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(clazz);
    }
}
