/*
 * Tests the news tab of the main page. It checks the category tabs, paging of the articles in the
 * latest page, opening an article, restoring after re-creation and the failure and empty cases.
 * Discovery and navigation requests are stubbed empty in setUp so the main page can build. Tests
 * reach the tab through openNews and wait with settle because categories and articles load
 * asynchronously.
 */
package com.weldemex.kuozhi.ui.message;

import static com.rentelio.app.TestSupport.startSchool;
import static com.weldemex.kuozhi.ui.Views.settle;
import static com.weldemex.kuozhi.ui.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.rentelio.app.CustomDefaultPageActivity;
import com.rentelio.stub.SchoolServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.HomeNewsBean;
import com.weldemex.kuozhi.bean.app.HomeTabEnmu;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.ui.app.DefaultPageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeNewsFragmentTest {

    private SchoolServer server;
    private DefaultPageActivity activity;
    private ActivityController<CustomDefaultPageActivity> controller;

    @Before
    public void setUp() {
        server = startSchool();
        server.answer("GET", "/api/pages/apps/discoveries", "[]").answer("GET", "/api/appnav", "[]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a page holding ids from through to minus one, with total as paging total. Day i%9+1
     * gives 2024-03-01 for i=0 and 2024-03-02 for i=10; an empty range with total 0 gives an empty
     * list.
     */
    private static String articles(int from, int to, int total) {
        StringBuilder data = new StringBuilder();
        for (int i = from; i < to; i++) {
            data.append(i == from ? "" : ",").append("{\"id\":\"").append(i).append("\",\"title\":\"新闻").append(i)
                    .append("\",\"thumb\":\"\",\"publishedTime\":\"2024-03-0").append(i % 9 + 1).append("T12:00:00+00:00\"}");
        }
        return "{\"data\":[" + data + "],\"paging\":{\"total\":" + total + "}}";
    }

    /** Opens the main page's news tab and returns its pager fragment. */
    private Fragment openNews() {
        // The controller is kept so the page can be re-created later in a test.
        activity = (controller = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup()).get();
        activity.getWindow().getDecorView().findViewWithTag("news").performClick();
        settle(() -> activity.getSupportFragmentManager().findFragmentByTag("news") != null);
        return activity.getSupportFragmentManager().findFragmentByTag("news");
    }

    @Test
    public void newsTabShowsPublishedCategoriesAndPagesTheArticles() {
        server.answer("GET", "/api/article_categories", "[{\"id\":4,\"name\":\"校园\",\"depth\":1,\"published\":1},"
                + "{\"id\":5,\"name\":\"科室\",\"depth\":1,\"published\":1},{\"id\":6,\"name\":\"子类\",\"depth\":2,\"published\":1},"
                + "{\"id\":7,\"name\":\"草稿\",\"depth\":1,\"published\":0}]")
                .answer("GET", "/api/articles", articles(0, 10, 12));
        Fragment news = openNews();
        TabLayout tabs = news.getView().findViewById(R.id.tabLayout);
        // Of the four categories only 校园 is added, after the fixed 最新 tab.
        settle(() -> tabs.getTabCount() == 2);
        assertEquals("最新校园", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText());

        View latest = news.getChildFragmentManager().getFragments().get(0).getView();
        settle(() -> texts(latest).contains("新闻9|"));
        assertTrue(texts(latest).startsWith("新闻0|2024/03/01|新闻1|2024/03/02|"));
        // The latest page asks for category 0, starting at 0, ten at a time.
        assertEquals("categoryId=0&start=0&offset=0&limit=10", server.last("GET", "/api/articles").query);

        server.answer("GET", "/api/articles", articles(10, 12, 12));
        SmartRefreshLayout refresh = latest.findViewById(R.id.smartRefreshLayout);
        ((OnLoadMoreListener) ReflectionHelpers.getField(refresh, "mLoadMoreListener")).onLoadMore(refresh);
        settle(() -> texts(latest).contains("新闻11|"));
        // The second request starts at 10, after the ten items already shown.
        assertEquals("categoryId=0&start=10&offset=10&limit=10", server.last("GET", "/api/articles").query);
        // the second page holds the last of the 12: no more to load
        assertTrue(ReflectionHelpers.<Boolean>getField(refresh, "mFooterNoMoreData"));

        ((ViewGroup) latest.findViewById(R.id.rv_content)).getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeNewsContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("新闻1", ((HomeNewsBean) open.getSerializableExtra("news")).getTitle());

        // the system re-creates the pages (e.g. on rotation): the shown page keeps its category
        controller.recreate();
        View restored = controller.get().getSupportFragmentManager().findFragmentByTag("news").getView();
        settle(() -> texts(restored).contains("新闻11|"));
        // After re-creation the page asks again from start 0 with category 0. The stub still
        // answers with items 10 and 11, so 新闻11 shows.
        assertEquals("categoryId=0&start=0&offset=0&limit=10", server.last("GET", "/api/articles").query);
    }

    @Test
    public void failedCategoriesLeaveLatestAndAnEmptyPageShowsTheEmptyView() {
        // The categories fail and the articles come back empty with a total of 0.
        server.answer("GET", "/api/article_categories", 500, "{\"error\":{\"code\":5,\"message\":\"closed\"}}")
                .answer("GET", "/api/articles", articles(0, 0, 0));
        Fragment news = openNews();
        TabLayout tabs = news.getView().findViewById(R.id.tabLayout);
        settle(() -> tabs.getTabCount() == 1);
        // Without categories only the fixed latest tab remains.
        assertEquals("最新", tabs.getTabAt(0).getText());
        View latest = news.getChildFragmentManager().getFragments().get(0).getView();
        settle(() -> texts(latest).contains("空空如也，暂无内容～"));
        // StatusView's "go and join" sends the user to the discovery tab
        EventBus.getDefault().post(new MessageEvent<>(HomeTabEnmu.discover.name(), DefaultPageActivity.SWITCH_TAB));
        // A SWITCH_TAB event carrying the tab's name switches the main page to that tab.
        assertEquals("discover", activity.getCurrentTab());
    }
}
