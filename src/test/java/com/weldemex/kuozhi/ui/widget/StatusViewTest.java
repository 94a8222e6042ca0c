/*
 * A Robolectric test of StatusView, the overlay that stands over a page to show loading, empty or
 * course-empty states. Here it is attached to the main page while the news tab is selected. The
 * test steps through the states, checking visibility and text, then taps the course-empty button
 * and expects the main page to switch to the discover tab.
 */
package com.weldemex.kuozhi.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.rentelio.app.CustomDefaultPageActivity;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusViewTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
        // The policy agreement is stored as accepted before the test builds the main page.
        new SchoolServiceImpl().setAgreeShowPolicyValue(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void overlayStatesAndEmptyCourseSwitchesTheMainPageToDiscovery() {
        CustomDefaultPageActivity main = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        // Starting on news makes the later switch to discover show in getCurrentTab.
        main.selectTab("news");
        StatusView view = new StatusView(main);
        // The view supplies its own layout params and gets the activity as parent.
        main.addContentView(view, view.getLayoutParams());
        TextView text = view.findViewById(R.id.tvContent);
        View loading = view.findViewById(R.id.fl_loading);
        assertEquals(R.id.statusView, view.getId());
        // A new view carries the statusView id and starts hidden.
        assertEquals(View.GONE, view.getVisibility());

        view.showNormalEmptyView();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("空空如也，暂无内容～", text.getText().toString());
        view.showLoadingView();
        assertEquals(View.VISIBLE, loading.getVisibility());
        view.showContentView();
        // showContentView hides the whole overlay, not just its inner layers.
        assertEquals(View.GONE, view.getVisibility());

        view.showEmptyCourseView();
        // The course-empty state hides the loading layer that showLoadingView left visible.
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("您还未加入", text.getText().toString());
        view.findViewById(R.id.btnAction).performClick();
        assertEquals("discover", main.getCurrentTab());
    }
}
