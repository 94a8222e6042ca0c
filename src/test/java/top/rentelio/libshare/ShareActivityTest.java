/*
 * Drives the share picker as a user would: a page calls ShareHelper, the intent it starts opens
 * ShareActivity, and the test clicks its buttons. Robolectric's package manager decides which
 * targets are offered. installWeChat registers the package with the signature the WeChat SDK
 * compares against, and SchoolServer serves the cover image. setUp clears the static WXCore
 * instance and WeiboCore.shared so each test starts empty. WXEntryActivityTest reuses these
 * helpers.
 */
package top.rentelio.libshare;

import static com.weldemex.kuozhi.ui.user.teacher.UserInfoActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rentelio.app.CustomDefaultPageActivity;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.ShareHelper;

import java.lang.reflect.Field;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startSchool();
        forgetWeChat();
        WeiboCore.shared.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * WXCore keeps its first instance for the process; each test is a new app run.
     */
    static void forgetWeChat() throws Exception {
        // The target object passed below is null because inst_ is static.
        Field inst = WXCore.class.getDeclaredField("inst_");
        inst.setAccessible(true);
        inst.set(null, null);
    }

    static void install(String packageName, Signature signature) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        // A null signature leaves signatures null, which is still enough for the picker to show
        // Weibo in the test below.
        app.signatures = signature == null ? null : new Signature[]{signature};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /**
     * WeChat as the SDK knows it: the package com.tencent.mm signed with WeChat's certificate.
     */
    static void installWeChat() throws Exception {
        // Reads the SDK's own expected signature by reflection, so the installed package matches
        // whatever certificate string this SDK compares against.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        install("com.tencent.mm", new Signature((String) signature.get(null)));
    }

    /**
     * A page of the app shares the way the news and study pages do, through ShareHelper.
     */
    static ShareActivity openPicker() {
        Activity page = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        ShareHelper.builder().init(page)
                .setTitle("Weld 101")
                .setText("Learn to weld")
                .setImageUrl(WeldemexApp.app.host + "/files/cover.png")
                .setUrl(WeldemexApp.app.host + "/course/5")
                .build()
                .share();
        // ShareHelper only starts an intent. Building ShareActivity from that intent gives the
        // test a live picker carrying the title, text, image and URL.
        return Robolectric.buildActivity(ShareActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    @Test
    public void shareToWeChatSendsTheWebPageWithTheImageAsThumb() throws Exception {
        installWeChat();
        // The cover URL answers with these bytes as image/png, and the thumbData assertion shows
        // the thumb is taken from this download.
        server.answer("GET", "/files/cover.png", 200, "image/png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        ShareActivity picker = openPicker();
        // Only WeChat is installed in this test, so the QQ button is hidden.
        assertEquals(View.GONE, picker.findViewById(R.id.share_qq).getVisibility());
        picker.findViewById(R.id.share_wx).performClick();
        assertTrue(picker.isFinishing());

        Intent[] toWeChat = new Intent[1];
        // The send to WeChat comes after the image download, so the test waits until next()
        // returns an intent instead of reading it at once.
        TestSupport.waitFor(() -> (toWeChat[0] = next()) != null);
        assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Rebuilding the request from the extras checks what the SDK actually put into the intent.
        req.fromBundle(toWeChat[0].getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("Weld 101", req.message.title);
        assertEquals("Learn to weld", req.message.description);
        assertEquals(WeldemexApp.app.host + "/course/5", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void pickerOffersInstalledAppsCopiesTheLinkAndCancels() {
        install("com.sina.weibo", null);
        ShareActivity picker = openPicker();
        // This test does not call installWeChat, so WeChat is hidden while Weibo, installed above,
        // is shown.
        assertEquals(View.GONE, picker.findViewById(R.id.share_wx).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.share_weibo).getVisibility());
        picker.findViewById(R.id.share_weibo).performClick();
        // WeiboCore.shared records each share handed to Weibo, so index 0 is this click.
        assertEquals(ShareTarget.Weibo, WeiboCore.shared.get(0).target);
        assertEquals("Weld 101", WeiboCore.shared.get(0).title);

        ShareActivity again = openPicker();
        again.findViewById(R.id.share_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(WeldemexApp.app.host + "/course/5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(again.isFinishing());

        ShareActivity cancelled = openPicker();
        cancelled.findViewById(R.id.btn_cancle).performClick();
        assertTrue(cancelled.isFinishing());
        // Copying the link and cancelling added nothing, so the Weibo share is still the only one.
        assertEquals(1, WeiboCore.shared.size());
    }

    @Test
    public void shareWindowShowsOverThePage() {
        ShareWindow window = new ShareWindow();
        window.show(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        assertTrue(window.isShowing());
    }
}
