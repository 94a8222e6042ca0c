/*
 * Robolectric tests of the course-note adapter as the my-notes page uses it, against a local
 * SchoolServer. They cover row content, liking and unliking with their counts and colours, answers
 * that arrive after a row's holder was rebound to another note, unlike stopping at zero, and a
 * failed like. show sets the notes answer, opens the page from the mine tab, waits for items and
 * lays out the list. It stores that list in the list field, which text reads.
 */
package com.weldemex.kuozhi.ui.study.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.user.mine.MineTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;


@RunWith(RobolectricTestRunner.class)
public class StudyCourseNoteAdapterTest {

    private SchoolServer server;
    private RecyclerView list;

    @Before
    public void setUp() {
        // UTC keeps the formatted update time fixed: 1700000000 seconds renders as 11-14 22:13 in
        // that zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        server = TestSupport.startSchool();
        MineTest.signIn("{\"id\":8,\"roles\":[]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * 我的页面点“笔记”，我的笔记页用这个适配器显示服务器给的笔记
     */
    private void show(String json) {
        server.answer("GET", "/api/appnav", "[]");
        server.answer("GET", "/api/CourseNote", json);
        Activity notes = MineTest.open(MineTest.mineTab(), R.id.ll_note_item);
        list = notes.findViewById(R.id.rv_note_list);
        // Waits for the notes, then lays the list out so that rows exist as child views.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    private TextView text(int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void rowShowsTheNoteAndLikeCountsUp() {
        server.answer("POST", "/api/CourseNote", "{}");
        show("[{\"id\":5,\"content\":\"<b>重点</b><hr>复习\",\"nikename\":\"Ann\",\"updatedTime\":1700000000,"
                + "\"courseTitle\":\"Java 入门\",\"likeNum\":2,\"userlike\":0}]");
        assertEquals("Ann", text(0, R.id.tv_nickname).getText().toString());
        assertEquals(" · 11-14 22:13 · ", text(0, R.id.tv_update_time).getText().toString());
        assertEquals("Java 入门", text(0, R.id.tv_course_title).getText().toString());
        // The HTML is rendered to plain text: the bold tags are dropped and <hr> becomes a line
        // break.
        assertEquals("重点\n复习", text(0, R.id.tv_content).getText().toString());
        // A note the user has not liked shows its count in gray.
        assertEquals(Color.GRAY, text(0, R.id.tv_like_num).getCurrentTextColor());

        list.getChildAt(0).findViewById(R.id.iv_like).performClick();
        TestSupport.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        SchoolServer.Request sent = server.last("POST", "/api/CourseNote");
        assertEquals("like", sent.params.get("type"));
        // The like is a POST carrying type like and the note id.
        assertEquals("5", sent.params.get("noteId"));
        // The count goes from 2 to 3 and turns blue.
        assertEquals("3", text(0, R.id.tv_like_num).getText().toString());
        assertEquals(list.getContext().getColor(R.color.blue), text(0, R.id.tv_like_num).getCurrentTextColor());
    }

    @Test
    public void answerAfterTheRowWasRecycledLeavesTheOtherNote() {
        server.answer("POST", "/api/CourseNote", "{}");
        server.answer("DELETE", "/api/CourseNote/5", "{}");
        show("[{\"id\":5,\"content\":\"a\",\"likeNum\":2,\"userlike\":0},{\"id\":6,\"content\":\"b\",\"likeNum\":4,\"userlike\":0},"
                + "{\"id\":7,\"content\":\"c\",\"likeNum\":6,\"userlike\":0}]");
        // With the list one row tall and no view cache, it shows a single row and reuses that
        // holder when scrolled, so scrolling by two rows binds the holder to the third note.
        int h = list.getChildAt(0).getHeight();
        list.setItemViewCacheSize(0);
        list.getLayoutParams().height = h;
        list.layout(0, 0, 1000, h);
        // 点赞、取消点赞后都在答复到达前滑到底，第一行的 holder 拿去显示第三条笔记
        list.getChildAt(0).findViewById(R.id.iv_like).performClick();
        // The scroll happens before the like answer arrives.
        list.scrollBy(0, 2 * h);
        TestSupport.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The late answer leaves the third note's count of 6 untouched.
        assertEquals("6", text(0, R.id.tv_like_num).getText().toString());
        list.scrollBy(0, -2 * h);
        // Scrolling back shows the liked first note at 3.
        assertEquals("3", text(0, R.id.tv_like_num).getText().toString());
        // The first note is now liked, so this tap unlikes it through DELETE /api/CourseNote/5.
        list.getChildAt(0).findViewById(R.id.iv_like).performClick();
        list.scrollBy(0, 2 * h);
        TestSupport.waitFor(() -> "取消点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The late unlike answer leaves the third note's content in the reused row.
        assertEquals("c", text(0, R.id.tv_content).getText().toString());
    }

    @Test
    public void unlikeStopsAtZeroAndAnErrorLeavesTheRow() {
        // Note 6 is liked with a count of 0, so unliking must not take the count below zero; the
        // like request for note 7 gets a 500 error.
        server.answer("DELETE", "/api/CourseNote/6", "{}");
        server.answer("POST", "/api/CourseNote", 500, "{\"error\":{\"code\":1,\"message\":\"x\"}}");
        show("[{\"id\":6,\"content\":\"a\",\"likeNum\":0,\"userlike\":1},{\"id\":7,\"content\":\"b\",\"likeNum\":4,\"userlike\":0}]");

        list.getChildAt(0).findViewById(R.id.iv_like).performClick();
        TestSupport.waitFor(() -> "取消点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(0, R.id.tv_like_num).getText().toString());
        assertEquals(Color.GRAY, text(0, R.id.tv_like_num).getCurrentTextColor());

        list.getChildAt(1).findViewById(R.id.iv_like).performClick();
        TestSupport.waitFor(() -> server.last("POST", "/api/CourseNote") != null);
        // Idling lets the failed answer be handled, after which the count stays at 4 and gray.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", text(1, R.id.tv_like_num).getText().toString());
        assertEquals(Color.GRAY, text(1, R.id.tv_like_num).getCurrentTextColor());
    }
}
