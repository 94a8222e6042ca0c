/*
 * Checks the teaching screen, whose ViewPager holds three tabs that each request /api/Teaching
 * with their own status. Because the stub gives every GET the same reply, one screen produces
 * three calls, and the same row appears in every tab. The course test covers opening the goods
 * preview, publishing after the confirmation dialog, deleting from the published tab and the
 * closed tab with no button. The classroom test covers opening goods and a failed publish. The
 * last test shows that recreating the screen keeps each tab's type and status.
 */
package com.weldemex.kuozhi.ui.user.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rentelio.app.TestSupport;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.ui.study.goods.GoodsPreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

public class MineTeachActivityTest extends MineTest {

    /**
     * Returns the RecyclerView of the pager child at the given position, which the tests use as
     * tab order 0, 1, 2.
     */
    private static RecyclerView tab(MineTeachActivity teach, int index) {
        return ((ViewPager) teach.findViewById(R.id.vp_teach_list)).getChildAt(index).findViewById(R.id.rv_content);
    }

    /**
     * 点行上的按钮并在"是否发布"里点确定
     */
    private static void publish(View row) {
        // The publish button raises a confirmation dialog, and the latest dialog shown is that
        // one.
        row.findViewById(R.id.tv_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void coursesPublishFromDraftDeleteFromPublishedAndOpenGoods() {
        // A single draft row with string ids; studentNum "3" is shown on the card.
        server.answer("GET", "/api/Teaching", "{\"data\":[{\"id\":\"7\",\"goodsId\":70,\"title\":\"Java\",\"status\":\"draft\",\"studentNum\":\"3\"}],\"paging\":{\"total\":1}}");
        server.answer("POST", "/api/Teaching", "{\"success\":true}");
        server.answer("DELETE", "/api/Teaching", "{\"success\":true}");
        signIn(USER);
        MineTeachActivity teach = (MineTeachActivity) open(mineTab(), R.id.ll_course_teach_item);
        assertEquals("我的教学-课程", teach.getTitle().toString());
        RecyclerView drafts = tab(teach, 0);
        // Three GETs, one per tab, must finish before the row state is trusted.
        TestSupport.waitFor(() -> drafts.getChildCount() == 1 && calls("GET", "/api/Teaching") == 3);
        assertEquals("course", param("GET", "/api/Teaching", "type"));
        assertEquals("3", text(drafts.getChildAt(0), R.id.card_num));
        drafts.getChildAt(0).performClick();
        // In course mode a row opens GoodsPreviewActivity.
        assertEquals(GoodsPreviewActivity.class.getName(), started().getComponent().getClassName());

        publish(drafts.getChildAt(0));
        TestSupport.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // The publish POST carries status=publish and the row id.
        assertEquals("publish", param("POST", "/api/Teaching", "status"));
        assertEquals("7", param("POST", "/api/Teaching", "id"));
        // 消息 53 让三个页签都重新加载
        TestSupport.waitFor(() -> calls("GET", "/api/Teaching") == 6);

        // On the published tab (index 1) the same button reads delete. Clicking it deletes without
        // going through the confirmation dialog.
        assertEquals("删除", text(tab(teach, 1).getChildAt(0), R.id.tv_publish));
        tab(teach, 1).getChildAt(0).findViewById(R.id.tv_publish).performClick();
        TestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The DELETE body carries the id as the number 7, although the row JSON gave the string
        // "7".
        assertEquals("{\"id\":7,\"type\":\"course\"}", server.last("DELETE", "/api/Teaching").body);
        // On the closed tab (index 2) the button is hidden.
        assertEquals(View.GONE, tab(teach, 2).getChildAt(0).findViewById(R.id.tv_publish).getVisibility());
    }

    @Test
    public void classroomsOpenGoodsAndFailedPublishToasts() {
        server.answer("GET", "/api/Teaching", "{\"data\":[{\"id\":\"9\",\"goodsId\":90,\"status\":\"published\",\"largePicture\":\"public://p.png\",\"courseNum\":\"4\"}],\"paging\":{\"total\":1}}");
        // A reply with success false drives the failure toast checked at the end.
        server.answer("POST", "/api/Teaching", "{\"success\":false}");
        // The type extra CLASSROOM_TYPE switches the screen to classrooms, as the type=classroom
        // request shows.
        MineTeachActivity teach = start(MineTeachActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineTeachActivity.class)
                .putExtra("type", MineTeachActivity.CLASSROOM_TYPE));
        RecyclerView drafts = tab(teach, 0);
        TestSupport.waitFor(() -> drafts.getChildCount() == 1);
        assertEquals("classroom", param("GET", "/api/Teaching", "type"));
        // The course-count label is formatted from courseNum "4".
        assertEquals("共4门课程", text(drafts.getChildAt(0), R.id.tv_course_num));
        drafts.getChildAt(0).performClick();
        // In classroom mode a row opens GoodsActivity rather than the preview.
        assertEquals(GoodsActivity.class.getName(), started().getComponent().getClassName());

        publish(drafts.getChildAt(0));
        TestSupport.waitFor(() -> "发布失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recreatedTeachTabsKeepTypeAndStatus() {
        server.answer("GET", "/api/Teaching", "{\"data\":[],\"paging\":{\"total\":0}}");
        // Built directly instead of through start(), so it is not in OPENED and must be destroyed
        // by hand at the end.
        ActivityController<MineTeachActivity> controller = Robolectric.buildActivity(MineTeachActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineTeachActivity.class).putExtra("type", MineTeachActivity.CLASSROOM_TYPE)).setup();
        settle(controller.get());
        // Recreation gives a fresh activity. Settling both instances lets each run its delayed
        // refresh, so three GETs per instance make six in total.
        settle(controller.recreate().get());
        TestSupport.waitFor(() -> calls("GET", "/api/Teaching") == 6);
        // Sorting makes the check independent of request order. Each type/status pair must appear
        // twice, once per instance, which proves the recreated tabs kept both the type and their
        // status.
        assertEquals("[classroom closed, classroom closed, classroom draft, classroom draft, classroom published, classroom published]",
                server.requests().stream().filter(r -> r.path.equals("/api/Teaching")).map(r -> r.params.get("type") + " " + r.params.get("status"))
                        .sorted().collect(Collectors.toList()).toString());
        controller.pause().stop().destroy();
    }
}
