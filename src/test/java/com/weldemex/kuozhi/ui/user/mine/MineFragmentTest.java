package com.weldemex.kuozhi.ui.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.CustomDefaultPageActivity;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.rentelio.stub.SchoolServer.Request;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.user.UserResult;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.certificate.MyCertificateActivity;
import com.weldemex.kuozhi.ui.setting.SettingActivity;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.ui.study.courseset.favorite.MyCollectActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.ui.user.mine.order.MyOrderActivity;
import com.weldemex.kuozhi.ui.vip.main.VIPMainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import top.rentelio.libshare.ShareData;
import utils.GsonUtils;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
        new SchoolServiceImpl().setAgreeShowPolicyValue(true);
    }

    @After
    public void tearDown() {
        closeAll();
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
    public static View mineTab(SchoolServer server) {
        // 首页先打开的发现页要读导航
        server.answer("GET", "/api/appnav", "[]");
        CustomDefaultPageActivity main = start(CustomDefaultPageActivity.class, null);
        main.selectTab("mine");
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("mine").getView();
    }

    /**
     * 点击"我的"页签上的一项，返回它打开的页面
     */
    public static Activity open(View mine, int id) {
        return next(click(mine, id));
    }

    /**
     * 按应用清单解析最近发出的 Intent 并打开该页面
     */
    public static Activity next() {
        return next(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Activity next(Intent intent) {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        try {
            return start(Class.forName(info.targetActivity != null ? info.targetActivity : info.name).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * 打开页面并让其中延时开始的下拉刷新跑起来；closeAll 时关闭
     */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    /**
     * 关闭打开过的页面，它们的 EventBus 订阅不再收到后面测试的消息
     */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    @Test
    public void signedOutShowsLoginEntry() {
        View mine = mineTab(server);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_not_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_user_info).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_my_teach).getVisibility());
    }

    @Test
    public void signedInShowsUserAndCounts() {
        server.answer("GET", "/api/Friend", "{\"follow\":3,\"favorite\":5,\"dynamic\":2}");
        signIn("{\"id\":8,\"nickname\":\"Ann\",\"roles\":[\"ROLE_TEACHER\"],\"vip\":{\"name\":\"Gold\"}}");
        View mine = mineTab(server);
        TestSupport.waitFor(() -> ((TextView) mine.findViewById(R.id.tv_follow_num)).getText().toString().startsWith("3"));
        assertEquals("Ann", ((TextView) mine.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("Gold", ((TextView) mine.findViewById(R.id.tv_vip_info)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_my_teach).getVisibility());
        assertEquals("5\n收藏", ((TextView) mine.findViewById(R.id.tv_collection_num)).getText().toString());
        assertEquals("num", server.last("GET", "/api/Friend").params.get("type"));
        assertEquals("t1", WeldemexApp.app.token);
    }

    /**
     * 点击后让主线程跑完，ButterKnife 的防连点才会放开下一次点击
     */
    static Intent click(View mine, int id) {
        mine.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void itemsOpenTheirScreensAndRecentStudyOpensTheCourse() {
        server.answer("GET", "/api/me/footprint", "{\"data\":[{\"target\":{\"course\":{\"id\":\"31\",\"cover\":{\"large\":\"public://c.png\"}}}}],\"paging\":{\"total\":1}}");
        signIn("{\"id\":8,\"nickname\":\"Ann\",\"roles\":[\"ROLE_TEACHER\"]}");
        View mine = mineTab(server);
        RecyclerView recent = mine.findViewById(R.id.rv_recent_study_list);
        TestSupport.waitFor(() -> recent.getChildCount() == 1);
        Request footprint = server.last("GET", "/api/me/footprint");
        assertEquals("10", footprint.params.get("limit"));
        assertEquals("0", footprint.params.get("offset"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_recent_study).getVisibility());
        recent.getChildAt(0).performClick();
        Intent course = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseProjectActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(31, course.getIntExtra("course_id", 0));

        Object[][] routes = {{R.id.iv_avatar, MyInfoActivity.class, -1}, {R.id.ll_news, MineNewsActivity.class, -1},
                {R.id.ll_collection, MyCollectActivity.class, -1}, {R.id.ll_follow, MineFollowListActivity.class, -1},
                {R.id.ll_order_item, MyOrderActivity.class, -1}, {R.id.ll_certificate_item, MyCertificateActivity.class, -1},
                {R.id.ll_coupon_item, MineCouponActivity.class, -1}, {R.id.ll_note_item, MineNoteActivity.class, -1},
                {R.id.ll_course_teach_item, MineTeachActivity.class, 0}, {R.id.ll_training_camp_teach_item, MineTeachActivity.class, 1},
                {R.id.ll_vip_item, VIPMainActivity.class, -1}};
        for (Object[] route : routes) {
            Intent intent = click(mine, (int) route[0]);
            assertEquals(((Class<?>) route[1]).getName(), intent.getComponent().getClassName());
            assertEquals(route[2], intent.getIntExtra("type", -1));
        }
        assertEquals(SettingActivity.ACTION, click(mine, R.id.ll_setting_item).getAction());
        Intent share = click(mine, R.id.ll_share_item);
        assertEquals(server.url(), ((ShareData) share.getSerializableExtra("ShareData")).url);
        assertNull(click(mine, R.id.ll_wallet_item));
    }

    @Test
    public void signedOutItemsAskToSignIn() {
        View mine = mineTab(server);
        for (int id : new int[]{R.id.tv_not_login, R.id.ll_order_item, R.id.ll_vip_item}) {
            assertEquals(LoginActivity.ACTION, click(mine, id).getAction());
        }
    }
}
