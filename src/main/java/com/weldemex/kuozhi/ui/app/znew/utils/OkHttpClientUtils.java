/*
 * Runs GET requests asynchronously with OkHttp and posts the body text or error text to a Handler.
 * As a result, CallBack methods run on the looper of the thread that created the instance rather
 * than on OkHttp's worker thread. Relative paths, such as the two URL constants, are prefixed with
 * the app host. Each getDataByGet call replaces the stored callback, and the Handler delivers
 * every result to whichever callback was set last.
 */
package com.weldemex.kuozhi.ui.app.znew.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.URLUtil;

import com.weldemex.kuozhi.ui.app.WeldemexApp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientUtils {
    private CallBack callBack;
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 carries the exception text to onError; any other value carries the response
            // body to onSuccess.
            if (msg.what == 0) {
                String data = (String) msg.obj;
                callBack.onError(data);
            } else {
                String data = (String) msg.obj;
                callBack.onSuccess(data);
            }
        }
    };

    public Call getDataByGet(String url, CallBack callBack) {
        this.callBack = callBack;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().header("Accept", "application/vnd.weldemex.v2+json").url(!URLUtil.isNetworkUrl(url) ? WeldemexApp.app.host + url : url).get()
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("onResponse", "onFailure: " + e.getMessage());
                Message message = new Message();
                message.what = 0;
                message.obj = e.toString();
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every HTTP response, including error status codes, reaches onSuccess with its
                // body; only transport failures reach onError.
                String jsonData = response.body().string();
                Log.e("onResponse", "onResponse: " + jsonData);
                Message message = new Message();
                message.what = 1;
                message.obj = jsonData;
                handler.sendMessage(message);
            }
        });
        return call;
    }

    public interface CallBack {
        void onError(String message);

        void onSuccess(String message);
    }

    public static final String initClassUrl = "/api/appnav";

    public static final String updateAppUrl = "/api/Appversion";//更新
}
