/*
 * Robolectric tests of the member list screen for a course, a training camp and a course set, each
 * fed by its own members endpoint on a local SchoolServer. open launches the screen through the
 * study Screens helper from a host activity. The course test pages by ten through the refresh
 * layout's load-more, checks the no-more footer and opens a member's profile. The other test
 * covers an empty paged answer and a bare-array answer.
 */
package com.weldemex.kuozhi.ui.study.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.goods.GoodsType;
import com.weldemex.kuozhi.ui.Views;
import com.weldemex.kuozhi.ui.study.Screens;
import com.weldemex.kuozhi.ui.user.teacher.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseMemberListActivityTest {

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
     * Builds a bare JSON array of member entries with user ids from to from+count-1 and nicknames
     * U<id>; for example, members(1, 2) gives users 1 and 2.
     */
    private static String members(int from, int count) {
        StringBuilder json = new StringBuilder("[");
        for (int i = from; i < from + count; i++) {
            json.append(i > from ? "," : "").append("{\"user\":{\"id\":").append(i).append(",\"nickname\":\"U").append(i).append("\",\"avatar\":{}}}");
        }
        return json.append("]").toString();
    }

    private static CourseMemberListActivity open(GoodsType type, int id) {
        // The lambda receives the host activity, and launch returns the screen built from the
        // Intent that the lambda started.
        return Screens.launch(host -> CourseMemberListActivity.launch(host, type, id));
    }

    @Test
    public void courseStudentsPageByTenAndOpenTheirProfile() {
        mServer.answer("GET", "/api/courses/5/members", "{\"data\":" + members(1, 10) + ",\"paging\":{\"total\":15}}");
        CourseMemberListActivity activity = open(GoodsType.COURSE, 5);
        Views.settle(() -> activity.rvContent.getAdapter().getItemCount() == 10);
        assertEquals("课程学员", activity.getTitle().toString());
        // Course members are requested with role student.
        assertEquals("student", mServer.last("GET", "/api/courses/5/members").params.get("role"));

        mServer.answer("GET", "/api/courses/5/members", "{\"data\":" + members(11, 5) + ",\"paging\":{\"total\":15}}");
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefreshLayout);
        // Triggers load-more directly, which requests the rest with offset 10.
        refresh.autoLoadMore();
        Views.settle(() -> activity.rvContent.getAdapter().getItemCount() == 15);
        assertEquals("10", mServer.last("GET", "/api/courses/5/members").params.get("offset"));
        // all 15 students are shown, so the list says there are no more
        TextView footer = refresh.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        Views.settle(() -> activity.getString(R.string.srl_footer_nothing).contentEquals(footer.getText()));

        // Position 2 is the third member, user 3 from members(1, 10), once its holder is bound.
        Views.settle(() -> activity.rvContent.findViewHolderForAdapterPosition(2) != null);
        activity.rvContent.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent profile = Screens.next();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(3, profile.getIntExtra("userId", 0));
    }

    @Test
    public void classroomAndCourseSetStudentsComeFromTheirOwnListsAndEmptyShowsTheEmptyView() {
        // An empty paged answer for training camp 20.
        mServer.answer("GET", "/api/classrooms/20/members", "{\"data\":[],\"paging\":{\"total\":0}}");
        CourseMemberListActivity classroom = open(GoodsType.CLASSROOM, 20);
        Views.settle(() -> mServer.last("GET", "/api/classrooms/20/members") != null);
        // The empty view is the status view shown with its loading part gone.
        Views.settle(() -> classroom.statusView.getVisibility() == View.VISIBLE
                && classroom.statusView.findViewById(R.id.fl_loading).getVisibility() == View.GONE);
        assertEquals("训练营学员", classroom.getTitle().toString());
        assertEquals(0, classroom.rvContent.getAdapter().getItemCount());

        // The course set endpoint answers with a bare array, which still shows as two rows with
        // the status view hidden.
        mServer.answer("GET", "/api/course_sets/3/members", members(1, 2));
        CourseMemberListActivity courseSet = open(GoodsType.COURSESET, 3);
        Views.settle(() -> courseSet.rvContent.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, courseSet.statusView.getVisibility());
        assertEquals("0", mServer.last("GET", "/api/course_sets/3/members").params.get("offset"));
    }
}
