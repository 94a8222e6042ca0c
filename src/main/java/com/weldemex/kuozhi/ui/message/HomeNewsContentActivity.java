/*
 * Shows one news article passed as the serializable "news" extra: its title and publish time go
 * into text views, and its HTML body is placed in an asset template and loaded into a WebView. The
 * WebView has JavaScript enabled and a set of named bridge actions registered. Any link the page
 * tries to open goes to HTML5WebViewActivity instead of loading in place. Back first steps through
 * web history, and the share icon builds a share from the article's title, body, thumbnail and id.
 */
package com.weldemex.kuozhi.ui.message;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.HomeNewsBean;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.widget.MyToolBar;
import com.weldemex.kuozhi.util.ShareHelper;
import com.weldemex.kuozhi.util.webview.html5.JsBridge;
import com.weldemex.kuozhi.util.webview.html5.action.JsCall;
import com.weldemex.kuozhi.util.webview.html5.action.JsClose;
import com.weldemex.kuozhi.util.webview.html5.action.JsDeviceInfo;
import com.weldemex.kuozhi.util.webview.html5.action.JsErrorAction;
import com.weldemex.kuozhi.util.webview.html5.action.JsLearnTaskAction;
import com.weldemex.kuozhi.util.webview.html5.action.JsLinkClassroom;
import com.weldemex.kuozhi.util.webview.html5.action.JsLinkCourseAction;
import com.weldemex.kuozhi.util.webview.html5.action.JsLinkItemBankExerciseAction;
import com.weldemex.kuozhi.util.webview.html5.action.JsLinkItemBankExerciseTaskAction;
import com.weldemex.kuozhi.util.webview.html5.action.JsLoginUserAction;
import com.weldemex.kuozhi.util.webview.html5.action.JsSelectPhoto;
import com.weldemex.kuozhi.util.webview.html5.action.JsTakePhoto;
import com.weldemex.kuozhi.util.webview.html5.action.JsTitleAction;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import utils.FileIOUtils;

public class HomeNewsContentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.web_content)
    WebView webContent;

    private HomeNewsBean mNews;

    @Override
    protected int layoutId() {
        return R.layout.activity_home_news_content;
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("资讯");
        MyToolBar myToolBar = findViewById(R.id.toolBar);
        // The toolbar's navigation button goes through onBackPressed, so it also steps back
        // through web history first.
        myToolBar.setNavigationOnClickListener(v -> onBackPressed());
        initWebView();
    }

    private void initWebView() {
        // Binds the bridge to this activity and webContent, then maps each action name the page's
        // script can call to a handler class.
        JsBridge.getInstance()
                .init(this, webContent)
                .addJsAction("kuozhi_device_info", JsDeviceInfo.class)
                .addJsAction("kuozhi_login_user", JsLoginUserAction.class)
                .addJsAction("kuozhi_call", JsCall.class)
                .addJsAction("kuozhi_close", JsClose.class)
                .addJsAction("kuozhi_native_header", JsTitleAction.class)
                .addJsAction("kuozhi_h5_error", JsErrorAction.class)
                .addJsAction("kuozhi_learn_task", JsLearnTaskAction.class)
                .addJsAction("kuozhi_take_photo", JsTakePhoto.class)
                .addJsAction("kuozhi_select_photo", JsSelectPhoto.class)
                .addJsAction("kuozhi_course", JsLinkCourseAction.class)
                .addJsAction("kuozhi_classroom", JsLinkClassroom.class)
                .addJsAction("kuozhi_itembank", JsLinkItemBankExerciseAction.class)
                .addJsAction("kuozhi_itembank_task", JsLinkItemBankExerciseTaskAction.class);

        WebSettings webSettings = webContent.getSettings();
        // JavaScript must be on for the page to reach the bridge actions.
        webSettings.setJavaScriptEnabled(true);
        webContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops this WebView from loading the URL, so the article view
                // stays on the template page.
                HTML5WebViewActivity.toActivity(HomeNewsContentActivity.this, url);
                return true;
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Bundle bundle = getIntent().getExtras();
        // The "news" extra must be present and hold a HomeNewsBean, because every later step reads
        // mNews.
        mNews = (HomeNewsBean) bundle.getSerializable("news");
        tvTitle.setText(mNews.getTitle());
        try {
            // Here the time includes hours, minutes and seconds, unlike the date-only format in
            // the list rows.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tvDate.setText(sdf.format(mNews.getPublishedTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String html = getHtmlData(mNews.getBody());
        // Loaded with a null base URL and a null history URL.
        webContent.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private String getHtmlData(String bodyHTML) {
        try {
            String html = FileIOUtils.readFile(getContext().getAssets().open("template2.html"));
            // String.replace swaps every occurrence of %content% for the body; if the template
            // cannot be read, the bare body is returned instead.
            html = html.replace("%content%", bodyHTML);
            return html;
        } catch (IOException e) {
            e.printStackTrace();
            return bodyHTML;
        }
    }

    @Override
    public void onBackPressed() {
        if (webContent.canGoBack()) {
            webContent.goBack();
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.iv_share)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_share) {
            share();
        }
    }

    private void share() {
        try {
            ShareHelper.builder().init(getContext())
                    .setTitle(mNews.getTitle())
                    .setText(mNews.getBody())
                    .setImageUrl(mNews.getThumb().replace("public://", WeldemexApp.app.host + "/files/"))
                    .setUrl(WeldemexApp.app.host + "/article/" + mNews.getId())
                    .build().share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
