/*
 * Robolectric tests of the my-study lists for courses, training camps and item banks, opened from
 * the mine tab as a signed-in user against a local SchoolServer. setUp starts the server, sets the
 * site version and answers the app navigation with an empty list. courses builds paged course
 * answers. list lays out the RecyclerView so its rows exist as child views, and rows, tap, tapMenu
 * and confirm read and drive those rows. Exits go through tapMenu followed by confirm. Tests cover
 * paging, opening a row, exiting with its cache removed, sharing, and the signed-out and empty
 * views.
 */
package com.weldemex.kuozhi.ui.study;

import static com.weldemex.kuozhi.module.Calls.siteVersion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.ui.study.classroom.ClassroomActivity;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.ui.study.itembank.exercises.study.ItemBankExerciseStudyActivity;
import com.weldemex.kuozhi.ui.user.mine.MineStudyActivity;
import com.weldemex.kuozhi.ui.user.mine.MineTest;
import com.weldemex.kuozhi.util.SharedPrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import top.rentelio.libshare.ShareData;

@RunWith(RobolectricTestRunner.class)
public class StudyListTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
        siteVersion(6);
        // Answered for every test, so opening the mine tab finds an empty navigation list.
        server.answer("GET", "/api/appnav", "[]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * 我的页面“课程”“训练营”“题库”打开的我的学习页
     */
    private Activity open(int id) {
        // Signs in as user 8 with no roles, then opens the mine tab and taps the row with the
        // given id.
        MineTest.signIn("{\"id\":8,\"roles\":[]}");
        return MineTest.open(MineTest.mineTab(), id);
    }

    /**
     * Builds one page with ids from to from+count-1, each with course set title 课程<id> and middle
     * cover m<id>, plus the overall total. For example, courses(11, 1, 11) gives the single course
     * 11 with total 11, and a count of 0 gives an empty data array.
     */
    private static String courses(int from, int count, int total) {
        StringBuilder data = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            // A comma goes before every item except the first.
            data.append(i == from ? "" : ",").append("{\"id\":").append(i)
                    .append(",\"title\":\"\",\"courseSet\":{\"title\":\"课程").append(i).append("\",\"cover\":{\"middle\":\"m").append(i).append("\"}}}");
        }
        return "{\"data\":[" + data + "],\"paging\":{\"total\":" + total + "}}";
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rvMyStudy);
        // A fixed 1000 by 5000 layout makes the RecyclerView create child views for its rows, and
        // idling then runs any posted work; without the layout, getChildAt finds nothing.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * 列表里的条目数（不含加载更多那一行）
     */
    private static int rows(Activity activity) {
        return ((BaseQuickAdapter<?, ?>) list(activity).getAdapter()).getData().size();
    }

    /**
     * 点一行，返回它打开页面的 Intent
     */
    private static Intent tap(Activity activity, int row) {
        // The row number is a child index in the laid-out list, not a data position.
        list(activity).getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void tapMenu(Activity activity, int row, int action) {
        list(activity).getChildAt(row).findViewById(R.id.ivMenu).performClick();
        // The latest dialog is the row menu opened by ivMenu, and action is the id of one of its
        // entries.
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
    }

    private static void confirm(Activity activity) {
        // Idling lets the confirmation fragment be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment alert = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("ESAlertDialog");
        alert.getView().findViewById(R.id.tv_alert_confirm).performClick();
    }

    @Test
    public void coursesLoadPageByPage() {
        // The first page holds 10 of 11 courses, so a second page is still due.
        server.answer("GET", "/api/me/courses", courses(1, 10, 11));
        Activity activity = open(R.id.ll_course_study_item);
        assertEquals("我的学习-课程", activity.getTitle().toString());
        // getItemCount also counts the load-more row, so it exceeds 10 once the ten first-page
        // rows are in.
        TestSupport.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rvMyStudy)).getAdapter().getItemCount() > 10);
        assertEquals("t1", server.last("GET", "/api/me/courses").headers.get("x-auth-token"));

        // 滑到底部时加载下一页
        server.answer("GET", "/api/me/courses", courses(11, 1, 11));
        TestSupport.waitFor(() -> rows(activity) == 11);
        // The second request's offset equals the 10 rows already loaded.
        assertEquals("10", server.last("GET", "/api/me/courses").params.get("offset"));
        assertEquals("课程11", ((TextView) list(activity).getChildAt(10).findViewById(R.id.tv_title)).getText().toString());
        // Exactly two course requests, so the load-more ran once.
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("/api/me/courses")).count());
        // Child 10 is the eleventh row, which is course 11.
        Intent course = tap(activity, 10);
        assertEquals(CourseProjectActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(11, course.getIntExtra("course_id", 0));
    }

    @Test
    public void exitCourseRemovesItsRowAndCache() {
        server.answer("GET", "/api/me/courses", courses(5, 1, 1));
        server.answer("DELETE", "/api/me/course_members/5", "{\"success\":true}");
        Activity activity = open(R.id.ll_course_study_item);
        TestSupport.waitFor(() -> rows(activity) == 1);
        // A cache entry for course 5 is saved after loading, so its removal on exit can be
        // checked.
        SharedPrefsHelper.saveCourseCacheData(5, Collections.singletonList(new CourseItemBean()));

        tapMenu(activity, 0, R.id.tv_move);
        confirm(activity);
        TestSupport.waitFor(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(activity));
        assertNull(SharedPrefsHelper.getCourseCacheData(5));
        // With its only row gone, the list shows the status view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.statusView).getVisibility());
    }

    @Test
    public void shareCourseOpensTheSharePanel() {
        server.answer("GET", "/api/me/courses", courses(5, 1, 1));
        Activity activity = open(R.id.ll_course_study_item);
        TestSupport.waitFor(() -> rows(activity) == 1);

        tapMenu(activity, 0, R.id.tv_share);
        ShareData data = (ShareData) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ShareData");
        // The share link is the school's /course/<id> page, the image is the middle cover m5, and
        // the title quotes the course set title.
        assertEquals(server.url() + "/course/5", data.url);
        assertEquals("m5", data.imageUrl);
        assertEquals("我正在示例学堂学习“课程5”", data.title);
    }

    @Test
    public void classroomExitFollowsTheServerAnswer() {
        // Classrooms come back as a bare array, not as a paged object.
        server.answer("GET", "/api/me/classrooms", "[{\"id\":3,\"title\":\"训练营\",\"cover\":{\"middle\":\"\"}}]");
        // A false success keeps the row and toasts the failure; the answer is swapped to true
        // further down.
        server.answer("DELETE", "/api/me/classroom_members/3", "{\"success\":false}");
        Activity activity = open(R.id.ll_training_camp_study_item);
        TestSupport.waitFor(() -> rows(activity) == 1);
        Intent classroom = tap(activity, 0);
        assertEquals(ClassroomActivity.class.getName(), classroom.getComponent().getClassName());
        assertEquals(3, classroom.getIntExtra("classroomId", 0));

        tapMenu(activity, 0, R.id.tv_move);
        confirm(activity);
        TestSupport.waitFor(() -> "退出失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(activity));

        server.answer("DELETE", "/api/me/classroom_members/3", "{\"success\":true}");
        tapMenu(activity, 0, R.id.tv_move);
        confirm(activity);
        TestSupport.waitFor(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(activity));
    }

    @Test
    public void signedOutShowsLoginViewAndAfterSignInTheEmptyViewWithoutItsButton() {
        // Built directly for the course type, with no sign-in.
        Activity signedOut = Robolectric.buildActivity(MineStudyActivity.class,
                new Intent().putExtra("type", MineStudyActivity.COURSE_TYPE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView content = signedOut.findViewById(R.id.tvContent);
        assertEquals("登录后查看更多内容～", content.getText().toString());
        // No course list is requested while signed out.
        assertNull(server.last("GET", "/api/me/courses"));

        // The login answer plus an empty course page, courses(1, 0, 0), for use after sign-in.
        server.answer("POST", "/api/tokens", "{\"token\":\"t1\",\"user\":{\"id\":8}}");
        server.answer("GET", "/api/me/courses", courses(1, 0, 0));
        signedOut.findViewById(R.id.btnAction).performClick();
        // The login screen is opened from the Intent that the action button started.
        Activity login = Screens.open(Screens.next());
        ((EditText) login.findViewById(R.id.et_username)).setText("ann");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // The original screen switches to the empty text once sign-in completes.
        TestSupport.waitFor(() -> "空空如也，暂无内容～".equals(content.getText().toString()));
        assertEquals(View.GONE, signedOut.findViewById(R.id.btnAction).getVisibility());
    }

    @Test
    public void itemBankListShowsTheServerPage() {
        server.answer("GET", "/api/me/item_bank_exercises", "{\"data\":[{\"id\":4,\"title\":\"题库1\",\"cover\":{\"middle\":\"\"}}],\"paging\":{\"total\":1}}");
        Activity itemBank = open(R.id.ll_question_bank_item);
        assertEquals("我的学习-题库", itemBank.getTitle().toString());
        TestSupport.waitFor(() -> rows(itemBank) == 1);
        assertEquals("题库1", ((TextView) list(itemBank).getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // The first page starts at offset 0 with 10 items per page.
        assertEquals("0", server.last("GET", "/api/me/item_bank_exercises").params.get("offset"));
        assertEquals("10", server.last("GET", "/api/me/item_bank_exercises").params.get("limit"));
        Intent exercise = tap(itemBank, 0);
        assertEquals(ItemBankExerciseStudyActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals(4, exercise.getIntExtra("exerciseId", 0));
    }
}
