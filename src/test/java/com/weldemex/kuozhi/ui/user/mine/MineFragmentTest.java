package com.weldemex.kuozhi.ui.user.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rentelio.app.CustomDefaultPageActivity;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.user.UserResult;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.GsonUtils;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
        new SchoolServiceImpl().setAgreeShowPolicyValue(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * 以给定的用户 JSON 登录（同登录页保存登录信息）
     */
    public static void signIn(String userJson) {
        new UserServiceImpl().saveToken(RuntimeEnvironment.getApplication(),
                GsonUtils.parseJson("{\"token\":\"t1\",\"user\":" + userJson + "}", UserResult.class));
    }

    /**
     * 打开首页并切到"我的"页签
     */
    public static View mineTab() {
        CustomDefaultPageActivity main = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        main.selectTab("mine");
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("mine").getView();
    }

    /**
     * 点击"我的"页签上的一项，返回它打开的页面
     */
    public static Activity open(View mine, int id) {
        mine.findViewById(id).performClick();
        return next();
    }

    /**
     * 按应用清单解析最近发出的 Intent 并打开该页面
     */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        try {
            Class<?> screen = Class.forName(info.targetActivity != null ? info.targetActivity : info.name);
            return settle(Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * 让页面里延时开始的下拉刷新跑起来
     */
    public static <T extends Activity> T settle(T activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void signedOutShowsLoginEntry() {
        View mine = mineTab();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_not_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_user_info).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_my_teach).getVisibility());
    }

    @Test
    public void signedInShowsUserAndCounts() {
        server.answer("GET", "/api/Friend", "{\"follow\":3,\"favorite\":5,\"dynamic\":2}");
        signIn("{\"id\":8,\"nickname\":\"Ann\",\"roles\":[\"ROLE_TEACHER\"],\"vip\":{\"name\":\"Gold\"}}");
        View mine = mineTab();
        TestSupport.waitFor(() -> ((TextView) mine.findViewById(R.id.tv_follow_num)).getText().toString().startsWith("3"));
        assertEquals("Ann", ((TextView) mine.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("Gold", ((TextView) mine.findViewById(R.id.tv_vip_info)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_my_teach).getVisibility());
        assertEquals("5\n收藏", ((TextView) mine.findViewById(R.id.tv_collection_num)).getText().toString());
        assertEquals("num", server.last("GET", "/api/Friend").params.get("type"));
        assertEquals("t1", WeldemexApp.app.token);
    }
}
