/*
 * Robolectric tests of RouterHelper's list-page routes and its VIP page route. siteVersion picks
 * the route. At version 10, the course, classroom and item-bank lists open HTML5WebViewActivity
 * with H5 urls. At version 9, the course and classroom lists become Flutter calls recorded in
 * FlutterHost.CALLS, and the item-bank list opens nothing. The VIP route sends a signed-out user
 * to login. Otherwise it opens VIPMainActivity, adding the WAY extra for way 2 but not for way 0.
 */
package com.weldemex.kuozhi.util;

import static com.weldemex.kuozhi.module.Calls.siteVersion;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rentelio.stub.FlutterHost;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.plugin.Vip;
import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.ui.vip.main.VIPMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouterHelperTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // CALLS is static, so it is cleared to hold only this test's calls.
        FlutterHost.CALLS.clear();
    }

    @Test
    public void schoolsFromVersion10OpenTheH5ListPages() {
        siteVersion(10);
        RouterHelper.getInstance().toCourseListPage(activity, "3", 0, "全部课程");
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(HTML5WebViewActivity.class.getName(), course.getComponent().getClassName());
        // The course url is the host plus a fixed H5 explore path, and the given title passes
        // through.
        assertEquals(WeldemexApp.app.host + "/h5/index.html#/course/explore", course.getStringExtra("url"));
        assertEquals("全部课程", course.getStringExtra("title"));

        RouterHelper.getInstance().toClassRoomListPage(activity, "3", 0);
        assertEquals(H5RouterHelper.getClassroomUrl(), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        RouterHelper.getInstance().toItemBankExerciseListPage(activity, "3", 0);
        assertEquals(H5RouterHelper.getItemBankExerciseUrl(), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // No Flutter calls show that the H5 routes did not also go to Flutter.
        assertEquals(0, FlutterHost.CALLS.size());
    }

    @Test
    public void olderSchoolsOpenTheFlutterListsAndHaveNoItemBankPage() {
        siteVersion(9);
        RouterHelper.getInstance().toCourseListPage(activity, "3", 0, "全部课程");
        RouterHelper.getInstance().toClassRoomListPage(activity, "3", 0);
        RouterHelper.getInstance().toItemBankExerciseListPage(activity, "3", 0);

        // Each recorded call is a method name and its argument: normal for courses, null for
        // classrooms.
        assertArrayEquals(new Object[]{"openMoreCourseSets", "normal"}, FlutterHost.CALLS.get(0));
        assertArrayEquals(new Object[]{"openMoreClassrooms", null}, FlutterHost.CALLS.get(1));
        // Two calls and no started activity show the item-bank route did nothing on version 9.
        assertEquals(2, FlutterHost.CALLS.size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theVipPageAsksASignedOutUserToSignInAndShowsTheSignedInUsersLevel() {
        // An empty token counts as signed out.
        WeldemexApp.app.token = "";
        RouterHelper.getInstance().toVipPage(activity, 2);
        assertEquals(LoginActivity.ACTION, shadowOf(activity).getNextStartedActivity().getAction());

        User user = new User();
        user.vip = new Vip();
        user.vip.name = "黄金会员";
        // The saved user's VIP name is what the VIP page shows below.
        new UserServiceImpl().saveUserInfo(user);
        WeldemexApp.app.token = "t1";
        RouterHelper.getInstance().toVipPage(activity, 2);
        Intent vip = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, vip.getIntExtra(VIPMainActivity.WAY, 0));
        VIPMainActivity page = Robolectric.buildActivity(VIPMainActivity.class, vip).setup().get();
        assertEquals("黄金会员", ((TextView) page.findViewById(R.id.tv_vip_name)).getText().toString());

        RouterHelper.getInstance().toVipPage(activity, 0);
        // Way 0 adds no WAY extra.
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra(VIPMainActivity.WAY));
    }
}
