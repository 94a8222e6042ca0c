/*
 * One bridge serves the whole app: actions registered by name are shared by every WebView, and the
 * single RxBus subscription made in the constructor is never removed. A postMessage with a known
 * name moves to the main thread, records its WebView as the caller and creates a new action
 * instance. Results an action posts therefore go back to the page that called most recently.
 */
package com.weldemex.kuozhi.util.webview.html5;

import android.annotation.SuppressLint;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.weldemex.kuozhi.util.RxBus;

import java.util.HashMap;
import java.util.Map;

/**
 * H5 页面与原生的桥：页面调用 window.kuozhi.postMessage(动作名, 参数 JSON)，原生执行该名字注册的 JsAction；
 * 动作经 RxBus 发出的 HandleResult 以 window.kuozhiCallback(结果 JSON) 回传给最近一次调用的页面
 */
public class JsBridge {

    private static final String TAG = "JsBridge";
    private static final JsBridge INSTANCE = new JsBridge();

    /**
     * Read from the JavaBridge thread in postMessage, and registering a name again replaces the
     * earlier class.
     */
    private final Map<String, Class<? extends JsAction>> mActions = new HashMap<>();
    private WebView mCallerWebView;

    private JsBridge() {
        RxBus.getInstance().toObservable(HandleResult.class).subscribe(result -> {
            if (mCallerWebView != null) {
                // Results posted from the main thread, as actions do, arrive here on that thread,
                // which evaluateJavascript requires.
                mCallerWebView.evaluateJavascript("window.kuozhiCallback(" + new Gson().toJson(result) + ")", null);
            }
        });
    }

    public static JsBridge getInstance() {
        return INSTANCE;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public JsBridge init(AppCompatActivity activity, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        // The name "kuozhi" becomes window.kuozhi in the page.
        webView.addJavascriptInterface(new JsInterface(activity, webView), "kuozhi");
        return this;
    }

    public JsBridge addJsAction(String name, Class<? extends JsAction> action) {
        mActions.put(name, action);
        return this;
    }

    /**
     * 注入页面的 window.kuozhi，每个 WebView 一个
     */
    public class JsInterface {
        private final AppCompatActivity mActivity;
        private final WebView mWebView;

        JsInterface(AppCompatActivity activity, WebView webView) {
            mActivity = activity;
            mWebView = webView;
        }

        @JavascriptInterface
        public void postMessage(String name, String params) {
            Class<? extends JsAction> action = mActions.get(name);
            if (action == null) {
                Log.w(TAG, "no action " + name);
                return;
            }
            // 页面的调用来自 JavaBridge 线程，动作要弹框、开页面，放到主线程执行
            mActivity.runOnUiThread(() -> {
                // Set before the action runs, so a result the action posts right away reaches this
                // WebView.
                mCallerWebView = mWebView;
                try {
                    // newInstance needs a public no-argument constructor. That failure, and
                    // anything handleAction throws such as a missing JSON key, is only logged.
                    action.newInstance().handleAction(mActivity, params);
                } catch (Exception e) {
                    Log.e(TAG, name + " failed", e);
                }
            });
        }
    }
}
