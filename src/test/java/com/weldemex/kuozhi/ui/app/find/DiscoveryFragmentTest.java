/*
 * Drives the app's main page under Robolectric against the stub school server, covering the
 * discovery feed and the category tabs. setUp answers the nav, graphic, poster and news-flash
 * requests that a page load makes. Each test adds the feed or category answers it needs, opens the
 * page with openMainPage and waits with settle until the views show the expected text, because the
 * data arrives asynchronously. It then clicks views and checks the started intents or the recorded
 * requests. Listeners and the feed's inner list are private fields and are reached by reflection.
 */
package com.weldemex.kuozhi.ui.app.find;

import static com.rentelio.app.TestSupport.startSchool;
import static com.weldemex.kuozhi.ui.Views.settle;
import static com.weldemex.kuozhi.ui.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.ui.study.tasks.lesson.LessonActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rentelio.app.CustomDefaultPageActivity;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.app.DefaultPageActivity;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import java.util.Arrays;
import java.util.List;
import java.util.function.ToLongFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    /**
     * Eight typed sections. The slide show, poster and graphic navigation are entries two to four
     * here, and the click loop finds them at adapter positions 3 to 5.
     */
    private static final String FEED = "[{\"type\":\"open_course_list\",\"data\":{\"title\":\"公开课\",\"items\":"
            + "[{\"id\":1,\"title\":\"直播\",\"lesson\":{\"id\":7,\"courseId\":3,\"title\":\"第一讲\"}}]}},"
            + "{\"type\":\"course_list\",\"data\":{\"title\":\"热门课程\",\"items\":[{\"id\":2,\"title\":\"Java 入门\"}]}},"
            + "{\"type\":\"slide_show\",\"data\":[{\"title\":\"招生\",\"image\":{\"uri\":\"/files/s.png\"},\"link\":{\"url\":\"/page/s\"}}]},"
            + "{\"type\":\"poster\",\"data\":{\"image\":{\"uri\":\"/files/p2.png\"},\"link\":{\"url\":\"http://school.example/p2\"}}},"
            + "{\"type\":\"graphic_navigation\",\"data\":[{\"title\":\"题库\",\"url\":\"/bank\",\"img\":\"/files/b.png\"}]},"
            + "{\"type\":\"vip\",\"data\":{\"title\":\"会员专区\",\"items\":[{\"name\":\"黄金会员\"}]}},"
            + "{\"type\":\"coupon\",\"data\":{\"items\":[{\"name\":\"新人券\"}]}},"
            + "{\"type\":\"item_bank_exercise\",\"data\":{\"title\":\"练习\",\"items\":[{\"title\":\"焊工题库\"}]}}]";

    /**
     * Started for each test in setUp and stopped in tearDown.
     */
    private SchoolServer server;

    @Before
    public void setUp() {
        server = startSchool();
        // These answers cover every page load; openCategories replaces the empty /api/appnav
        // answer with a real category list.
        server.answer("GET", "/api/appnav", "[]")
                .answer("GET", "/api/Graphic", "[{\"title\":\"找课\",\"url\":\"/course/explore\",\"img\":\"/files/a.png\"}]")
                .answer("GET", "/api/Imagec", "[{\"title\":\"海报\",\"url\":\"http://school.example/p\",\"img\":\"/files/p.png\"}]")
                .answer("GET", "/api/NewsFlash", "[{\"title\":\"快讯一\",\"url\":\"http://a/1\"},{\"title\":\"快讯二\",\"url\":\"http://a/2\"},"
                        + "{\"title\":\"快讯三\",\"url\":\"http://a/3\"}]");
    }

    @After
    public void tearDown() {
        // Stops this test's server so the next test starts with no answers and no recorded
        // requests.
        server.stop();
    }

    /**
     * Returns once the fragment tagged discover is attached. Its network data may still be
     * loading, so callers settle on the texts they expect.
     */
    private DefaultPageActivity openMainPage() {
        DefaultPageActivity activity = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        settle(() -> activity.getSupportFragmentManager().findFragmentByTag("discover") != null);
        return activity;
    }

    @Test
    public void feedShowsSectionsNavPostersAndNewsFlashAndTapsOpenTheirPages() {
        // Must be registered before the page opens, because the feed is requested as the page
        // loads.
        server.answer("GET", "/api/pages/apps/discoveries", FEED);
        DefaultPageActivity activity = openMainPage();
        View page = activity.getSupportFragmentManager().findFragmentByTag("discover").getView();
        // The news flashes, the feed sections and the graphic nav come from separate requests, so
        // the test waits until text from each has appeared.
        settle(() -> texts(page).contains("快讯一") && texts(page).contains("题库|") && texts(page).contains("找课"));
        String shown = texts(page);
        // texts joins visible texts with a bar, so adjacency can be checked: 快讯一|快讯二| means two
        // consecutive text views, and titled sections show a prefixed title and their first item
        // separated by a newline.
        assertTrue(shown, shown.contains("找课|") && shown.contains("公开课|") && shown.contains("第一讲|")
                && shown.contains("课程：热门课程\nJava 入门|") && shown.contains("快讯一|快讯二|") && shown.contains("会员：会员专区\n黄金会员|")
                && shown.contains("优惠卷\n新人券|") && shown.contains("题库练习：练习\n焊工题库|"));
        // Fetches of the relative image uris reach the stub, so they are resolved against the app
        // host.
        settle(() -> server.last("GET", "/files/s.png") != null && server.last("GET", "/files/p2.png") != null);
        // The feed is requested with format=list.
        assertEquals("list", server.last("GET", "/api/pages/apps/discoveries").params.get("format"));

        ((ViewGroup) page.findViewById(R.id.rv_nav)).getChildAt(0).performClick();
        // The relative nav url /course/explore is resolved against the app host, and the nav title
        // becomes the title extra.
        Intent nav = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeldemexApp.app.host + "/course/explore", nav.getStringExtra("url"));
        assertEquals("找课", nav.getStringExtra("title"));
        ((ViewGroup) page.findViewById(R.id.ll_poster_container)).getChildAt(0).performClick();
        // An absolute poster url is passed on unchanged.
        assertEquals("http://school.example/p", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // the second rolled row shows the third and fourth flash
        ((ViewGroup) page.findViewById(R.id.upRollView)).getChildAt(1).performClick();
        // The flash's title is passed to the opened page.
        assertEquals("快讯三", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        // The feed widget keeps its RecyclerView in the private field mRecyclerView; it is taken
        // so view holders can be looked up by adapter position.
        RecyclerView feed = ReflectionHelpers.getField(page.findViewById(R.id.easyRecyclerView), "mRecyclerView");
        // Called again only to measure and lay out the page on the tall screen, so that the view
        // holders for positions 3 to 5 are bound before the lookups.
        texts(page);
        // Expected url|title pairs. Relative urls get the host prefixed, and the poster has an
        // empty title.
        String[] pages = {WeldemexApp.app.host + "/page/s|招生", "http://school.example/p2|", WeldemexApp.app.host + "/bank|题库"};
        for (int i = 0; i < pages.length; i++) {
            ((ViewGroup) feed.findViewHolderForAdapterPosition(3 + i).itemView).getChildAt(0).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(pages[i], opened.getStringExtra("url") + "|" + opened.getStringExtra("title"));
        }

        // Tapping an open-course item fetches its course first, so the course answer must exist
        // before the click.
        server.answer("GET", "/api/courses/3", "{\"id\":3,\"title\":\"公开课程\"}");
        ((ViewGroup) page.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The lesson screen starts only after that fetch, so the test waits for a started intent.
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent learn = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), learn.getComponent().getClassName());
        // The lesson id 7 and the course id 3 both come from the open-course item's lesson object
        // in the feed.
        assertEquals(7, learn.getIntExtra("lessonId", 0));
        assertEquals(3, ((CourseProject) learn.getSerializableExtra("course")).id);
    }

    @Test
    public void mainCallErrorShowsNoticeOverCachedFeedAndPullRefreshRepeatsTheCalls() {
        server.answer("GET", "/api/pages/apps/discoveries", FEED);
        View first = openMainPage().getSupportFragmentManager().findFragmentByTag("discover").getView();
        // The first load succeeds; the feed content is what should still show after the later
        // failure.
        settle(() -> texts(first).contains("Java 入门"));

        // An error answer with code 8 on the next page load should give the network notice.
        server.answer("GET", "/api/pages/apps/discoveries", 500, "{\"error\":{\"code\":8,\"message\":\"offline\"}}");
        View page = openMainPage().getSupportFragmentManager().findFragmentByTag("discover").getView();
        settle(() -> texts(page).contains("网络连接不可用，请检查网络设置"));
        // The section from the earlier successful load is still shown under the notice.
        assertTrue(texts(page).contains("Java 入门"));

        // Code 5 is used to check that the error text shown after the refresh includes the code.
        server.answer("GET", "/api/pages/apps/discoveries", 500, "{\"error\":{\"code\":5,\"message\":\"closed\"}}");
        List<String> paths = Arrays.asList("/api/pages/apps/discoveries", "/api/Graphic", "/api/Imagec", "/api/NewsFlash");
        // Counts the recorded requests for one path.
        ToLongFunction<String> calls = path -> server.requests().stream().filter(r -> r.path.equals(path)).count();
        long[] before = paths.stream().mapToLong(calls).toArray();
        // The refresh listener is the private field mListener, and calling it directly stands in
        // for a pull gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(page.findViewById(R.id.easyRecyclerView), "mListener");
        pull.onRefresh();
        settle(() -> texts(page).contains("加载失败，错误码 5"));
        // Subtracting one from each current count must give the snapshot back, so each of the four
        // paths was requested exactly once by the refresh.
        settle(() -> Arrays.equals(paths.stream().mapToLong(p -> calls.applyAsLong(p) - 1).toArray(), before));
    }

    /**
     * Builds one category entry where every field is a string. openCategories varies the parent,
     * the open flag and the new-window flag.
     */
    private static String nav(String id, String name, String url, String parentId, String isOpen, String isNewWin) {
        return String.format("{\"id\":\"%s\",\"name\":\"%s\",\"url\":\"%s\",\"sequence\":\"1\",\"parentId\":\"%s\","
                + "\"isOpen\":\"%s\",\"depth\":\"1\",\"isNewWin\":\"%s\"}", id, name, url, parentId, isOpen, isNewWin);
    }

    /** The main page with the school's categories: tabs 推荐, 课程 (three chips) and 网页 (an H5 page). */
    private TabLayout openCategories() {
        // Top-level entries (parentId 0) become tabs after 推荐. 停用, with isOpen 0, gets no tab,
        // which leaves three tabs; the three entries with parentId 1 become chips under 课程, and 网页
        // has the H5 url.
        server.answer("GET", "/api/pages/apps/discoveries", "[]")
                .answer("GET", "/api/appnav", "[" + nav("1", "课程", "", "0", "1", "0") + ","
                        + nav("2", "编程", "/api/courses?categoryId=5", "1", "1", "0") + ","
                        + nav("3", "班级", "/api/classrooms?categoryId=6", "1", "1", "0") + ","
                        + nav("4", "旧分类", "/old?categoryId=7", "1", "1", "0") + ","
                        + nav("5", "停用", "", "0", "0", "0") + ","
                        + nav("6", "网页", "http://school.example/h5", "0", "1", "1") + "]");
        // The categories load asynchronously, so the test waits until all three tabs exist.
        TabLayout tabs = openMainPage().findViewById(R.id.mTabLayout);
        settle(() -> tabs.getTabCount() == 3);
        return tabs;
    }

    @Test
    public void nativeCategoryListsGoodsByChipFilterAndPage() {
        StringBuilder courses = new StringBuilder();
        // Ten courses, so the first page is full at limit 10. Item i has goodsId "1i" and specsId
        // "2i", so the first one is goods 10 and specs 20.
        for (int i = 0; i < 10; i++) {
            courses.append(i == 0 ? "" : ",").append("{\"goodsId\":\"1").append(i).append("\",\"specsId\":\"2").append(i)
                    .append("\",\"courseSetTitle\":\"课程").append(i).append("\",\"courseSet\":{\"cover\":{\"middle\":\"\"},\"minCoursePrice\":\"0.00\"}}");
        }
        server.answer("GET", "/api/courses", "{\"data\":[" + courses + "]}")
                .answer("GET", "/api/classrooms", "{\"data\":[{\"goodsId\":\"31\",\"specsId\":\"32\",\"title\":\"暑期班\","
                        + "\"courseNum\":\"3\",\"price\":\"99.00\",\"cover\":{\"middle\":\"\"}}]}");
        TabLayout tabs = openCategories();
        DefaultPageActivity activity = (DefaultPageActivity) tabs.getContext();
        // Joins the first and last tab titles to check both in one comparison.
        assertEquals("推荐网页", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(2).getText());
        tabs.getTabAt(1).select();
        View list = activity.findViewById(R.id.ll_main);
        settle(() -> texts(list).contains("课程9|"));
        // The list shows the three chips, then the filter labels, then the courses, in that order.
        assertTrue(texts(list).startsWith("编程|班级|旧分类|全部|推荐|免费|课程0|"));
        // The first request takes categoryId 5 from the first chip's url and starts at offset 0
        // with limit 10.
        assertEquals("categoryId=5&type=all&sort=recommendedSeq&offset=0&limit=10", server.last("GET", "/api/courses").query);

        SmartRefreshLayout refresh = activity.findViewById(R.id.mSmartRefreshLayout);
        ((OnLoadMoreListener) ReflectionHelpers.getField(refresh, "mLoadMoreListener")).onLoadMore(refresh);
        // The next page starts one page further on: offset 10.
        settle(() -> "10".equals(server.last("GET", "/api/courses").params.get("offset")));

        ((ViewGroup) activity.findViewById(R.id.mRecyclerView)).getChildAt(0).performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        // The string ids "10" and "20" from the first item are passed as int extras.
        assertEquals(10, goods.getIntExtra("goods_id", 0));
        assertEquals(20, goods.getIntExtra("specs_id", 0));

        activity.findViewById(R.id.ll_filter_first).performClick();
        activity.findViewById(R.id.tv_list3).performClick();
        ((Switch) activity.findViewById(R.id.mSwitch)).setChecked(true);
        // After the filter choice and the switch, the next courses request carries price 0 and
        // type live.
        settle(() -> "0".equals(server.last("GET", "/api/courses").params.get("price")));
        assertEquals("live", server.last("GET", "/api/courses").params.get("type"));

        ((ViewGroup) activity.findViewById(R.id.rvHead)).getChildAt(1).performClick();
        // The second chip, 班级, lists classrooms: the row shows title, 共3门课程 built from courseNum
        // 3, and the price.
        settle(() -> texts(list).contains("暑期班|共3门课程|¥ 99.00|"));
        // The classroom request takes categoryId 6 from that chip's url.
        assertEquals("6", server.last("GET", "/api/classrooms").params.get("categoryId"));

        ((ViewGroup) activity.findViewById(R.id.rvHead)).getChildAt(2).performClick();
        // The third chip's /old url gets a toast, and the list falls back to its empty state.
        assertEquals("该分类未适配，请联系管理员", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(list).contains("暂无内容"));
    }

    @Test
    public void h5CategoryLoadsItsPageWithTheBridgeAndBackWalksItsHistory() {
        TabLayout tabs = openCategories();
        DefaultPageActivity activity = (DefaultPageActivity) tabs.getContext();
        tabs.getTabAt(2).select();
        WebView web = activity.findViewById(R.id.webView);
        // Selecting the H5 tab loads its url into the WebView and adds a JavaScript interface
        // named kuozhi.
        assertEquals("http://school.example/h5", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.isShown() && shadowOf(web).getJavascriptInterface("kuozhi") != null);
        // The shadow's flag decides canGoBack, so the back press goes back in the page history
        // instead of leaving.
        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // Going back inside the WebView keeps the activity open.
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        // With no history left, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
