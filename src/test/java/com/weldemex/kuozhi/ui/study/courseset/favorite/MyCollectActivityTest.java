/*
 * Robolectric tests for the favorites screen reached from the Mine tab. setUp signs in user 8, and
 * open answers the nav request and taps the collection entry. The number of tabs depends on the
 * site version: two tabs (course and classroom) at version 6, a third item-bank tab at 14, and the
 * same split after a start that reports version 17. Each tab fetches /api/Favorite with its own
 * type, which types() gathers.
 */
package com.weldemex.kuozhi.ui.study.courseset.favorite;

import static com.weldemex.kuozhi.module.Calls.siteVersion;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rentelio.app.StartTest;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.ui.user.mine.MineTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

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
     * 我的页面点“收藏”
     */
    private MyCollectActivity open() {
        // An empty nav list is enough for the Mine tab to render before the collection entry is
        // tapped.
        server.answer("GET", "/api/appnav", "[]");
        return (MyCollectActivity) MineTest.open(MineTest.mineTab(), R.id.ll_collection);
    }

    private View page(MyCollectActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // Returns the view of the fragment the pager's adapter gives for that index.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private Set<String> types() {
        Set<String> types = new TreeSet<>();
        // Put in a TreeSet, repeated types collapse and come out sorted, so "[classroom, course]"
        // does not depend on the order of the requests.
        server.requests().stream().filter(r -> r.path.equals("/api/Favorite")).forEach(r -> types.add(r.params.get("type")));
        return types;
    }

    @Test
    public void courseAndClassroomTabsListTheFavorites() {
        siteVersion(6);
        server.answer("GET", "/api/Favorite", "{\"data\":[{\"id\":1,\"goodsId\":12,\"title\":\"Java 入门\",\"images\":{\"middle\":\"\"}}],\"paging\":{\"total\":1}}");
        MyCollectActivity activity = open();
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("训练营收藏", tabs.getTitleView(1).getText().toString());

        // Waiting until both tab types have been requested means both tabs have loaded before
        // either is inspected.
        TestSupport.waitFor(() -> types().size() == 2);
        View page = page(activity, 0);
        RecyclerView list = page.findViewById(R.id.rv_content);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list by hand creates the child views that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Java 入门", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.statusView).getVisibility());
        SchoolServer.Request sent = server.last("GET", "/api/Favorite");
        // Favorites are requested with the v2 accept header, token t1 and limit 1000.
        assertEquals("application/vnd.weldemex.v2+json", sent.headers.get("accept"));
        assertEquals("t1", sent.headers.get("x-auth-token"));
        assertEquals("1000", sent.params.get("limit"));
        assertEquals("[classroom, course]", types().toString());
        // The item opens GoodsActivity with goods_id 12, taken from goodsId rather than from the
        // favorite's id 1.
        list.getChildAt(0).performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(12, goods.getIntExtra("goods_id", 0));
    }

    @Test
    public void itemBankTabFromVersion14ShowsEmptyView() {
        // At version 14 there are three tabs. With an empty reply the item-bank page shows its
        // status view with the empty-content text, and its loading view is gone.
        siteVersion(14);
        server.answer("GET", "/api/Favorite", "{\"data\":[],\"paging\":{\"total\":0}}");
        MyCollectActivity activity = open();
        assertEquals(3, ((SlidingTabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());

        TestSupport.waitFor(() -> types().size() == 3);
        View itemBank = page(activity, 2);
        TestSupport.waitFor(() -> itemBank.findViewById(R.id.statusView).getVisibility() == View.VISIBLE
                && itemBank.findViewById(R.id.fl_loading).getVisibility() == View.GONE);
        assertEquals("[classroom, course, item_bank_exercise]", types().toString());
        assertEquals("空空如也，暂无内容～", ((TextView) itemBank.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void itemBankTabOnlyAfterAStartWhoseSchoolSaysVersion17() {
        // A start with no version gives two tabs, and a start that reports "17" gives three.
        StartTest.launch(server, null);
        assertEquals(2, ((SlidingTabLayout) open().findViewById(R.id.tab_layout)).getTabCount());
        StartTest.launch(server, "17");
        assertEquals(3, ((SlidingTabLayout) open().findViewById(R.id.tab_layout)).getTabCount());
    }
}
