/*
 * Robolectric tests for the catalog lists inside GoodsPreviewActivity, reusing
 * GoodsPreviewActivityTest's open helper, course replies and TREE. tap clicks a row and returns
 * whatever screen was started, and a null result means the tap started nothing.
 */
package com.weldemex.kuozhi.ui.study.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.bean.study.goods.GoodsType;
import com.weldemex.kuozhi.ui.study.Screens;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.ui.study.tasks.lesson.LessonActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsCatalogTest {

    private SchoolServer mServer;

    @Before
    public void setUp() {
        mServer = TestSupport.startSchool();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Waits until the row's view holder exists, clicks it, and returns the next started intent
     * (null if none).
     */
    private static Intent tap(RecyclerView list, int position) {
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Screens.next();
    }

    @Test
    public void classroomCatalogOpensTheTappedCourse() {
        // Classroom goods 8 has spec 12 targeting classroom 20, and that classroom lists courses 5
        // and 6. Tapping row 1 opens course 6, with the classroom, goods and spec ids passed
        // along.
        mServer.answer("GET", "/api/Good/8", "{\"id\":8,\"type\":\"classroom\",\"title\":\"Camp\",\"specs\":[{\"id\":12,\"targetId\":20}]}");
        mServer.answer("GET", "/api/goods/8/components", "{}");
        mServer.answer("GET", "/api/classrooms/20/courses", "[{\"id\":5,\"title\":\"Plan A\",\"courseSet\":{\"title\":\"Welding\"}},{\"id\":6,\"title\":\"Plan B\",\"courseSet\":{\"title\":\"Cutting\"}}]");
        GoodsPreviewActivity activity = GoodsPreviewActivityTest.open(8, GoodsType.CLASSROOM);
        TestSupport.waitFor(() -> activity.findViewById(R.id.rv_class) != null);
        RecyclerView courses = activity.findViewById(R.id.rv_class);
        TestSupport.waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 2);

        Intent intent = tap(courses, 1);
        assertEquals(CourseProjectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(6, intent.getIntExtra("course_id", 0));
        assertEquals(20, intent.getIntExtra("classroom_id", 0));
        assertEquals(8, intent.getIntExtra("goods_id", 0));
        assertEquals(12, intent.getIntExtra("specs_id", 0));
    }

    @Test
    public void courseCatalogOpensFreeAndTryLookTasksOnlyAndAsksToSignIn() {
        // tryLookable is 1, and the list has four rows. Rows 1 to 3 are tasks 9, 10 and 11. Free
        // text task 9 opens its lesson. Paid task 10, stored locally, opens nothing. Paid task 11,
        // stored in the cloud, opens as a preview (preview 1).
        GoodsPreviewActivityTest.answerCourseGoods(mServer, 1);
        GoodsPreviewActivity activity = GoodsPreviewActivityTest.open(7, GoodsType.COURSE);
        TestSupport.waitFor(() -> activity.findViewById(R.id.rv_tasks) != null);
        RecyclerView tasks = activity.findViewById(R.id.rv_tasks);
        TestSupport.waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() == 4);

        LessonActivity lesson = Screens.open(tap(tasks, 1));
        assertEquals("Arc basics", lesson.getTitle().toString());
        assertEquals(9, lesson.getIntent().getIntExtra("lessonId", 0));
        assertNull(tap(tasks, 2));
        Intent tryLook = tap(tasks, 3);
        assertEquals(11, tryLook.getIntExtra("lessonId", 0));
        assertEquals(1, tryLook.getIntExtra("preview", 0));

        // Setting allow_anonymous_preview to "0" in the course_setting preferences makes even the
        // free task send a visitor to login.
        RuntimeEnvironment.getApplication().getSharedPreferences("course_setting", Context.MODE_PRIVATE)
                .edit().putString("allow_anonymous_preview", "0").apply();
        assertEquals(LoginActivity.ACTION, tap(tasks, 1).getAction());
    }

    @Test
    public void catalogReloadedWithFewerChaptersShowsTheFirst() {
        GoodsPreviewActivityTest.answerCourseGoods(mServer, 1);
        // Stripping TREE's outer brackets leaves one chapter object, which is sent twice with the
        // second renamed "Chapter 2".
        String chapter = GoodsPreviewActivityTest.TREE.substring(1, GoodsPreviewActivityTest.TREE.length() - 1);
        mServer.answer("GET", "/api/courses/5/item_with_lessons", "[" + chapter + "," + chapter.replace("Chapter 1", "Chapter 2") + "]");
        GoodsPreviewActivity activity = GoodsPreviewActivityTest.open(7, GoodsType.COURSE);
        TestSupport.waitFor(() -> activity.findViewById(R.id.rv_tasks) != null);
        RecyclerView tasks = activity.findViewById(R.id.rv_tasks);
        TestSupport.waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() == 4);

        // 在第二章点一个任务，之后目录重新加载，只剩一章
        tap(activity.findViewById(R.id.rv_header), 1);
        // A task is tapped while the second chapter is selected. The catalog is then reloaded with
        // TREE's single chapter, and the list still shows that chapter's four rows.
        tap(tasks, 1);
        activity.setCourseCatalogData(new Gson().fromJson("{\"id\":5,\"courseSet\":{\"id\":3}}", CourseProject.class),
                new Gson().fromJson(GoodsPreviewActivityTest.TREE, new TypeToken<List<CourseItemBean>>() { }.getType()));
        assertEquals(4, tasks.getAdapter().getItemCount());
    }
}
