/*
 * Shows an HTML string passed in the starting intent inside the layout's web view, with the
 * toolbar title also taken from the intent.
 */
package com.weldemex.kuozhi.ui.app.webview;

import android.webkit.WebView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;

/**
 * 显示一段 HTML：extras 里 "content" 是内容，"title" 是标题
 */
public class WebViewDataActivity extends BaseActivity<IBasePresenter> {

    @Override
    protected int layoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        initToolBar(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webView);
        // Loads the string itself rather than a URL, declared as UTF-8 HTML, with no base or
        // history URL given.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
    }
}
