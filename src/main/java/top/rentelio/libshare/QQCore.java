/*
 * Wraps the Tencent SDK for sharing to QQ and QZone. Init must run before Share, because it
 * creates the static Tencent instance that Share calls. IsInstalled instead reads the package list
 * through ShareUtils.appContext, so it needs ShareUtils.Init to have run. The outcome of a share
 * goes to uiListener, which only logs it.
 */
package top.rentelio.libshare;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Locale;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class QQCore {

    static final String TAG = QQCore.class.getName();

    static final String APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Receives the result of shareToQQ. Each callback only writes a debug log, so callers of Share
     * learn nothing about success, cancellation or failure.
     */
    static final IUiListener uiListener = new IUiListener() {

        @Override
        public void onComplete(Object o) {

            Log.d(TAG, "onComplete: " + o);
        }

        @Override
        public void onError(UiError uiError) {

            Log.d(TAG, String.valueOf(uiError));

        }

        @Override
        public void onCancel() {

            Log.d(TAG, "onCancel: ");
        }

        @Override
        public void onWarning(int i) {

            Log.d(TAG, "onWarning: code=" + i);
        }

    };

    static final IRequestListener reqListener = new IRequestListener() {


        @Override
        public void onComplete(JSONObject jsonObject) {

        }

        @Override
        public void onHttpStatusException(HttpUtils.HttpStatusException e) {

        }

        @Override
        public void onIOException(IOException e) {

        }

        @Override
        public void onMalformedURLException(MalformedURLException e) {

        }

        @Override
        public void onJSONException(JSONException e) {

        }

        @Override
        public void onConnectTimeoutException(ConnectTimeoutException e) {

        }

        @Override
        public void onSocketTimeoutException(SocketTimeoutException e) {

        }

        @Override
        public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {

        }

        @Override
        public void onUnknowException(Exception e) {

        }
    };

    private static Tencent mTencent;

    /**
     * The third argument names this app's FileProvider authority for the SDK. A later call
     * replaces the instance, and Share called before any Init fails on the null mTencent.
     */
    public static void Init(Context context) {

        mTencent = Tencent.createInstance(APP_ID, context, "com.rentelio.app.fileprovider");
    }

    /**
     * Fills the bundle keys the SDK reads: the title, a summary taken from data.text, the target
     * URL and one image.
     */
    public static void Share(ShareData data, Activity act) {

        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", data.title);
        bundle.putString("summary", data.text);
        bundle.putString("targetUrl", data.url);
        // A remote image is sent as is; otherwise the local file.
        bundle.putString("imageUrl", data.imageUrl != null ? data.imageUrl : data.imagePath);
        // Example: target QZone puts cflag 1, while QQ or any other target puts 2. ShareUtils
        // routes only QQ and QZone here.
        int shareType = data.target.equals(ShareTarget.QZone) ? 1 : 2;
        bundle.putInt("cflag", shareType);

        mTencent.shareToQQ(act, bundle, uiListener);
    }

    /**
     * Scans every installed package and compares each name, lower-cased, with the mobile QQ
     * package. A missing PackageManager counts as not installed.
     */
    public static boolean IsInstalled() {
        final PackageManager packageManager = ShareUtils.appContext.getApplicationContext().getPackageManager();
        if (packageManager == null) {
            return false;
        }
        final List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (PackageInfo info : packageInfos) {
            if ("com.tencent.mobileqq".equals(info.packageName.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }
}
