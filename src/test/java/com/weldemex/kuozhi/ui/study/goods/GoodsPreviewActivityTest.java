package com.weldemex.kuozhi.ui.study.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.bean.study.goods.GoodsType;
import com.weldemex.kuozhi.ui.study.Screens;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsPreviewActivityTest {

    static final String TREE = "[{\"type\":\"chapter\",\"title\":\"Chapter 1\",\"isExist\":1,\"children\":[{\"type\":\"unit\",\"title\":\"Unit 1\",\"isExist\":1,\"children\":["
            + "{\"type\":\"lesson\",\"number\":1,\"tasks\":[{\"id\":9,\"title\":\"Arc basics\",\"type\":\"text\",\"isFree\":1},"
            + "{\"id\":10,\"title\":\"Paid video\",\"type\":\"video\",\"isFree\":0,\"activity\":{\"mediaStorage\":\"local\"}},"
            + "{\"id\":11,\"title\":\"Try video\",\"type\":\"video\",\"isFree\":0,\"activity\":{\"mediaStorage\":\"cloud\"}}]}]}]}]";

    private SchoolServer mServer;
    private final List<Integer> mEvents = new ArrayList<>();

    @Before
    public void setUp() {
        mServer = TestSupport.startSchool();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        mServer.stop();
    }

    @Subscribe
    public void onMessage(MessageEvent event) {
        mEvents.add(event.getType());
    }

    static void answerCourseGoods(SchoolServer server, int tryLookable) {
        server.answer("GET", "/api/Good/7", "{\"id\":7,\"type\":\"course\",\"title\":\"Welding 101\",\"subtitle\":\"Arc\",\"summary\":\"Learn\","
                + "\"creator\":{\"nickname\":\"Lee\"},\"specs\":[{\"id\":11,\"targetId\":5,\"services\":[{\"shortName\":\"答疑\"}]}]}");
        server.answer("GET", "/api/goods/7/components", "{}");
        server.answer("GET", "/api/courses/5", "{\"id\":5,\"tryLookable\":" + tryLookable + ",\"courseSet\":{\"id\":3,\"title\":\"Welding 101\",\"status\":\"published\"}}");
        server.answer("GET", "/api/courses/5/item_with_lessons", TREE);
    }

    static GoodsPreviewActivity open(int goodsId, GoodsType type) {
        return Screens.launch(host -> GoodsPreviewActivity.launch(host, goodsId, 5, type));
    }

    @Test
    public void teacherPreviewsCourseGoodsWithCatalogAndPublishesIt() {
        answerCourseGoods(mServer, 0);
        mServer.answer("POST", "/api/Teaching", "{\"success\":true}");
        GoodsPreviewActivity activity = open(7, GoodsType.COURSE);
        RecyclerView tasks = activity.findViewById(R.id.rv_tasks);
        TestSupport.waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() == 4);

        assertEquals("1", mServer.last("GET", "/api/Good/7").params.get("preview"));
        assertEquals(3, activity.tabs.getTabCount());
        assertEquals("目录", activity.tabs.getTabAt(2).getText().toString());
        assertEquals("Welding 101", ((TextView) activity.mSimpleInfoView.getChildAt(0)).getText().toString());
        assertEquals("服务  答疑", activity.mServicesView.getText().toString());

        activity.findViewById(R.id.tv_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        TestSupport.waitFor(activity::isFinishing);
        SchoolServer.Request publish = mServer.last("POST", "/api/Teaching");
        assertEquals("course", publish.params.get("type"));
        assertEquals("publish", publish.params.get("status"));
        assertEquals("5", publish.params.get("id"));
        assertTrue(mEvents.contains(53));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPublishStaysOpenAndLoadErrorCloses() {
        answerCourseGoods(mServer, 0);
        mServer.answer("POST", "/api/Teaching", "{\"success\":false}");
        GoodsPreviewActivity activity = open(7, GoodsType.COURSE);
        TestSupport.waitFor(() -> activity.tabs.getTabCount() == 3);
        activity.findViewById(R.id.tv_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        TestSupport.waitFor(() -> "发布失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(mEvents.contains(53));

        GoodsPreviewActivity missing = open(8, GoodsType.COURSE);
        TestSupport.waitFor(missing::isFinishing);
        assertEquals("未知错误！", ShadowToast.getTextOfLatestToast());
    }
}
