/*
 * Shared base for the mine-tab tests. Before each test it starts the stub school server, marks the
 * policy as agreed and stubs the navigation reply. Its helpers save a login, open the home screen
 * on the mine tab, click views and capture the intents they start, resolve intents through the
 * manifest and start them, and query the server's recorded requests. Every activity started
 * through start() is kept in OPENED and destroyed after the test, before the server stops.
 */
package com.weldemex.kuozhi.ui.user.mine;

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
import com.weldemex.kuozhi.bean.user.UserResult;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import utils.GsonUtils;

/**
 * "我的"页签各页面测试的共同部分：替身学校服务器、登录、从首页"我的"页签打开页面，测试后关闭打开过的页面
 * （它们的 EventBus 订阅不再收到后面测试的消息）
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MineTest {

    /**
     * A teacher user with id 8; tests derive variants with String.replace, for example to add vip
     * or avatar fields before "roles".
     */
    protected static final String USER = "{\"id\":8,\"nickname\":\"Ann\",\"signature\":\"hello\",\"gender\":\"female\",\"roles\":[\"ROLE_TEACHER\"]}";
    /**
     * Used as a body with status 500; its message "down" is what the error toasts show.
     */
    protected static final String ERROR = "{\"error\":{\"code\":500,\"message\":\"down\"}}";
    /**
     * Static, so it outlives a single test instance. closeAll empties it after every test.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    protected SchoolServer server;

    @Before
    public void startSchool() {
        server = TestSupport.startSchool();
        new SchoolServiceImpl().setAgreeShowPolicyValue(true);
        // 首页先打开的发现页要读导航
        server.answer("GET", "/api/appnav", "[]");
    }

    @After
    public void closeAll() {
        // Each controller is paused, stopped and destroyed in that order, following the activity
        // lifecycle.
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
        // Stopped only after the screens are closed, so none of them is still talking to it.
        server.stop();
    }

    /**
     * 同登录页一样保存登录信息
     */
    public static void signIn(String user) {
        // Parses a token "t1" with the given user JSON into a UserResult and saves it through the
        // same service the app uses.
        new UserServiceImpl().saveToken(RuntimeEnvironment.getApplication(),
                GsonUtils.parseJson("{\"token\":\"t1\",\"user\":" + user + "}", UserResult.class));
    }

    public static View mineTab() {
        // Every call starts a new home screen, so a test that calls this twice holds two home
        // screens, both closed afterwards.
        CustomDefaultPageActivity main = start(CustomDefaultPageActivity.class, null);
        main.selectTab("mine");
        // Running the main looper lets the tab switch commit before the fragment is looked up by
        // its "mine" tag.
        idle();
        return main.getSupportFragmentManager().findFragmentByTag("mine").getView();
    }

    /**
     * 点击后让主线程跑完（ButterKnife 的防连点才放开下一次点击），返回点击发出的 Intent
     */
    protected static Intent click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
        // Returns null when the click started nothing.
        return started();
    }

    protected static Intent click(Activity activity, int id) {
        return click(activity.getWindow().getDecorView(), id);
    }

    protected static Intent started() {
        // Pops the next intent from the application's started-activity queue, so every call
        // consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * 点击一项，按应用清单解析它发出的 Intent 并打开该页面
     */
    public static Activity open(View mine, int id) {
        return next(click(mine, id));
    }

    public static Activity next() {
        return next(started());
    }

    protected static Activity next(Intent intent) {
        // targetActivity is set when the manifest entry is an alias, so the alias is mapped to its
        // real class.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        try {
            return start(Class.forName(info.targetActivity != null ? info.targetActivity : info.name).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            // A class named in the manifest but missing at runtime fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * 打开页面并让其中延时开始的下拉刷新跑起来
     */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start, resume and visible before the
        // controller is recorded.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return settle(controller.get());
    }

    public static <T extends Activity> T settle(T activity) {
        // Advances the main looper clock by one second, running tasks posted with delays up to
        // that long, such as a delayed refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    protected static void idle() {
        // Runs only the tasks already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected long calls(String method, String path) {
        // Counts every recorded request matching the method and path, across all screens opened in
        // this test.
        return server.requests().stream().filter(r -> r.method.equals(method) && r.path.equals(path)).count();
    }

    protected String param(String method, String path, String name) {
        // Reads the parameter from the most recent request that matched.
        return server.last(method, path).params.get(name);
    }
}
