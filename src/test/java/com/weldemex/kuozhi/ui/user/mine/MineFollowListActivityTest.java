/*
 * Checks the follow-list screen against the stub school server. The first test loads ten followed
 * users and then an eleventh through load-more, and a row tap reaches the Flutter host. The second
 * shows that an empty first page brings up the status view. The page helper builds the JSON that
 * the stubbed /api/Friend endpoint returns.
 */
package com.weldemex.kuozhi.ui.user.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.FlutterHost;
import com.weldemex.kuozhi.R;

import org.junit.Test;

public class MineFollowListActivityTest extends MineTest {

    /**
     * Builds a /api/Friend reply holding users numbered from `from` to `to` inclusive, each with
     * id and nickname taken from the number. For example, page(11, 11) yields one user with id
     * "11" and nickname "U11". The paging total is always 11, so a first page of ten leaves
     * exactly one more to load.
     */
    private static String page(int from, int to) {
        StringBuilder users = new StringBuilder();
        for (int i = from; i <= to; i++) {
            // A comma goes only before the second and later entries, so the array stays valid
            // JSON.
            users.append(i > from ? "," : "").append("{\"id\":\"").append(i).append("\",\"nickname\":\"U").append(i)
                    .append("\",\"largeAvatar\":\"public://a.png\"}");
        }
        return "{\"data\":[" + users + "],\"paging\":{\"total\":11}}";
    }

    @Test
    public void pagesFollowedUsersAndOpensTheirProfile() {
        server.answer("GET", "/api/Friend", page(1, 10));
        signIn(USER);
        MineFollowListActivity follows = (MineFollowListActivity) open(mineTab(), R.id.ll_follow);
        RecyclerView list = follows.findViewById(R.id.rv_follow);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("followlist", param("GET", "/api/Friend", "type"));
        assertEquals("0", param("GET", "/api/Friend", "offset"));

        // The next reply carries only user 11, and the adapter must append it rather than replace
        // the list, giving 11 items.
        server.answer("GET", "/api/Friend", page(11, 11));
        follows.onLoadMore(follows.findViewById(R.id.smartRefreshLayout));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The offset of the second request equals the ten items already loaded.
        assertEquals("10", param("GET", "/api/Friend", "offset"));

        View row = list.getChildAt(0);
        assertEquals("U1", text(row, R.id.tv_username));
        row.performClick();
        // The JSON id was the string "1", but the last recorded Flutter host call must carry the
        // integer 1.
        assertArrayEquals(new Object[]{"openStudentProfile", 1}, FlutterHost.CALLS.get(FlutterHost.CALLS.size() - 1));
    }

    @Test
    public void emptyFirstPageShowsEmptyView() {
        server.answer("GET", "/api/Friend", "{\"data\":[],\"paging\":{\"total\":0}}");
        MineFollowListActivity follows = start(MineFollowListActivity.class, null);
        // Waiting for the status text first ensures the empty view has been filled before its
        // visibility is read.
        TestSupport.waitFor(() -> text(follows, R.id.tvContent).length() > 0);
        assertEquals(View.VISIBLE, follows.findViewById(R.id.statusView).getVisibility());
    }
}
