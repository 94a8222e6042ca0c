/*
 * Robolectric tests for CourseSetActivity. setUp answers course 5 with teacher 21 and a catalog
 * holding paid text task 8 and free text task 9, so the free task becomes the one shown as latest.
 * The first test opens the screen for course set 3 and course 5 in "learn" mode as a signed-in
 * user and then tries, consults and joins. The second opens it through launchCourse as a visitor.
 */
package com.weldemex.kuozhi.ui.study.courseset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.goods.GoodsType;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.study.Screens;
import com.weldemex.kuozhi.ui.study.course.CourseMemberListActivity;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.ui.user.teacher.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseSetActivityTest {

    private SchoolServer mServer;

    @Before
    public void setUp() {
        mServer = TestSupport.startSchool();
        // Teacher 21 is the user the consult button opens.
        mServer.answer("GET", "/api/courses/5", "{\"id\":5,\"title\":\"Plan A\",\"teachers\":[{\"id\":21}],\"courseSet\":{\"id\":3,\"title\":\"Welding 101\"}}");
        mServer.answer("GET", "/api/courses/5/item_with_lessons", "[{\"type\":\"chapter\",\"title\":\"Chapter 1\",\"isExist\":1,\"children\":[{\"type\":\"unit\",\"isExist\":0,"
                + "\"children\":[{\"type\":\"lesson\",\"number\":1,\"tasks\":[{\"id\":8,\"title\":\"Paid\",\"type\":\"text\",\"isFree\":0},"
                + "{\"id\":9,\"title\":\"Free intro\",\"type\":\"text\",\"isFree\":1}]}]}]}]");
    }

    @After
    public void tearDown() {
        WeldemexApp.app.token = "";
        mServer.stop();
    }

    /**
     * Clicks a view by id and then runs the main looper so the click's effects are done before the
     * next assertion.
     */
    private static void click(CourseSetActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void orderOpensCourseSetOnCatalogTriesFreeTaskConsultsAndJoins() {
        WeldemexApp.app.token = "t1";
        mServer.answer("POST", "/api/courses/5/members", "{\"user\":{\"id\":1}}");
        // The "learn" mode lands on tab 1 of the two tabs, while launchCourse in the other test
        // lands on tab 0.
        CourseSetActivity activity = Screens.launch(host -> CourseSetActivity.launch(host, 3, 5, "learn"));
        TestSupport.waitFor(() -> activity.rlPlayLayout.getVisibility() == View.VISIBLE);
        assertEquals("Welding 101", activity.toolbarLayout.getTitle().toString());
        // The free task 9 is chosen over paid task 8.
        assertEquals("Free intro", activity.tvLatestTaskTitle.getText().toString());
        assertEquals(2, activity.tabs.getChildCount());
        assertEquals(1, activity.viewPager.getCurrentItem());

        // Trial learning opens lesson 9 in preview mode (preview 1).
        click(activity, R.id.tv_trial_learn);
        Intent lesson = Screens.next();
        assertEquals(9, lesson.getIntExtra("lessonId", 0));
        assertEquals(1, lesson.getIntExtra("preview", 0));
        click(activity, R.id.consult_layout);
        Intent teacher = Screens.next();
        assertEquals(UserInfoActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals(21, teacher.getIntExtra("userId", 0));

        // The join is posted to course 5's members. The screen then finishes and starts
        // CourseProjectActivity with course_id 5.
        click(activity, R.id.tv_join);
        TestSupport.waitFor(activity::isFinishing);
        Intent course = Screens.next();
        assertEquals(CourseProjectActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(5, course.getIntExtra("course_id", 0));
    }

    @Test
    public void visitorSignsInToJoinAndIntroOpensTheCourseSetStudents() {
        CourseSetActivity activity = Screens.launch(host -> CourseSetActivity.launchCourse(host, 5));
        TestSupport.waitFor(() -> activity.viewPager.getAdapter() != null);
        assertEquals(0, activity.viewPager.getCurrentItem());
        click(activity, R.id.tv_join);
        assertEquals(LoginActivity.ACTION, Screens.next().getAction());

        ((ViewGroup) activity.viewPager.getChildAt(0)).getChildAt(1).performClick();
        Intent members = Screens.next();
        assertEquals(CourseMemberListActivity.class.getName(), members.getComponent().getClassName());
        assertEquals(GoodsType.COURSESET, members.getSerializableExtra("type"));
        assertEquals(3, members.getIntExtra("id", 0));
    }
}
