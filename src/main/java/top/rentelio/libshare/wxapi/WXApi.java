package top.rentelio.libshare.wxapi;

import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * WeChat's open-platform HTTP API. The host is the setting "rentelio.wx.api.host" (a system
 * property), WeChat's own host when unset.
 */
public class WXApi {

    interface Api {

        @GET("sns/oauth2/access_token")
        Observable<Map<String, String>> accessToken(@Query("appid") String appId, @Query("secret") String secret,
                                                    @Query("code") String code, @Query("grant_type") String grantType);
    }

    private final String appId;

    private final String appSecret;

    private final Api api;

    private WXApi(String appId, String appSecret) {

        this.appId = appId;
        this.appSecret = appSecret;
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("rentelio.wx.api.host", "https://api.weixin.qq.com") + "/")
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(Api.class);
    }

    public static WXApi Create(String appId, String appSecret) {

        return new WXApi(appId, appSecret);
    }

    /**
     * Exchanges a login code: the map holds access_token and openid, or errcode and errmsg.
     */
    public Observable<Map<String, String>> accessToken(String code) {

        return api.accessToken(appId, appSecret, code, "authorization_code");
    }
}
