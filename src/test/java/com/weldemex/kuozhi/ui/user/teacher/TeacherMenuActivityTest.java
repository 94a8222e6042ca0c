/*
 * Checks the menu opened by a teacher profile's share button. Which share targets are shown
 * depends on installed packages: with only QQ installed, QZone shows while WeChat and Weibo stay
 * hidden. A QZone share sends the profile's title, summary, url and avatar to the recorded Tencent
 * stub. Copying the link puts the profile url on the clipboard, and complaining opens the report
 * screen with the user id. Each of these actions finishes the menu.
 */
package com.weldemex.kuozhi.ui.user.teacher;

import static com.weldemex.kuozhi.ui.user.teacher.UserInfoActivityTest.click;
import static com.weldemex.kuozhi.ui.user.teacher.UserInfoActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.tencent.tauth.Tencent;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.common.ComplainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeacherMenuActivityTest {

    SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
        // Clears recorded shares so that index 0 below is the share made by this test.
        Tencent.shared.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The profile's share button opens the menu.
     */
    TeacherMenuActivity openMenu() {
        // Opens a loaded profile through UserInfoActivityTest's helper.
        UserInfoActivity profile = UserInfoActivityTest.openLoadedProfile(server);
        click(profile, R.id.iv_share);
        // next() supplies the intent the share click started, so the menu receives the profile's
        // share data.
        return Robolectric.buildActivity(TeacherMenuActivity.class, next()).setup().get();
    }

    @Test
    public void shareToAnInstalledAppSendsTheProfile() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registers a package under the QQ name so the menu treats QQ as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        TeacherMenuActivity menu = openMenu();

        assertEquals(View.VISIBLE, menu.findViewById(R.id.share_qzone).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.share_wx).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.share_weibo).getVisibility());
        menu.findViewById(R.id.share_qzone).performClick();

        Bundle sent = Tencent.shared.get(0);
        assertEquals("Ann的个人主页", sent.getString("title"));
        // The summary is trimmed because only its text, not surrounding whitespace, is compared.
        assertEquals("Teaches welding", sent.getString("summary").trim());
        // The profile url is the app host followed by the path for user 7.
        assertEquals(WeldemexApp.app.host + "/user/7/about", sent.getString("targetUrl"));
        assertEquals(WeldemexApp.app.host + "/files/avatar/7.jpg", sent.getString("imageUrl"));
        assertEquals(1, sent.getInt("cflag"));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void copyLinkAndComplain() {
        TeacherMenuActivity menu = openMenu();
        // The intent is kept so a second menu can be built with the same share data after the
        // first one finishes.
        Intent opened = menu.getIntent();
        menu.findViewById(R.id.share_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) menu.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(WeldemexApp.app.host + "/user/7/about", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(menu.isFinishing());

        TeacherMenuActivity again = Robolectric.buildActivity(TeacherMenuActivity.class, opened).setup().get();
        again.findViewById(R.id.btn_complain).performClick();
        // Returns the intent the complain button started.
        Intent complain = next();
        assertEquals(ComplainActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals("7", complain.getStringExtra("ReportUserId"));
        assertTrue(again.isFinishing());

        // Opened without share data, copying the link just closes the menu.
        TeacherMenuActivity bare = Robolectric.buildActivity(TeacherMenuActivity.class).setup().get();
        bare.findViewById(R.id.share_link).performClick();
        assertTrue(bare.isFinishing());
    }
}
