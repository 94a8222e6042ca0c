/*
 * Checks the course-note list. The request carries the signed-in user's id and status 1, and each
 * row shows the course title. Tapping the title opens the course screen with its numeric id, and a
 * server error leaves the empty status view showing.
 */
package com.weldemex.kuozhi.ui.user.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.TestSupport;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;

import org.junit.Test;

public class MineNoteActivityTest extends MineTest {

    @Test
    public void listsTheUsersNotesAndOpensTheCourse() {
        server.answer("GET", "/api/CourseNote", "[{\"id\":1,\"courseId\":31,\"content\":\"<p>Loops</p>\",\"courseTitle\":\"Java\"}]");
        signIn(USER);
        MineNoteActivity notes = (MineNoteActivity) open(mineTab(), R.id.ll_note_item);
        RecyclerView list = notes.findViewById(R.id.rv_note_list);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        // The userId 8 comes from the id in USER, which signIn saved.
        assertEquals("8", param("GET", "/api/CourseNote", "userId"));
        assertEquals("1", param("GET", "/api/CourseNote", "status"));
        assertEquals("Java", text(list.getChildAt(0), R.id.tv_course_title));
        // The click lands on the title view inside the row, not on the row itself.
        Intent course = click(list.getChildAt(0), R.id.tv_course_title);
        assertEquals(CourseProjectActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(31, course.getIntExtra("course_id", 0));
    }

    @Test
    public void errorShowsEmptyView() {
        // Answered with HTTP 500 and the shared ERROR body.
        server.answer("GET", "/api/CourseNote", 500, ERROR);
        MineNoteActivity notes = start(MineNoteActivity.class, null);
        TestSupport.waitFor(() -> text(notes, R.id.tvContent).length() > 0);
        assertEquals(View.VISIBLE, notes.findViewById(R.id.statusView).getVisibility());
    }
}
