package com.weldemex.kuozhi.ui.user.mine;

import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.mineTab;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.open;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.settle;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.FlutterHost;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFollowListActivityTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String user(int id) {
        return "{\"id\":\"" + id + "\",\"nickname\":\"U" + id + "\",\"title\":\"T" + id + "\",\"largeAvatar\":\"public://a.png\"}";
    }

    @Test
    public void pagesFollowedUsersAndOpensTheirProfile() {
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            page.append(i > 1 ? "," : "").append(user(i));
        }
        server.answer("GET", "/api/Friend", "{\"data\":[" + page + "],\"paging\":{\"total\":11}}");
        signIn("{\"id\":8,\"nickname\":\"Ann\",\"roles\":[]}");
        MineFollowListActivity follows = (MineFollowListActivity) open(mineTab(), R.id.ll_follow);
        RecyclerView list = follows.findViewById(R.id.rv_follow);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("followlist", server.last("GET", "/api/Friend").params.get("type"));
        assertEquals("0", server.last("GET", "/api/Friend").params.get("offset"));

        server.answer("GET", "/api/Friend", "{\"data\":[" + user(11) + "],\"paging\":{\"total\":11}}");
        follows.onLoadMore(follows.findViewById(R.id.smartRefreshLayout));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("10", server.last("GET", "/api/Friend").params.get("offset"));

        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        View row = list.getChildAt(0);
        assertEquals("U1", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
        row.performClick();
        assertArrayEquals(new Object[]{"openStudentProfile", 1}, FlutterHost.CALLS.get(FlutterHost.CALLS.size() - 1));
    }

    @Test
    public void emptyFirstPageShowsEmptyView() {
        server.answer("GET", "/api/Friend", "{\"data\":[],\"paging\":{\"total\":0}}");
        MineFollowListActivity follows = settle(Robolectric.buildActivity(MineFollowListActivity.class).setup().get());
        TestSupport.waitFor(() -> ((TextView) follows.findViewById(R.id.tvContent)).getText().length() > 0);
        assertEquals(View.VISIBLE, follows.findViewById(R.id.statusView).getVisibility());
    }
}
