package com.weldemex.kuozhi.ui.user.mine;

import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.mineTab;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.next;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.open;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentelio.app.CustomLoginActivity;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.ui.message.imList.FriendListActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineNewsActivityTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mineTabOpensDynamicsAndFriendList() {
        server.answer("GET", "/api/me/dynamics", "[{\"content\":\"Ann joined Java\"},{\"content\":\"Ann wrote a note\"}]");
        signIn("{\"id\":8,\"nickname\":\"Ann\",\"roles\":[]}");
        MineNewsActivity news = (MineNewsActivity) open(mineTab(), R.id.ll_news);
        ListView list = news.findViewById(R.id.lv_news_list);
        TestSupport.waitFor(() -> list.getCount() == 2);
        assertEquals("Ann wrote a note", list.getAdapter().getItem(1));
        assertEquals("动态", news.getTitle().toString());
        assertEquals(View.GONE, news.findViewById(R.id.statusView).getVisibility());

        server.answer("GET", "/api/Friend", "{\"data\":[{\"id\":\"5\",\"nickname\":\"Bob\"}],\"paging\":{\"total\":1}}");
        news.findViewById(R.id.ib_friend).performClick();
        FriendListActivity friends = (FriendListActivity) next();
        ListView names = friends.findViewById(R.id.lv_friend);
        TestSupport.waitFor(() -> names.getCount() == 1);
        assertEquals("Bob", names.getAdapter().getItem(0));
    }

    @Test
    public void signedOutEmptyFeedAsksToSignInAndReloadsAfterSignIn() {
        server.answer("GET", "/api/me/dynamics", "[]");
        MineNewsActivity news = Robolectric.buildActivity(MineNewsActivity.class).setup().get();
        TestSupport.waitFor(() -> news.findViewById(R.id.statusView).getVisibility() == View.VISIBLE);
        assertEquals("空空如也，暂无内容～", ((TextView) news.findViewById(R.id.tvContent)).getText().toString());

        news.findViewById(R.id.ib_friend).performClick();
        assertTrue(next() instanceof CustomLoginActivity);

        EventBus.getDefault().post(new MessageEvent<>(LoginActivity.LOGIN_SUCCESS));
        TestSupport.waitFor(() -> server.requests().stream().filter(r -> r.path.equals("/api/me/dynamics")).count() == 2);
    }
}
