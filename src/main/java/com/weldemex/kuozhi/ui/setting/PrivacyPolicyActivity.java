/*
 * Shows a privacy policy in a WebView. initView finds the view, and loadData then loads the
 * address returned by initWebviewUrl, which subclasses may override. launch builds an implicit
 * intent for ACTION limited to the app's own package, so whichever activity declares that action
 * in the manifest opens.
 */
package com.weldemex.kuozhi.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;

/**
 * 隐私政策页：WebView 打开 initWebviewUrl() 的地址。
 * launch 打开应用清单里接收 ACTION 的页面（白标应用的子类）
 */
public class PrivacyPolicyActivity extends BaseActivity<IBasePresenter> {

    public static final String ACTION = "com.weldemex.kuozhi.action.PRIVACY";

    protected WebView mWebView;

    public static void launch(Context context) {
        context.startActivity(new Intent(ACTION).setPackage(context.getPackageName()));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        initToolBar("隐私政策");
        mWebView = findViewById(R.id.webView);
    }

    @Override
    protected void loadData() {
        mWebView.loadUrl(initWebviewUrl());
    }

    /**
     * 默认是学校的隐私政策页
     */
    protected String initWebviewUrl() {
        // The address is built from the app's host, so the page follows the server the app is
        // configured to use.
        return WeldemexApp.app.host + "/page/privacy";
    }

    /**
     * 本应用自己的隐私政策页
     */
    public String getCustomUrl() {
        return getString(R.string.privacy_policy_url);
    }
}
