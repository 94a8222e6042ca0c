/*
 * Checks the dynamics screen. It loads its feed into a ListView, and its friend button opens the
 * friend list. When signed out, an empty feed shows the status text and the friend button leads to
 * login. A login-success EventBus message makes the screen fetch its feed again.
 */
package com.weldemex.kuozhi.ui.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.rentelio.app.CustomLoginActivity;
import com.rentelio.app.TestSupport;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.ui.message.imList.FriendListActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class MineNewsActivityTest extends MineTest {

    @Test
    public void mineTabOpensDynamicsAndFriendList() {
        server.answer("GET", "/api/me/dynamics", "[{\"content\":\"Ann joined Java\"},{\"content\":\"Ann wrote a note\"}]");
        signIn(USER);
        MineNewsActivity news = (MineNewsActivity) open(mineTab(), R.id.ll_news);
        ListView list = news.findViewById(R.id.lv_news_list);
        TestSupport.waitFor(() -> list.getCount() == 2);
        // The adapter items are the content strings themselves, in reply order.
        assertEquals("Ann wrote a note", list.getAdapter().getItem(1));
        assertEquals("动态", news.getTitle().toString());
        assertEquals(View.GONE, news.findViewById(R.id.statusView).getVisibility());

        server.answer("GET", "/api/Friend", "{\"data\":[{\"id\":\"5\",\"nickname\":\"Bob\"}],\"paging\":{\"total\":1}}");
        // next() resolves the friend button's intent and starts that screen, whose ListView is
        // read here.
        ListView names = next(click(news, R.id.ib_friend)).findViewById(R.id.lv_friend);
        TestSupport.waitFor(() -> names.getCount() == 1);
        assertEquals("Bob", names.getAdapter().getItem(0));
        // Confirms the resolved intent reached FriendListActivity and not some other screen
        // holding the same view id.
        assertTrue(names.getContext() instanceof FriendListActivity);
    }

    @Test
    public void signedOutEmptyFeedAsksToSignInAndReloadsAfterSignIn() {
        server.answer("GET", "/api/me/dynamics", "[]");
        MineNewsActivity news = start(MineNewsActivity.class, null);
        TestSupport.waitFor(() -> news.findViewById(R.id.statusView).getVisibility() == View.VISIBLE);
        assertEquals("空空如也，暂无内容～", text(news, R.id.tvContent));
        // Signed out, the friend button's intent resolves to CustomLoginActivity.
        assertTrue(next(click(news, R.id.ib_friend)) instanceof CustomLoginActivity);

        // The news screen is still open, since MineTest destroys it only after the test. Its
        // subscriber therefore receives this event and requests /api/me/dynamics a second time.
        EventBus.getDefault().post(new MessageEvent<>(LoginActivity.LOGIN_SUCCESS));
        TestSupport.waitFor(() -> calls("GET", "/api/me/dynamics") == 2);
    }
}
