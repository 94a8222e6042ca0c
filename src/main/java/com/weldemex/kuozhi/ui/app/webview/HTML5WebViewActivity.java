/*
 * Opens a URL in a WebView under a toolbar titled from the intent, with a progress indicator that
 * starts and completes with each page load. JsBridge is bound to this activity and WebView and
 * given the action names the page can call. Photos from the camera or the picker arrive in
 * onActivityResult, are read and encoded as a base64 data URL, and are posted on RxBus as a
 * HandleResult. loadData uses the WebView found in initView, so initView must run first. Back
 * steps through the WebView history before it leaves.
 */
package com.weldemex.kuozhi.ui.app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.FileIOUtils;
import com.coolindicator.sdk.CoolIndicator;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.util.RxBus;
import com.weldemex.kuozhi.util.webview.html5.HandleResult;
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

import java.io.File;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 打开一个 H5 页面，页面可经 JsBridge 调用原生动作；拍照、选图的结果由这里回传给页面
 */
public class HTML5WebViewActivity extends BaseActivity {

    private static final String URL = "url";
    private static final String TITLE = "title";

    private WebView mWebView;
    private CoolIndicator mIndicator;
    /**
     * Held in memory only and read when the camera result comes back; stays null if setCameraFile
     * was never called.
     */
    private File mCameraFile;

    /**
     * Opens the page with an empty toolbar title.
     */
    public static void toActivity(Context context, String url) {
        toActivity(context, url, "");
    }

    public static void toActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, HTML5WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_html5_webview;
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar(getIntent().getStringExtra(TITLE));
        mWebView = findViewById(R.id.webView);
        mIndicator = findViewById(R.id.indicator);
        // Maps each action name the page may call to the class that handles it.
        JsBridge.getInstance()
                .init(this, mWebView)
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
        // The indicator restarts on every page start, including navigation inside this WebView,
        // and completes when that page finishes.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mIndicator.start();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mIndicator.complete();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Loads the url extra as given; relative addresses are expected to be made absolute by
        // callers such as DiscoverAdapter.open.
        mWebView.loadUrl(getIntent().getStringExtra(URL));
    }

    /**
     * 相机把照片写进这个文件
     */
    public void setCameraFile(File file) {
        mCameraFile = file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results send nothing to the page.
        if (resultCode != RESULT_OK) {
            return;
        }
        File photo = null;
        if (requestCode == JsTakePhoto.REQUEST_CODE) {
            // If no camera file was set, photo stays null and nothing is sent.
            photo = mCameraFile;
        } else if (requestCode == JsSelectPhoto.REQUEST_CODE && data != null) {
            List<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            // Null or empty results leave photo null.
            photo = paths == null || paths.isEmpty() ? null : new File(paths.get(0));
        }
        if (photo != null) {
            sendPhoto(photo);
        }
    }

    /**
     * 照片以 base64 的 data url 交给页面
     */
    private void sendPhoto(File photo) {
        HandleResult result = new HandleResult();
        // Reads the whole file into memory; the prefix always says JPEG, and NO_WRAP keeps the
        // base64 text on one line, as a data URL needs.
        result.setData(Collections.singletonMap("image",
                "data:image/jpeg;base64," + Base64.encodeToString(FileIOUtils.readFile2BytesByStream(photo), Base64.NO_WRAP)));
        // Posted as a bus event rather than called into the WebView; it reaches the page through
        // whatever subscribes to HandleResult.
        RxBus.getInstance().post(result);
    }

    @Override
    public void onBackPressed() {
        // Steps back through WebView history first, and closes only when there is no earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
