/*
 * Exercises the my-reviews list, reached from the mine tab, against a stub server whose
 * /api/review answers are queued per test. The review helper builds one review as JSON and page
 * builds a page of them. The list helper forces a layout so that rows exist to inspect or tap.
 * Tests cover row content and the screen a tap opens, a second page appended with the right
 * offset, a failed refresh clearing old rows, and a first-page error showing the empty view.
 */
package com.weldemex.kuozhi.ui.study.review;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.user.mine.MineTest;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MineReviewActivityTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
        MineTest.signIn("{\"id\":8,\"roles\":[]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * 我的页面点“评价”
     */
    private MineReviewActivity open() {
        // The mine tab needs an /api/appnav answer while it opens; an empty array is enough for
        // reaching this screen.
        server.answer("GET", "/api/appnav", "[]");
        return (MineReviewActivity) MineTest.open(MineTest.mineTab(), R.id.ll_evaluation_item);
    }

    /**
     * Builds one review with fixed content and user; in the first test a goodsId of 40 opens the
     * goods screen, while 0 opens the course screen for target.id.
     */
    private static String review(int goodsId, int courseId, String rating) {
        // Forty-nine hours back, written with an ISO-8601 offset: one hour past two days, so the
        // row reads two days ago without sitting on the boundary.
        String twoDaysAgo = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(new Date(System.currentTimeMillis() - 49 * 3600_000L));
        return "{\"content\":\"很好\",\"rating\":\"" + rating + "\",\"goodsId\":" + goodsId + ",\"updatedTime\":\"" + twoDaysAgo
                + "\",\"target\":{\"id\":" + courseId + "},\"user\":{\"nickname\":\"Ann\",\"avatar\":{\"large\":\"\"}}}";
    }

    /**
     * Returns count reviews with course ids 30, 31 and so on, and always reports a total of 11, so
     * a page of 10 followed by a page of 1 fills the total exactly.
     */
    private static String page(int count) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Commas go only between items, because index 0 gets an empty prefix.
            data.append(i == 0 ? "" : ",").append(review(0, 30 + i, "3"));
        }
        return "{\"data\":[" + data + "],\"paging\":{\"total\":11}}";
    }

    private RecyclerView list(MineReviewActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_review_list);
        // Measuring and laying out into a 1000 by 3000 box makes the RecyclerView create its row
        // views, which getChildCount and getChildAt then read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void reviewsShowAndOpenGoodsOrCourse() {
        // The first row has goodsId 40 and rating 4, the second goodsId 0 and rating 2; both
        // target course 7.
        server.answer("GET", "/api/review", "{\"data\":[" + review(40, 7, "4") + "," + review(0, 7, "2") + "],\"paging\":{\"total\":2}}");
        MineReviewActivity activity = open();
        TestSupport.waitFor(() -> list(activity).getChildCount() == 2);

        SchoolServer.Request sent = server.last("GET", "/api/review");
        // The request asks for course reviews of user 8, starting at offset 0.
        assertEquals("course", sent.params.get("targetType"));
        assertEquals("8", sent.params.get("userId"));
        assertEquals("0", sent.params.get("offset"));
        assertEquals("t1", sent.headers.get("x-auth-token"));
        View row = list(activity).getChildAt(0);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        // A rating of "4" is drawn as four filled stars and one empty star out of five.
        assertEquals("★★★★☆", ((TextView) row.findViewById(R.id.rb_rating)).getText().toString());
        assertEquals("2天前", ((TextView) row.findViewById(R.id.tv_thread_create_time)).getText().toString());
        assertEquals("很好", ((TextView) row.findViewById(R.id.tv_rate_content)).getText().toString());

        // A row with a goodsId opens the goods screen and passes that id in the goods_id extra;
        // the row with goodsId 0 opens the course screen instead.
        row.performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(40, goods.getIntExtra("goods_id", 0));
        list(activity).getChildAt(1).performClick();
        assertEquals(CourseProjectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondPageAppendsAndEndsTheList() {
        // The first page holds 10 of the 11 reviews, so more can be loaded.
        server.answer("GET", "/api/review", page(10));
        MineReviewActivity activity = open();
        TestSupport.waitFor(() -> list(activity).getAdapter().getItemCount() == 10);

        server.answer("GET", "/api/review", page(1));
        // onLoadMore is called directly with the refresh layout rather than through a drag
        // gesture.
        activity.onLoadMore(activity.findViewById(R.id.smartRefreshLayout));
        TestSupport.waitFor(() -> list(activity).getAdapter().getItemCount() == 11);
        // The offset equals the 10 rows already loaded.
        assertEquals("10", server.last("GET", "/api/review").params.get("offset"));
    }

    @Test
    public void failedRefreshLeavesNoOldRowToTap() {
        server.answer("GET", "/api/review", page(2));
        MineReviewActivity activity = open();
        TestSupport.waitFor(() -> list(activity).getChildCount() == 2);

        server.answer("GET", "/api/review", 500, "{\"error\":{\"code\":1,\"message\":\"x\"}}");
        // This refresh fails, so the list must end with no old rows that could still be tapped.
        activity.onRefresh(activity.findViewById(R.id.smartRefreshLayout));
        TestSupport.waitFor(() -> activity.findViewById(R.id.statusView).getVisibility() == View.VISIBLE);
        // Gives the list 100 ms of main-looper time to drop its old rows before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_review_list)).getChildCount());
    }

    @Test
    public void errorOnFirstPageShowsEmptyView() {
        server.answer("GET", "/api/review", 500, "{\"error\":{\"code\":1,\"message\":\"x\"}}");
        MineReviewActivity activity = open();
        // Waiting until the loading overlay is gone ensures the failed request has been handled
        // before the empty view is checked.
        TestSupport.waitFor(() -> activity.findViewById(R.id.fl_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.statusView).getVisibility());
        assertEquals("空空如也，暂无内容～", ((TextView) activity.findViewById(R.id.tvContent)).getText().toString());
    }
}
