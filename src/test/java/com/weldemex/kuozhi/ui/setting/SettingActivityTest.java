/*
 * Tests the settings screen, opened the way the app opens it: SettingActivity.launch from a plain
 * activity, resolved through Screens to the class the manifest points to. The token on WeldemexApp
 * decides the signed-in rows. The first test follows the privacy, about and delete-account rows,
 * and the second logs out against the stub server and reopens the screen signed out.
 */
package com.weldemex.kuozhi.ui.setting;

import static com.weldemex.kuozhi.module.Calls.siteVersion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.rentelio.app.CustomPrivacyActivity;
import com.rentelio.app.CustomSettingActivity;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.setting.about.AboutActivity;
import com.weldemex.kuozhi.ui.setting.account.DestroyAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SchoolServer server;
    private Activity caller;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
        // Set before any screen opens, since the settings and privacy screens are built after it.
        siteVersion(6);
        caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity openSettings() {
        SettingActivity.launch(caller);
        // launch only starts an Intent; Screens builds the activity it resolves to.
        return Screens.open(caller);
    }

    @Test
    public void settingsLeadToPrivacyAboutAndDeleteAccount() {
        WeldemexApp.app.token = "t1";
        Activity setting = openSettings();
        // The launched Intent resolves to CustomSettingActivity, not SettingActivity itself.
        assertTrue(setting instanceof CustomSettingActivity);
        assertEquals(View.GONE, setting.findViewById(R.id.rl_scan).getVisibility());

        setting.findViewById(R.id.rl_privacy).performClick();
        Activity privacy = Screens.open(setting);
        assertTrue(privacy instanceof CustomPrivacyActivity);
        // The privacy page loads this fixed URL in its own WebView.
        assertEquals("http://www.school.example/page/privacy", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());

        setting.findViewById(R.id.rl_about).performClick();
        // About and delete account are only checked as started Intents, not built.
        assertEquals(AboutActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        setting.findViewById(R.id.rl_destroy_account).performClick();
        assertEquals(DestroyAccountActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionAndSignedOutHidesAccountRows() {
        server.answer("DELETE", "/api/tokens/t1", "{\"success\":true}");
        WeldemexApp.app.token = "t1";
        Activity setting = openSettings();
        setting.findViewById(R.id.btn_logout).performClick();

        TestSupport.waitFor(setting::isFinishing);
        // Logout deletes the current token by its path and sends it in the x-auth-token header as
        // well.
        assertEquals("t1", server.last("DELETE", "/api/tokens/t1").headers.get("x-auth-token"));
        // A finished logout leaves an empty token, not null.
        assertEquals("", WeldemexApp.app.token);

        // Reopened with the empty token, the logout button and the delete-account row are hidden.
        setting = openSettings();
        assertEquals(View.GONE, setting.findViewById(R.id.btn_logout).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.rl_destroy_account).getVisibility());
    }
}
