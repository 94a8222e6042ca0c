/*
 * Checks the mine tab fragment. When signed in, its header and counts come from /api/Friend and
 * its recent-study row comes from /api/me/footprint. Each menu entry launches its screen, and
 * entries that need an account send a signed-out user to login instead. Every test builds the tab
 * with MineTest.mineTab and reads the launched intents through click and started.
 */
package com.weldemex.kuozhi.ui.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.TestSupport;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.certificate.MyCertificateActivity;
import com.weldemex.kuozhi.ui.setting.SettingActivity;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.ui.study.courseset.favorite.MyCollectActivity;
import com.weldemex.kuozhi.ui.study.review.MineReviewActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.ui.user.mine.order.MyOrderActivity;
import com.weldemex.kuozhi.ui.vip.main.VIPMainActivity;

import org.junit.Test;

import top.rentelio.libshare.ShareData;

public class MineFragmentTest extends MineTest {

    @Test
    public void signedInShowsUserCountsAndRecentStudy() {
        // The counts reply is checked later to have been requested with type=num.
        server.answer("GET", "/api/Friend", "{\"follow\":3,\"favorite\":5,\"dynamic\":2}");
        server.answer("GET", "/api/me/footprint", "{\"data\":[{\"target\":{\"course\":{\"id\":\"31\",\"cover\":{\"large\":\"public://c.png\"}}}}],\"paging\":{\"total\":1}}");
        // Inserts a vip object before roles in USER so the VIP name has something to show. The
        // ROLE_TEACHER role in USER is what the teach section check below relies on.
        signIn(USER.replace("\"roles\"", "\"vip\":{\"name\":\"Gold\"},\"roles\""));
        View mine = mineTab();
        RecyclerView recent = mine.findViewById(R.id.rv_recent_study_list);
        // Waits for both the single footprint row and the follow count. The count is matched with
        // startsWith because the label holds more than the number, as the "5\n收藏" collection label
        // shows.
        TestSupport.waitFor(() -> recent.getChildCount() == 1 && text(mine, R.id.tv_follow_num).startsWith("3"));
        assertEquals("Ann", text(mine, R.id.tv_username));
        assertEquals("Gold", text(mine, R.id.tv_vip_info));
        assertEquals("5\n收藏", text(mine, R.id.tv_collection_num));
        assertEquals("num", param("GET", "/api/Friend", "type"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_my_teach).getVisibility());
        // The recent-study list asks for its first page: ten items from offset 0.
        assertEquals("10", param("GET", "/api/me/footprint", "limit"));
        assertEquals("0", param("GET", "/api/me/footprint", "offset"));
        recent.getChildAt(0).performClick();
        Intent course = started();
        assertEquals(CourseProjectActivity.class.getName(), course.getComponent().getClassName());
        // The course id arrives as the string "31" in JSON but is passed as an int extra.
        assertEquals(31, course.getIntExtra("course_id", 0));
    }

    @Test
    public void itemsOpenTheirScreens() {
        signIn(USER);
        View mine = mineTab();
        // Each route is a view id, the expected activity class and the expected int "type" extra.
        // The value -1 matches getIntExtra's default, so it means the intent carries no such
        // extra. Only the two teach entries carry a type, 0 and 1.
        Object[][] routes = {{R.id.iv_avatar, MyInfoActivity.class, -1}, {R.id.ll_news, MineNewsActivity.class, -1},
                {R.id.ll_collection, MyCollectActivity.class, -1}, {R.id.ll_follow, MineFollowListActivity.class, -1},
                {R.id.ll_order_item, MyOrderActivity.class, -1}, {R.id.ll_certificate_item, MyCertificateActivity.class, -1},
                {R.id.ll_coupon_item, MineCouponActivity.class, -1}, {R.id.ll_note_item, MineNoteActivity.class, -1},
                {R.id.ll_evaluation_item, MineReviewActivity.class, -1},
                {R.id.ll_course_teach_item, MineTeachActivity.class, 0}, {R.id.ll_training_camp_teach_item, MineTeachActivity.class, 1},
                {R.id.ll_vip_item, VIPMainActivity.class, -1}};
        // Each click consumes one started intent in turn, so every route sees only the intent its
        // own click produced.
        for (Object[] route : routes) {
            Intent intent = click(mine, (int) route[0]);
            assertEquals(((Class<?>) route[1]).getName(), intent.getComponent().getClassName());
            assertEquals(route[2], intent.getIntExtra("type", -1));
        }
        // The settings entry is launched by action rather than by component class.
        assertEquals(SettingActivity.ACTION, click(mine, R.id.ll_setting_item).getAction());
        // The share entry passes a serialized ShareData whose url is the stub server's address.
        assertEquals(server.url(), ((ShareData) click(mine, R.id.ll_share_item).getSerializableExtra("ShareData")).url);
        // The wallet entry starts no activity, so started() returns null.
        assertNull(click(mine, R.id.ll_wallet_item));
    }

    @Test
    public void signedOutShowsLoginEntryAndItemsAskToSignIn() {
        // No signIn call here, so the tab renders signed out.
        View mine = mineTab();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_not_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_user_info).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_my_teach).getVisibility());
        // Each of these entries starts the login action instead of its own screen.
        for (int id : new int[]{R.id.tv_not_login, R.id.ll_order_item, R.id.ll_vip_item}) {
            assertEquals(LoginActivity.ACTION, click(mine, id).getAction());
        }
    }
}
