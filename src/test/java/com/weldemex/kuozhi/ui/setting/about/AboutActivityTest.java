/*
 * Robolectric tests of the about screen reached from settings, run against a local SchoolServer.
 * They cover the version label, the update check and its dialogs, downloading an update package
 * and handing it to the installer, the about-school web page, and the three-tap debug dialog.
 * setUp starts the server before each test and tearDown stops it. openAbout walks from a bare host
 * activity through the settings screen to the about screen. checkUpdate sets the update answer,
 * taps the update row, waits for the request and returns the upgrade dialog or null; update
 * confirms that dialog and waits for it to close.
 */
package com.weldemex.kuozhi.ui.setting.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.setting.Screens;
import com.weldemex.kuozhi.ui.setting.SettingActivity;
import com.weldemex.kuozhi.ui.widget.dialog.DebugOptionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
        // 应用清单里的 OkDownloadProvider 在真机上随应用启动，Robolectric 不启动它
        Robolectric.setupContentProvider(OkDownloadProvider.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * 设置页的“关于我们”打开关于页
     */
    private Activity openAbout() {
        // A bare AppCompatActivity is set up only to be the caller that SettingActivity.launch
        // starts from; Screens.open then brings up the screen that each click started.
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingActivity.launch(caller);
        Activity setting = Screens.open(caller);
        setting.findViewById(R.id.rl_about).performClick();
        return Screens.open(setting);
    }

    private DialogFragment checkUpdate(Activity about, String answer) {
        server.answer("GET", "/api/Appversion", answer);
        // Counting requests before the click lets the wait below fire only on a request made after
        // it, not on ones already recorded, such as the version query sent when the about screen
        // opened.
        int asked = server.requests().size();
        about.findViewById(R.id.rl_update).performClick();
        TestSupport.waitFor(() -> server.requests().size() > asked);
        // 应答经 OkHttp 线程交回主线程
        TestSupport.idleFor(300);
        // The tag is matched exactly as written, quotes included. Null means no upgrade dialog was
        // shown, which updateCheckAnswers asserts for the up-to-date answer and the unknown-flag
        // answer.
        return (DialogFragment) ((FragmentActivity) about).getSupportFragmentManager().findFragmentByTag("'showUpgrade'");
    }

    @Test
    public void aboutShowsVersionAndDownloadsTheUpdateForTheInstaller() throws Exception {
        server.answer("GET", "/mapi_v2/mobile/edusohov3/version", "{\"version\":\"5.2.0\",\"versionCode\":250,\"updateInfo\":\"修复\",\"url\":\"\"}");
        byte[] apk = new byte[50000];
        // There are 50000 bytes and every one is 7, so the saved file can be checked by its length
        // alone.
        Arrays.fill(apk, (byte) 7);
        server.answer("GET", "/app.apk", 200, "application/vnd.android.package-archive", apk);
        Activity about = openAbout();

        assertEquals("版本更新 5.1.4.1 - 241", ((TextView) about.findViewById(R.id.tv_check_update)).getText().toString());
        TestSupport.waitFor(() -> about.findViewById(R.id.iv_update).getVisibility() == View.VISIBLE);
        assertEquals("Android", server.last("GET", "/mapi_v2/mobile/edusohov3/version").params.get("platform"));

        // 5.2 比 5.1.4.1 新：逐段比较
        update(about, "[{\"isOpen\":\"0\",\"url\":\"x\",\"flag\":\"1\",\"version\":\"9.0\"},"
                + "{\"isOpen\":\"1\",\"url\":\"" + server.url() + "/app.apk\",\"flag\":\"0\",\"version\":\"5.2\"}]");
        // The download runs off the main thread, so the test polls until an activity start is
        // queued before taking it.
        TestSupport.waitFor(() -> shadowOf(WeldemexApp.app).peekNextStartedActivity() != null);
        Intent install = shadowOf(WeldemexApp.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI for the file kept in the external cache under the app's
        // name, which is the same file rebuilt on the next line.
        assertEquals("content://com.rentelio.app.fileprovider/external_cache/Rentelio", install.getData().toString());
        File file = new File(WeldemexApp.app.getExternalCacheDir(), WeldemexApp.app.getString(R.string.app_name));
        assertEquals(apk.length, file.length());
        // Download requests made so far, so the next step can show that reinstalling makes none.
        long downloads = count("/app.apk");

        // 下载好的安装包还在：直接安装，不再下载
        update(about, "[{\"isOpen\":\"1\",\"url\":\"" + server.url() + "/app.apk\",\"flag\":\"0\",\"version\":\"5.2\"}]");
        // The package is still complete, so the install intent is started again without a new
        // download.
        assertEquals(Intent.ACTION_VIEW, shadowOf(WeldemexApp.app).getNextStartedActivity().getAction());
        assertEquals(downloads, count("/app.apk"));

        // 安装包不完整时重新下载，下载失败删掉它
        Files.write(file.toPath(), new byte[10]);
        // The 10-byte file is shorter than the 50000-byte package. /gone.apk has no answer set, so
        // the new download fails.
        update(about, "[{\"isOpen\":\"1\",\"url\":\"" + server.url() + "/gone.apk\",\"flag\":\"1\",\"version\":\"6.0\"}]");
        // The test waits for both the request and the deletion, since the file is removed only
        // after the failed download.
        TestSupport.waitFor(() -> server.last("GET", "/gone.apk") != null && !file.exists());
        // No install intent is queued after a failed download.
        assertNull(shadowOf(WeldemexApp.app).getNextStartedActivity());
    }

    private void update(Activity about, String answer) {
        // The upgrade dialog must be showing here; its positive button starts the download or the
        // install.
        AlertDialog dialog = (AlertDialog) checkUpdate(about, answer).getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The method returns only after the dialog closes, so the next checkUpdate starts with no
        // dialog showing.
        TestSupport.waitFor(() -> !dialog.isShowing());
    }

    private long count(String path) {
        // Counts recorded requests to the path under any method.
        return server.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void updateCheckAnswers() {
        server.answer("GET", "/mapi_v2/mobile/edusohov3/version", "{\"version\":\"5.1.4.1\",\"versionCode\":241}");
        Activity about = openAbout();

        assertNull(checkUpdate(about, "[{\"isOpen\":\"1\",\"url\":\"u\",\"flag\":\"1\",\"version\":\"5.1.4.1\"}]"));
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());
        // A newer version with flag 7 gives no dialog either.
        assertNull(checkUpdate(about, "[{\"isOpen\":\"1\",\"url\":\"u\",\"flag\":\"7\",\"version\":\"6.0\"}]"));

        // Flag 2 shows the maintenance message even though 5.0 is older than the installed
        // version.
        DialogFragment maintenance = checkUpdate(about, "[{\"isOpen\":\"1\",\"url\":\"u\",\"flag\":\"2\",\"version\":\"5.0\"}]");
        assertEquals("系统维护中", ((TextView) maintenance.getDialog().findViewById(android.R.id.message)).getText().toString());
        // Dismissed so that the next lookup by tag cannot return this dialog.
        maintenance.dismiss();
        DialogFragment forced = checkUpdate(about, "[{\"isOpen\":\"1\",\"url\":\"u\",\"flag\":\"1\",\"version\":\"5.1.10\"}]");
        assertFalse(forced.isCancelable());
    }

    @Test
    public void aboutSchoolPageAndThreeTapsForDebugOptions() {
        Activity about = openAbout();
        about.findViewById(R.id.rl_about_school).performClick();
        FragmentActivity school = (FragmentActivity) Screens.open(about);
        // The web view loads the school's aboutus page from the site address.
        assertEquals("http://www.school.example/page/aboutus", shadowOf((WebView) school.findViewById(R.id.webView)).getLastLoadedUrl());

        View debug = school.findViewById(R.id.tv_debug_mode);
        debug.performClick();
        debug.performClick();
        // Idling runs the pending fragment transaction before each lookup; after two taps the
        // dialog is still absent, and the third tap adds it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(school.getSupportFragmentManager().findFragmentByTag("DebugOptionDialog"));
        debug.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(school.getSupportFragmentManager().findFragmentByTag("DebugOptionDialog") instanceof DebugOptionDialog);
    }
}
