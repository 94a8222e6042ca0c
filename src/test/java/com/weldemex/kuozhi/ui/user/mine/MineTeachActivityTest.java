package com.weldemex.kuozhi.ui.user.mine;

import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.mineTab;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.open;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.signIn;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.ui.study.goods.GoodsPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTeachActivityTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
    }

    @After
    public void tearDown() {
        MineFragmentTest.closeAll();
        server.stop();
    }

    private static RecyclerView tab(MineTeachActivity teach, int index) {
        return ((ViewPager) teach.findViewById(R.id.vp_teach_list)).getChildAt(index).findViewById(R.id.rv_content);
    }

    private long teachingRequests() {
        return server.requests().stream().filter(r -> r.method.equals("GET") && r.path.equals("/api/Teaching")).count();
    }

    @Test
    public void coursesPublishFromDraftDeleteFromPublishedAndOpenGoods() {
        server.answer("GET", "/api/Teaching", "{\"data\":[{\"id\":\"7\",\"goodsId\":70,\"title\":\"Java\",\"status\":\"draft\",\"studentNum\":\"3\"}],\"paging\":{\"total\":1}}");
        server.answer("POST", "/api/Teaching", "{\"success\":true}");
        server.answer("DELETE", "/api/Teaching", "{\"success\":true}");
        signIn("{\"id\":8,\"nickname\":\"Ann\",\"roles\":[\"ROLE_TEACHER\"]}");
        MineTeachActivity teach = (MineTeachActivity) open(mineTab(server), R.id.ll_course_teach_item);
        assertEquals("我的教学-课程", teach.getTitle().toString());
        RecyclerView drafts = tab(teach, 0);
        TestSupport.waitFor(() -> drafts.getChildCount() == 1 && teachingRequests() == 3);
        assertEquals("course", server.last("GET", "/api/Teaching").params.get("type"));
        View draft = drafts.getChildAt(0);
        assertEquals("3", ((TextView) draft.findViewById(R.id.card_num)).getText().toString());

        draft.performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsPreviewActivity.class.getName(), preview.getComponent().getClassName());

        draft.findViewById(R.id.tv_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        TestSupport.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("publish", server.last("POST", "/api/Teaching").params.get("status"));
        assertEquals("7", server.last("POST", "/api/Teaching").params.get("id"));
        // 消息 53 让三个页签都重新加载
        TestSupport.waitFor(() -> teachingRequests() == 6);

        TextView delete = tab(teach, 1).getChildAt(0).findViewById(R.id.tv_publish);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        TestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"id\":7,\"type\":\"course\"}", server.last("DELETE", "/api/Teaching").body);
        assertEquals(View.GONE, tab(teach, 2).getChildAt(0).findViewById(R.id.tv_publish).getVisibility());
    }

    @Test
    public void classroomsOpenGoodsAndFailedPublishToasts() {
        server.answer("GET", "/api/Teaching", "{\"data\":[{\"id\":\"9\",\"goodsId\":90,\"title\":\"Camp\",\"status\":\"published\",\"largePicture\":\"public://p.png\",\"courseNum\":\"4\"}],\"paging\":{\"total\":1}}");
        server.answer("POST", "/api/Teaching", "{\"success\":false}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineTeachActivity.class).putExtra("type", MineTeachActivity.CLASSROOM_TYPE);
        MineTeachActivity teach = start(MineTeachActivity.class, intent);
        RecyclerView drafts = tab(teach, 0);
        TestSupport.waitFor(() -> drafts.getChildCount() == 1);
        assertEquals("classroom", server.last("GET", "/api/Teaching").params.get("type"));
        assertEquals("共4门课程", ((TextView) drafts.getChildAt(0).findViewById(R.id.tv_course_num)).getText().toString());

        drafts.getChildAt(0).performClick();
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());

        drafts.getChildAt(0).findViewById(R.id.tv_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        TestSupport.waitFor(() -> "发布失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
