/*
 * Shows an about page in a WebView and opens a debug options dialog from a multi-click gesture.
 * initView sets up the WebView so that links and the back key stay inside it, and loadData then
 * loads the fixed page.
 */
package com.weldemex.kuozhi.ui.setting.about;

import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.widget.dialog.DebugOptionDialog;
import com.weldemex.kuozhi.util.MultiClickForDurationHelper;

public class AboutSchoolActivity extends BaseActivity {
    @BindView(R.id.tv_debug_mode)
    TextView tvDebugMode;
    @BindView(R.id.webView)
    WebView webView;
    private ISchoolService mSchoolService = new SchoolServiceImpl();

    @Override
    protected int layoutId() {
        return R.layout.activity_about_school;
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.about_welcome));
        // JavaScript is enabled, text defaults to UTF-8, and the page's viewport width is
        // honoured.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                return true;
            }
        }); //设置WebView点击网页的链接，自动使用webview内核
        // Only ACTION_DOWN is handled. Back steps through the WebView's history while it has any;
        // returning false otherwise lets the key reach the activity's normal back handling.
        webView.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }

            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        });
        // The helper is built with 3 and 3000 and bound to tvDebugMode, and its callback opens
        // DebugOptionDialog.
        new MultiClickForDurationHelper(3, 3000)
                .bind(tvDebugMode, v -> {
                    new DebugOptionDialog().show(getSupportFragmentManager());
                });
    }

    @Override
    protected void loadData() {
        loadContent();
    }

    /**
     * The URL is logged each time it is loaded.
     */
    private void loadContent() {
        String contractUrl = "http://www.school.example/page/aboutus";
        webView.loadUrl(contractUrl);
        Log.e("sdsd",""+contractUrl);

    }
}
