package com.weldemex.kuozhi.ui.app.webview;

import static com.rentelio.app.TestSupport.startSchool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.webview.html5.JsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

@RunWith(RobolectricTestRunner.class)
public class HTML5WebViewActivityTest {

    private SchoolServer server;
    private HTML5WebViewActivity activity;
    private WebView web;

    @Before
    public void setUp() {
        server = startSchool();
        // as a discovery nav icon opens it
        HTML5WebViewActivity.toActivity(WeldemexApp.app, "http://school.example/h5", "找课");
        Intent intent = shadowOf(WeldemexApp.app).getNextStartedActivity();
        activity = Robolectric.buildActivity(HTML5WebViewActivity.class, intent).setup().get();
        web = activity.findViewById(R.id.webView);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The page calls window.kuozhi.postMessage(action, params); returns what is handed back to it. */
    private String post(String action, String params) {
        ((JsBridge.JsInterface) shadowOf(web).getJavascriptInterface("kuozhi")).postMessage(action, params);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void click(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File photo(String text) throws IOException {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
        return file;
    }

    @Test
    public void pageLoadsWithItsTitleAndAnswersDeviceInfo() {
        assertEquals("http://school.example/h5", shadowOf(web).getLastLoadedUrl());
        assertEquals("找课", ((Toolbar) activity.findViewById(R.id.toolBar)).getTitle());
        String answer = post("kuozhi_device_info", "{}");
        assertTrue(answer, answer.startsWith("window.kuozhiCallback({\"data\":{\"platform\":\"Android\",\"version\":\"Android ")
                && answer.endsWith("\"appVersion\":\"5.1.4.1\"}})"));
    }

    @Test
    public void callAsksForThePermissionThenConfirmsAndDials() {
        post("kuozhi_call", "{\"data\":{\"number\":\"10086\"}}");
        assertEquals("请求电话权限", message(ShadowDialog.getLatestDialog()));
        assertTrue(new SchoolServiceImpl().isPermissionDeclined(Manifest.permission.CALL_PHONE));
        // once declined, the settings are offered at once
        ShadowDialog.reset();
        post("kuozhi_call", "{\"data\":{\"number\":\"10086\"}}");
        click((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(WeldemexApp.app).getNextStartedActivity().getAction());

        shadowOf(WeldemexApp.app).grantPermissions(Manifest.permission.CALL_PHONE);
        post("kuozhi_call", "{\"data\":{\"number\":\"10086\"}}");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("拨打电话 10086 ?", message(confirm));
        assertFalse(new SchoolServiceImpl().isPermissionDeclined(Manifest.permission.CALL_PHONE));
        click(confirm);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:10086"), call.getData());
    }

    @Test
    public void photoSizesUnder100AndBadParamsAreReportedToThePage() {
        String small = post("kuozhi_select_photo", "{\"data\":{\"width\":50,\"height\":200}}");
        assertTrue(small, small.contains("\"type\":\"JsPhotoEntity\"") && small.contains("PhotoParamsErrorException"));
        assertTrue(post("kuozhi_select_photo", "oops").contains("\"type\":\"JsSelectPhoto\""));
        assertTrue(post("kuozhi_take_photo", "oops").contains("\"type\":\"JsTakePhoto\""));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void galleryPhotoIsHandedToThePage() throws IOException {
        shadowOf(WeldemexApp.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        post("kuozhi_select_photo", "{\"data\":{\"width\":300,\"height\":300}}");
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("max_select_count", 0));
        assertFalse(gallery.getBooleanExtra("show_camera", true));
        Intent picked = new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT,
                new ArrayList<>(Collections.singletonList(photo("abc").getPath())));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, picked);
        assertEquals("window.kuozhiCallback({\"data\":{\"image\":\"data:image/jpeg;base64,YWJj\"}})",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void cameraPhotoIsHandedToThePageAndNoCameraIsToasted() throws IOException {
        shadowOf(WeldemexApp.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        post("kuozhi_take_photo", "{\"data\":{\"width\":300,\"height\":300}}");
        assertEquals("没有系统相机", ShadowToast.getTextOfLatestToast());

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        post("kuozhi_take_photo", "{\"data\":{\"width\":300,\"height\":300}}");
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.rentelio.app.fileprovider", output.getAuthority());
        // the camera writes the shot into the file behind the uri
        File shot = new File(activity.getExternalCacheDir(), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write("xyz".getBytes());
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals("window.kuozhiCallback({\"data\":{\"image\":\"data:image/jpeg;base64,eHl6\"}})",
                shadowOf(web).getLastEvaluatedJavascript());
    }
}
