package com.weldemex.kuozhi.ui.user.mine.order;

import static com.weldemex.kuozhi.module.Calls.siteVersion;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.mineTab;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.next;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.open;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.signIn;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.TestSupport;
import com.weldemex.kuozhi.ui.user.mine.MineFragmentTest;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.ui.study.classroom.ClassroomActivity;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.ui.study.itembank.exercises.study.ItemBankExerciseStudyActivity;
import com.weldemex.kuozhi.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.kuozhi.ui.vip.main.VIPMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyOrderFragmentTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
        siteVersion(17);
    }

    @After
    public void tearDown() {
        MineFragmentTest.closeAll();
        server.stop();
    }

    private static String order(int id, String type, int targetId) {
        return "{\"id\":" + id + ",\"title\":\"Order " + id + "\",\"status\":\"paid\",\"targetType\":\"" + type
                + "\",\"targetId\":\"" + targetId + "\",\"goodsId\":" + (targetId * 10) + ",\"specsId\":2}";
    }

    /**
     * 点第 position 行，等它查完是否加入后打开的页面
     */
    private static Intent tap(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void ordersPageAndOpenTheirTargets() {
        server.answer("GET", "/api/me/orders", "{\"data\":[" + order(1, "course", 31) + "," + order(2, "course", 32) + ","
                + order(3, "classroom", 41) + "," + order(4, "item_bank_exercise", 51) + "," + order(5, "item_bank_exercise", 52)
                + "," + order(6, "vip", 1) + "," + order(7, "vip", 1) + "," + order(8, "vip", 1) + "," + order(9, "vip", 1)
                + "," + order(10, "vip", 1) + "],\"paging\":{\"total\":11}}");
        server.answer("GET", "/api/me/course_members/31", "{\"user\":{\"id\":8}}");
        server.answer("GET", "/api/me/classroom_members/41", "{\"id\":3}");
        server.answer("GET", "/api/me/item_bank_exercise_members/52", "{\"id\":4}");
        server.answer("GET", "/api/classrooms/41", "{\"id\":41,\"title\":\"Camp\"}");
        signIn("{\"id\":8,\"nickname\":\"Ann\",\"roles\":[]}");
        Activity orders = open(mineTab(server), R.id.ll_order_item);
        RecyclerView list = orders.findViewById(R.id.rv_orders);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("0", server.last("GET", "/api/me/orders").params.get("offset"));
        assertEquals("10", server.last("GET", "/api/me/orders").params.get("limit"));
        assertEquals("Order 1", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        Intent course = tap(list, 0);
        assertEquals(CourseProjectActivity.class.getName(), screen(course));
        assertEquals(31, course.getIntExtra("course_id", 0));
        Intent goods = tap(list, 1);
        assertEquals(GoodsActivity.class.getName(), screen(goods));
        assertEquals(320, goods.getIntExtra("goods_id", 0));
        Intent classroom = tap(list, 2);
        assertEquals(ClassroomActivity.class.getName(), screen(classroom));
        ClassroomActivity camp = start(ClassroomActivity.class, classroom);
        TestSupport.waitFor(() -> "Camp".contentEquals(camp.getTitle()));
        Intent unjoined = tap(list, 3);
        assertEquals(ItemBankExerciseActivity.class.getName(), screen(unjoined));
        assertEquals("题库练习 51 learn", start(ItemBankExerciseActivity.class, unjoined).getTitle().toString());
        assertEquals(ItemBankExerciseStudyActivity.class.getName(), screen(tap(list, 4)));
        assertEquals(VIPMainActivity.class.getName(), screen(tap(list, 5)));

        EventBus.getDefault().post(new MessageEvent<>("{\"id\":1,\"title\":\"Order 1\",\"status\":\"refunded\"}", 17));
        TestSupport.waitFor(() -> "refunded".contentEquals(((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText()));

        MyOrderFragment fragment = (MyOrderFragment) ((androidx.fragment.app.FragmentActivity) orders)
                .getSupportFragmentManager().findFragmentById(R.id.fl_container);
        server.answer("GET", "/api/me/orders", "{\"data\":[" + order(11, "vip", 1) + "],\"paging\":{\"total\":11}}");
        fragment.onLoadMore(orders.findViewById(R.id.smartRefreshLayout));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("10", server.last("GET", "/api/me/orders").params.get("offset"));
        int requests = server.requests().size();
        fragment.onLoadMore(orders.findViewById(R.id.smartRefreshLayout));
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.requests().size());
    }

    @Test
    public void errorToastsAndShowsEmptyView() {
        server.answer("GET", "/api/me/orders", 500, "{\"error\":{\"code\":500,\"message\":\"down\"}}");
        Activity orders = start(MyOrderActivity.class, null);
        TestSupport.waitFor(() -> "down".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.statusView).getVisibility());
        assertEquals("空空如也，暂无内容～", ((TextView) orders.findViewById(R.id.tvContent)).getText().toString());
    }
}
