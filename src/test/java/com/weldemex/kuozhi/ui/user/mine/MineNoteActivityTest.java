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

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineNoteActivityTest {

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

    @Test
    public void listsTheUsersNotesAndOpensTheCourse() {
        server.answer("GET", "/api/CourseNote", "[{\"id\":1,\"courseId\":31,\"content\":\"<p>Loops</p>\",\"courseTitle\":\"Java\",\"nikename\":\"Ann\"}]");
        signIn("{\"id\":8,\"nickname\":\"Ann\",\"roles\":[]}");
        MineNoteActivity notes = (MineNoteActivity) open(mineTab(server), R.id.ll_note_item);
        RecyclerView list = notes.findViewById(R.id.rv_note_list);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals("8", server.last("GET", "/api/CourseNote").params.get("userId"));
        assertEquals("1", server.last("GET", "/api/CourseNote").params.get("status"));
        TextView course = list.getChildAt(0).findViewById(R.id.tv_course_title);
        assertEquals("Java", course.getText().toString());
        course.performClick();
        Intent intent = shadowOf(notes).getNextStartedActivity();
        assertEquals(CourseProjectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(31, intent.getIntExtra("course_id", 0));
    }

    @Test
    public void errorShowsEmptyView() {
        server.answer("GET", "/api/CourseNote", 500, "{\"error\":{\"code\":500,\"message\":\"down\"}}");
        MineNoteActivity notes = start(MineNoteActivity.class, null);
        TestSupport.waitFor(() -> ((TextView) notes.findViewById(R.id.tvContent)).getText().length() > 0);
        assertEquals(View.VISIBLE, notes.findViewById(R.id.statusView).getVisibility());
    }
}
