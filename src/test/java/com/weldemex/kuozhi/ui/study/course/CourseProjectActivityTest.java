package com.weldemex.kuozhi.ui.study.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseProjectActivityTest {

    private SchoolServer mServer;

    @Before
    public void setUp() {
        mServer = TestSupport.startSchool();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void opensCourseShowsLatestTaskAndPlaysIt() {
        mServer.answer("GET", "/api/courses/5", "{\"id\":5,\"courseSet\":{\"id\":3,\"title\":\"Welding 101\",\"cover\":{\"large\":\"\"}}}");
        mServer.answer("GET", "/api/courses/5/item_with_lessons", "[{\"type\":\"chapter\",\"isExist\":1,\"children\":[{\"type\":\"unit\",\"tasks\":[{\"id\":9,\"title\":\"Arc basics\",\"type\":\"video\",\"isFree\":1}]}]}]");
        mServer.answer("GET", "/api/courses/5/task_media/9", "{\"resNo\":\"res-9\",\"token\":\"t\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseProjectActivity.launch(host, 5, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CourseProjectActivity activity = Robolectric.buildActivity(CourseProjectActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> "Arc basics".contentEquals(activity.tvLatestTaskTitle.getText()));
        assertEquals("Welding 101", activity.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, activity.llBottomMenuNotJoin.getVisibility());
        activity.tvImmediateLearn.performClick();
        TestSupport.waitFor(() -> "res-9".equals(activity.mVideoPlayer.url));
    }
}
