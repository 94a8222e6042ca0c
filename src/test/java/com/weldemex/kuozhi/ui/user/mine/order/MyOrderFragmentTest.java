/*
 * Checks the order list shown by MyOrderActivity's fragment, on a 2000dp-high screen. Tapping a
 * row opens a screen chosen by target type and membership; only course 31, classroom 41 and
 * exercise 52 have member replies stubbed. An EventBus message with code 17 rewrites one order's
 * status. Load-more appends page two, and at the paging total it toasts instead of requesting. A
 * failing first load toasts the error and shows the empty view.
 */
package com.weldemex.kuozhi.ui.user.mine.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.StartTest;
import com.rentelio.app.TestSupport;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.ui.study.classroom.ClassroomActivity;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.ui.study.itembank.exercises.study.ItemBankExerciseStudyActivity;
import com.weldemex.kuozhi.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.kuozhi.ui.user.mine.MineTest;
import com.weldemex.kuozhi.ui.vip.main.VIPMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "h2000dp")
public class MyOrderFragmentTest extends MineTest {

    /**
     * Rows are given as flat triples of id, targetType and targetId, and goodsId is targetId times
     * ten. For example, (2, "course", 32) gives goodsId 320, which is checked later. targetId must
     * therefore be an Integer. The total is always 11.
     */
    private static String orders(Object... rows) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < rows.length; i += 3) {
            data.append(i > 0 ? "," : "").append("{\"id\":").append(rows[i]).append(",\"title\":\"Order ").append(rows[i])
                    .append("\",\"status\":\"paid\",\"targetType\":\"").append(rows[i + 1]).append("\",\"targetId\":\"")
                    .append(rows[i + 2]).append("\",\"goodsId\":").append((int) rows[i + 2] * 10).append(",\"specsId\":2}");
        }
        return "{\"data\":[" + data + "],\"paging\":{\"total\":11}}";
    }

    /**
     * 点第 position 行，等它查完是否加入后打开的页面
     */
    private static Intent tap(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        // A one-element array lets the lambda store the intent, since captured locals must be
        // effectively final.
        Intent[] intent = new Intent[1];
        // The tap first waits on a membership query, so the intent is polled until it appears.
        TestSupport.waitFor(() -> (intent[0] = started()) != null);
        return intent[0];
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void ordersPageAndOpenTheirTargets() {
        StartTest.launch(server, "17");
        server.answer("GET", "/api/me/orders", orders(1, "course", 31, 2, "course", 32, 3, "classroom", 41,
                4, "item_bank_exercise", 51, 5, "item_bank_exercise", 52, 6, "vip", 1, 7, "vip", 1, 8, "vip", 1, 9, "vip", 1, 10, "vip", 1));
        server.answer("GET", "/api/me/course_members/31", "{\"user\":{\"id\":8}}");
        server.answer("GET", "/api/me/classroom_members/41", "{\"id\":3}");
        server.answer("GET", "/api/me/item_bank_exercise_members/52", "{\"id\":4}");
        server.answer("GET", "/api/classrooms/41", "{\"id\":41,\"title\":\"Camp\"}");
        signIn(USER);
        MyOrderActivity page = (MyOrderActivity) open(mineTab(), R.id.ll_order_item);
        RecyclerView list = page.findViewById(R.id.rv_orders);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("0", param("GET", "/api/me/orders", "offset"));
        assertEquals("10", param("GET", "/api/me/orders", "limit"));
        assertEquals("Order 1", text(list.getChildAt(0), android.R.id.text1));

        // Course 31 has a member reply, so the tap opens the course screen.
        Intent course = tap(list, 0);
        assertEquals(CourseProjectActivity.class.getName(), screen(course));
        assertEquals(31, course.getIntExtra("course_id", 0));
        // Course 32 has no member reply, so the tap opens the goods screen with goodsId 320.
        Intent goods = tap(list, 1);
        assertEquals(GoodsActivity.class.getName(), screen(goods));
        assertEquals(320, goods.getIntExtra("goods_id", 0));
        // Classroom 41 has a member reply. Its screen is started, and its title is filled from
        // /api/classrooms/41.
        ClassroomActivity camp = start(ClassroomActivity.class, tap(list, 2));
        TestSupport.waitFor(() -> "Camp".contentEquals(camp.getTitle()));
        assertEquals("题库练习 51 learn", start(ItemBankExerciseActivity.class, tap(list, 3)).getTitle().toString());
        // Exercise 52 has a member reply and opens the study screen, while 51 above opens the join
        // screen.
        assertEquals(ItemBankExerciseStudyActivity.class.getName(), screen(tap(list, 4)));
        assertEquals(VIPMainActivity.class.getName(), screen(tap(list, 5)));

        // The event carries the order's new JSON with code 17. Row 0 must then show the refunded
        // status.
        EventBus.getDefault().post(new MessageEvent<>("{\"id\":1,\"title\":\"Order 1\",\"status\":\"refunded\"}", 17));
        TestSupport.waitFor(() -> "refunded".equals(text(list.getChildAt(0), android.R.id.text2)));

        // The list fragment lives in the fl_container frame of the order screen.
        MyOrderFragment fragment = (MyOrderFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        server.answer("GET", "/api/me/orders", orders(11, "vip", 1));
        fragment.onLoadMore(page.findViewById(R.id.smartRefreshLayout));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The second page asks from offset 10, after the first ten rows.
        assertEquals("10", param("GET", "/api/me/orders", "offset"));
        // With 11 rows loaded and a total of 11, load-more only toasts, so the request count stays
        // at two.
        fragment.onLoadMore(page.findViewById(R.id.smartRefreshLayout));
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, calls("GET", "/api/me/orders"));
    }

    @Test
    public void errorToastsAndShowsEmptyView() {
        server.answer("GET", "/api/me/orders", 500, ERROR);
        MyOrderActivity page = start(MyOrderActivity.class, null);
        TestSupport.waitFor(() -> "down".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.statusView).getVisibility());
        assertEquals("空空如也，暂无内容～", text(page, R.id.tvContent));
    }
}
