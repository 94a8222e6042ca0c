/*
 * Robolectric tests of the user profile screen against a stub school server, plus static helpers
 * that the all-courses test reuses. A profile is opened the way the app does it: launch runs from
 * the main page, and UserInfoActivity is built from the intent that launch started.
 * openLoadedProfile answers the user info, course and classroom requests and waits until the page
 * shows them. The tests cover the shown fields and tab switch, a reload on result 1003, a
 * student's own profile, a load error, follow and unfollow, signed-out redirects and opening a
 * chat. Sign-in is simulated by saving a User and setting the app token.
 */
package com.weldemex.kuozhi.ui.user.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.CustomDefaultPageActivity;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.module.user.dao.file.UserSharedPrefImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * User 7, following 3, with 2 followers and 6 courses, not followed, holding both user and
     * teacher roles. Tests build variants with String.replace, so the replaced fragments must keep
     * matching this text exactly.
     */
    static final String PROFILE = "{\"id\":\"7\",\"nickname\":\"Ann\",\"largeAvatar\":\"public://avatar/7.jpg\",\"company\":\"Weld Co\","
            + "\"about\":\"<p>Teaches welding</p>\",\"following\":3,\"follower\":2,\"coursenum\":6,\"isFollowed\":false,"
            + "\"roles\":[\"ROLE_USER\",\"ROLE_TEACHER\"]}";

    SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a page of n free items with ids 1..n and goodsId 100 + i under paging.total. For
     * example, courses(2, 12) gives items 1 and 2 with goods 101 and 102 and a total of 12. Every
     * page therefore starts at id 1, whatever offset it answers.
     */
    static String courses(int n, int total) {
        StringBuilder data = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            // The comma is left out only before the first item, so n of 0 yields an empty data
            // array.
            data.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"goodsId\":").append(100 + i)
                    .append(",\"title\":\"Course ").append(i).append("\",\"maxCoursePrice\":0,\"studentNum\":\"4\",\"categoryId\":\"x\"}");
        }
        return "{\"data\":[" + data + "],\"paging\":{\"total\":" + total + "}}";
    }

    public static void signIn(int userId) {
        // Only the id is set. Tests sign in as 7 to view their own profile and as 8 to view
        // someone else's.
        User user = new User();
        user.id = userId;
        new UserSharedPrefImpl().saveUserInfo(user);
        WeldemexApp.app.token = "t1";
    }

    /**
     * The member list's way in: UserInfoActivity.launch from a page of the running app, here the main page.
     */
    static UserInfoActivity openProfile(int userId) {
        // The main page gives launch a real activity to start from. Its shadow then yields the
        // intent that launch started, which builds the profile.
        Activity main = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        UserInfoActivity.launch(main, userId);
        return Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    public static UserInfoActivity openLoadedProfile(SchoolServer server) {
        // One answer for each section the profile loads, told apart by the type parameter. Five
        // courses of a total of 6 leave one more to load, which makes the load-more link show.
        server.answer("GET", "/api/Teacher?type=userinfo", PROFILE)
                .answer("GET", "/api/Teacher?type=course", courses(5, 6))
                .answer("GET", "/api/Teacher?type=classroom", "{\"data\":[{\"id\":\"3\",\"goodsId\":30,\"title\":\"Camp\",\"courseNum\":4,\"price\":9.5,\"studentNum\":\"12\"}],\"paging\":{\"total\":1}}");
        UserInfoActivity activity = openProfile(7);
        // The wait ends only once a request has gone out, PROFILE's coursenum shows as 6, the five
        // course rows are in and the loading layer has gone. Tests thus start from a fully loaded
        // page.
        TestSupport.waitFor(() -> server.last("GET", "/api/Teacher") != null && text(activity, R.id.tv_course_num).equals("6")
                && rows(activity) == 5 && activity.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int rows(Activity activity) {
        // The same list holds courses or classrooms, depending on the selected tab.
        RecyclerView list = activity.findViewById(R.id.rv_courses);
        return list.getAdapter().getItemCount();
    }

    /**
     * A tap, then the main looper runs so ButterKnife takes the next tap too.
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent next() {
        // Reads from the application's shadow, so it sees starts from any activity. Each call
        // takes the next intent, so repeated calls return them in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void profileShowsTheUserAndTheirCoursesAndClassrooms() {
        UserInfoActivity activity = openLoadedProfile(server);

        // The profile's user id goes out as the userId parameter.
        assertEquals("7", server.last("GET", "/api/Teacher").params.get("userId"));
        assertEquals("Ann", text(activity, R.id.tv_name));
        assertEquals("Weld Co", text(activity, R.id.tv_company));
        assertEquals("3", text(activity, R.id.tv_follow_num));
        assertEquals("2", text(activity, R.id.tv_fans_num));
        // about arrives as HTML and is shown as its text. The trim drops the whitespace the
        // paragraph tag leaves.
        assertEquals("Teaches welding", text(activity, R.id.tv_introduction).trim());
        assertEquals("关注", text(activity, R.id.tv_follow));
        assertEquals("在教课程", text(activity, R.id.tv_teaching_courses));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_share).getVisibility());
        // Five rows of a total of 6 show the load-more link. The classroom tab below has 1 of 1
        // and hides it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_load_more).getVisibility());

        click(activity, R.id.tv_spread);
        assertEquals("收起", text(activity, R.id.tv_spread));
        click(activity, R.id.tv_spread);
        // Collapsing after the expand restores the five-line limit.
        assertEquals(5, ((TextView) activity.findViewById(R.id.tv_introduction)).getMaxLines());

        click(activity, R.id.tv_teaching_classroom);
        assertEquals(1, rows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_load_more).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_courses);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The count text is built from courseNum 4 in the classroom answer.
        TextView count = list.getChildAt(0).findViewById(R.id.tv_course_num);
        assertEquals("共4门课程", count.getText().toString());
        list.getChildAt(0).performClick();
        Intent goods = next();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        // 30 is the classroom's goodsId in the answer above.
        assertEquals(30, goods.getIntExtra("goods_id", 0));

        // Coming back with result 1003 reloads the profile and both lists, without doubling the rows.
        RecyclerView.Adapter<?> classrooms = list.getAdapter();
        activity.onActivityResult(1, 1003, null);
        // Two course-type requests in all means the reload sent exactly one more. A new adapter
        // object shows the list was rebuilt.
        TestSupport.waitFor(() -> server.requests().stream().filter(r -> "course".equals(r.params.get("type"))).count() == 2
                && list.getAdapter() != classrooms);
        assertEquals(5, rows(activity));
    }

    @Test
    public void ownProfileOfAStudentHidesFollowAndMessage() {
        signIn(7);
        // The replacements set follower to -1, empty the about and drop the teacher role, giving a
        // signed-in student on their own profile. The expected results are 0 followers, 暂无简介 and
        // the heading 在学课程.
        server.answer("GET", "/api/Teacher?type=userinfo", PROFILE.replace("\"follower\":2", "\"follower\":-1")
                        .replace("<p>Teaches welding</p>", "").replace(",\"ROLE_TEACHER\"", ""))
                .answer("GET", "/api/Teacher?type=course", courses(0, 0))
                .answer("GET", "/api/Teacher?type=classroom", courses(0, 0));
        UserInfoActivity activity = openProfile(7);
        // Only the loading layer is waited on, since both lists are empty here.
        TestSupport.waitFor(() -> activity.findViewById(R.id.ll_loading).getVisibility() == View.GONE);

        assertEquals(View.GONE, activity.findViewById(R.id.ll_follow).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_send_message).getVisibility());
        assertEquals("0", text(activity, R.id.tv_fans_num));
        assertEquals("暂无简介", text(activity, R.id.tv_introduction));
        assertEquals("在学课程", text(activity, R.id.tv_teaching_courses));
        // Zero courses brings up the no-course note.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_course).getVisibility());
    }

    @Test
    public void profileLoadErrorToastsAndCloses() {
        // With no type in the key, this one 500 answer covers the user info request, so the screen
        // shows the toast and finishes.
        server.answer("GET", "/api/Teacher", 500, "{\"error\":{\"code\":5,\"message\":\"down\"}}");
        UserInfoActivity activity = openProfile(7);
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followThenUnfollowMovesTheFollowerCount() {
        signIn(8);
        UserInfoActivity activity = openLoadedProfile(server);
        // Both calls answer success, so the count changes come from the screen's own handling of
        // the result.
        server.answer("POST", "/api/Friend", "{\"success\":true}").answer("DELETE", "/api/Friend", "{\"success\":true}");

        click(activity, R.id.ll_follow);
        // Following raises the shown count from 2 to 3, and unfollowing below brings it back to 2.
        TestSupport.waitFor(() -> text(activity, R.id.tv_fans_num).equals("3"));
        // Follow sends toid as a parameter, while unfollow sends it as a JSON body.
        assertEquals("7", server.last("POST", "/api/Friend").params.get("toid"));
        assertEquals("已关注", text(activity, R.id.tv_follow));

        click(activity, R.id.ll_follow);
        TestSupport.waitFor(() -> text(activity, R.id.tv_fans_num).equals("2"));
        assertEquals("{\"toid\":7}", server.last("DELETE", "/api/Friend").body);
        assertEquals("关注", text(activity, R.id.tv_follow));
    }

    @Test
    public void signedOutFollowAndMessageOpenSignIn() {
        UserInfoActivity activity = openLoadedProfile(server);
        // No signIn here, so both taps start the login action and no follow request is sent.
        click(activity, R.id.ll_follow);
        assertEquals(LoginActivity.ACTION, next().getAction());
        click(activity, R.id.ll_send_message);
        assertEquals(LoginActivity.ACTION, next().getAction());
        assertNull(server.last("POST", "/api/Friend"));
    }

    @Test
    public void sendMessageOpensTheChatWithTheUser() throws Exception {
        signIn(8);
        UserInfoActivity activity = openLoadedProfile(server);
        click(activity, R.id.ll_send_message);

        Intent chat = next();
        assertTrue(chat.getComponent().getClassName().endsWith(".ImChatActivity"));
        assertEquals("Ann", chat.getStringExtra("from_name"));
        assertEquals(7, chat.getIntExtra("from_id", 0));
        assertEquals(WeldemexApp.app.host + "/files/avatar/7.jpg", chat.getStringExtra("head_image_url"));
        // The chat class is loaded by the name in the intent, and the screen is built from that
        // intent to check its title.
        Activity screen = Robolectric.buildActivity(Class.forName(chat.getComponent().getClassName()).asSubclass(Activity.class), chat)
                .setup().get();
        assertEquals("Ann", screen.getTitle().toString());
    }
}
