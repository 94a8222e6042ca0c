/*
 * Robolectric tests of UserAllCourseActivity against a stub school server, with a new server
 * started before each test and stopped after it. The first test enters from a loaded profile
 * through the view-all tap. It pages through twelve courses ten at a time using the refresh
 * layout's load-more, then taps a row to reach the goods page. The second test builds the activity
 * straight from a classroom intent and checks that both an empty answer and a 500 error end on the
 * empty status view. Helpers from UserInfoActivityTest supply the course JSON, the tap and the
 * next started intent.
 */
package com.weldemex.kuozhi.ui.user.teacher;

import static com.weldemex.kuozhi.ui.user.teacher.UserInfoActivityTest.click;
import static com.weldemex.kuozhi.ui.user.teacher.UserInfoActivityTest.courses;
import static com.weldemex.kuozhi.ui.user.teacher.UserInfoActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAllCourseActivityTest {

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
     * Like TestSupport.waitFor, with the clock moving so the refresh layout's animations play.
     */
    static void waitFor(BooleanSupplier condition) {
        // The clock steps 100 ms before each check, so callbacks the layout or the request posted
        // with a delay can run between polls.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * Counts adapter items, not laid-out children, so it works before the list has been measured.
     */
    static int rows(UserAllCourseActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_content)).getAdapter().getItemCount();
    }

    @Test
    public void viewAllPagesTheTeachersCoursesAndOpensOne() {
        UserInfoActivity profile = UserInfoActivityTest.openLoadedProfile(server);
        // The offset parameter tells the two pages apart: ten items of a total of 12 first, then
        // the last two. The second load must therefore ask for offset 10.
        server.answer("GET", "/api/Teacher?type=course&offset=0", courses(10, 12))
                .answer("GET", "/api/Teacher?type=course&offset=10", courses(2, 12));
        click(profile, R.id.tv_view_all);
        // next() hands over the intent the view-all tap started, so the activity gets the
        // profile's extras.
        UserAllCourseActivity activity = Robolectric.buildActivity(UserAllCourseActivity.class, next()).setup().get();

        waitFor(() -> rows(activity) == 10);
        assertEquals("在教课程", activity.getTitle().toString());
        assertEquals("10", server.last("GET", "/api/Teacher").params.get("limit"));
        SmartRefreshLayout layout = activity.findViewById(R.id.smartRefreshLayout);
        // autoLoadMore returns true only when the layout actually starts a load, so the wait keeps
        // calling it until one begins.
        waitFor(layout::autoLoadMore);
        waitFor(() -> rows(activity) == 12);
        assertEquals("10", server.last("GET", "/api/Teacher").params.get("offset"));
        // Once all 12 rows are in and the layout is idle, one more autoLoadMore must start
        // nothing, which shows paging stopped at the total.
        waitFor(() -> !layout.getState().isFinishing && !layout.getState().isOpening);
        assertFalse(layout.autoLoadMore());

        RecyclerView list = activity.findViewById(R.id.rv_content);
        // The list has no parent to lay it out here, so it is measured and laid out by hand to
        // create the child that getChildAt returns.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        Intent goods = next();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        // The first row is course 1, whose goodsId is 100 + 1 = 101 in courses(). A specs_id of 0,
        // as against the default of -1, shows the extra was set.
        assertEquals(101, goods.getIntExtra("goods_id", 0));
        assertEquals(0, goods.getIntExtra("specs_id", -1));
    }

    @Test
    public void noClassroomsOrAnErrorShowTheEmptyView() {
        // Type 1 sends the activity to the classroom request and title, as the answer key and the
        // assertions below show.
        Intent intent = new Intent().putExtra("type", 1).putExtra("userId", 7).putExtra("role", "ROLE_USER");
        server.answer("GET", "/api/Teacher?type=classroom", courses(0, 0));
        UserAllCourseActivity empty = Robolectric.buildActivity(UserAllCourseActivity.class, intent).setup().get();
        // Requiring a recorded request as well as the empty text keeps the wait from passing
        // before any load was sent.
        waitFor(() -> server.last("GET", "/api/Teacher") != null
                && "空空如也，暂无内容～".equals(((TextView) empty.findViewById(R.id.tvContent)).getText().toString()));
        assertEquals("在学训练营", empty.getTitle().toString());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.statusView).getVisibility());

        // The same intent is reused with a 500 answer, and the failed load must also end on the
        // empty text with zero rows.
        server.answer("GET", "/api/Teacher?type=classroom", 500, "{\"error\":{\"code\":5,\"message\":\"down\"}}");
        UserAllCourseActivity failed = Robolectric.buildActivity(UserAllCourseActivity.class, intent).setup().get();
        waitFor(() -> "空空如也，暂无内容～".equals(((TextView) failed.findViewById(R.id.tvContent)).getText().toString()));
        assertEquals(0, rows(failed));
    }
}
