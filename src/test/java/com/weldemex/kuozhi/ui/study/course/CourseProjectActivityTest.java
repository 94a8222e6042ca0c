/*
 * Robolectric tests drive CourseProjectActivity against the SchoolServer started in setUp, which
 * is primed with JSON replies for each method and path the screen calls. Each test registers its
 * replies, opens course 5 through an open overload and then clicks views, checking visibility,
 * toasts, started intents and the requests the server recorded. The open overloads wrap one task,
 * or a caller-given list of task objects, in a chapter/unit/lesson catalog. Whether the user is
 * signed in comes from the shared WeldemexApp.app.token: tests set it before opening, and tearDown
 * clears it and stops the server.
 */
package com.weldemex.kuozhi.ui.study.course;

import static com.weldemex.kuozhi.module.Calls.siteVersion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.study.Screens;
import com.weldemex.kuozhi.ui.study.review.CreateReviewActivity;
import com.weldemex.kuozhi.ui.study.review.ReviewActivity;
import com.weldemex.kuozhi.ui.study.tasks.audio.document.AudioDocumentActivity;
import com.weldemex.kuozhi.ui.study.tasks.lesson.LessonActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.ui.video.player.CourseNormalGSYMediaPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseProjectActivityTest {

    /**
     * Created fresh for every test in setUp, so replies registered in one test never reach
     * another.
     */
    private SchoolServer mServer;

    @Before
    public void setUp() {
        mServer = TestSupport.startSchool();
    }

    @After
    public void tearDown() {
        // The token lives on the shared app object, so without this reset a test that signed in as
        // "t1" would leave the next test signed in too.
        WeldemexApp.app.token = "";
        mServer.stop();
    }

    /**
     * Clicks a view and lets the click settle (ButterKnife drops a second click in the same frame).
     */
    private static void click(View view) {
        view.performClick();
        // Running the main looper's queued work means whatever the click posted has happened
        // before the caller asserts or clicks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shortcut for a single video task.
     */
    private CourseProjectActivity open(int enableFinish, int isFree) {
        return open(enableFinish, isFree, "video");
    }

    private CourseProjectActivity open(int enableFinish, int isFree, String type) {
        // Builds task 9 "Arc basics" of course 5; isFree is 0 or 1, so open(0, 1, "audio") gives a
        // free audio task.
        return open(enableFinish, "{\"id\":9,\"title\":\"Arc basics\",\"courseId\":5,\"type\":\"" + type + "\",\"isFree\":" + isFree + "}");
    }

    /**
     * enableFinish is copied into the course reply and tasks is spliced into the lesson's task
     * array. The method then waits for the latest-task title "Arc basics", so the tasks string
     * must contain a task with that title.
     */
    private CourseProjectActivity open(int enableFinish, String tasks) {
        mServer.answer("GET", "/api/courses/5", "{\"id\":5,\"title\":\"Plan A\",\"goodsId\":\"7\",\"enableFinish\":" + enableFinish
                + ",\"courseSet\":{\"id\":3,\"title\":\"Welding 101\",\"cover\":{\"large\":\"\"}}}");
        mServer.answer("GET", "/api/courses/5/item_with_lessons", "[{\"type\":\"chapter\",\"isExist\":1,\"children\":[{\"type\":\"unit\",\"children\":[{\"type\":\"lesson\","
                + "\"tasks\":[" + tasks + "]}]}]}]");
        CourseProjectActivity activity = Screens.launch(host -> CourseProjectActivity.launch(host, 5, 0));
        TestSupport.waitFor(() -> "Arc basics".contentEquals(activity.tvLatestTaskTitle.getText()));
        // The toolbar shows the course set title "Welding 101", not the course title "Plan A".
        assertEquals("Welding 101", activity.toolbar.getTitle().toString());
        return activity;
    }

    @Test
    public void memberPlaysLatestTaskFinishesItAndLeavesTheCourse() {
        // The token plus a course_members reply makes the user a member, which is why the member
        // bottom menu is awaited below.
        WeldemexApp.app.token = "t1";
        mServer.answer("GET", "/api/me/course_members/5", "{\"user\":{\"id\":1}}");
        mServer.answer("GET", "/api/courses/5/task_media/9", "{\"resNo\":\"res-9\",\"token\":\"t\"}");
        mServer.answer("PATCH", "/api/courses/5/tasks/9/events/finish", "{}");
        mServer.answer("DELETE", "/api/me/course_members/5", "{\"success\":true}");
        CourseProjectActivity activity = open(0, 0);
        TestSupport.waitFor(() -> activity.llBottomMenu.getVisibility() == View.VISIBLE);

        activity.tvImmediateLearn.performClick();
        TestSupport.waitFor(() -> "res-9".equals(activity.mVideoPlayer.url));
        assertEquals(View.VISIBLE, activity.flVideoPlay.getVisibility());
        // The media request must carry the signed-in token in the x-auth-token header.
        assertEquals("t1", mServer.last("GET", "/api/courses/5/task_media/9").headers.get("x-auth-token"));

        // Firing the player's auto-complete callback stands for the video ending. With
        // enableFinish 0 this brings up the task-finish dialog and marks the finish button as
        // done.
        activity.mVideoPlayer.callBack.onAutoComplete("res-9");
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("mTaskFinishDialog") != null);
        assertEquals("已完成", activity.tvFinishTask.getText().toString());

        // Row 1 of the more-menu dialog opens a confirm dialog. Confirming sends the DELETE to
        // course_members, which is answered with success, and the screen then finishes with the
        // leave toast.
        click(activity.iconMore);
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu);
        TestSupport.waitFor(() -> menu.findViewHolderForAdapterPosition(1) != null);
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ESAlertDialog") != null);
        Dialog confirm = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ESAlertDialog")).getDialog();
        confirm.findViewById(R.id.tv_alert_confirm).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishDialogOnlyWhenTheCourseLetsTasksFinish() {
        WeldemexApp.app.token = "t1";
        mServer.answer("GET", "/api/me/course_members/5", "{\"user\":{\"id\":1}}");
        mServer.answer("PATCH", "/api/courses/5/tasks/9/events/finish", "{}");
        CourseProjectActivity activity = open(1, 0);
        TestSupport.waitFor(() -> activity.tvFinishTask.getVisibility() == View.VISIBLE);
        activity.tvFinishTask.performClick();
        TestSupport.waitFor(() -> "已完成".contentEquals(activity.tvFinishTask.getText()));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("mTaskFinishDialog"));
    }

    @Test
    public void learnerJoinsFavoritesReviewsAndKeepsNotes() {
        WeldemexApp.app.token = "t1";
        mServer.answer("POST", "/api/courses/5/members", "{\"user\":{\"id\":1}}");
        mServer.answer("POST", "/api/favorite", "{}");
        mServer.answer("POST", "/api/courses/5/reviews", "{\"content\":\"Good\"}");
        mServer.answer("GET", "/api/CourseNote/5/task/9", "{\"content\":\"<b>mine</b>\"}");
        mServer.answer("GET", "/api/CourseNote", "[{\"nikename\":\"Ann\",\"content\":\"shared\"}]");
        mServer.answer("POST", "/api/CourseNote", "{}");
        // No course_members reply is registered, so the user counts as a non-member and sees the
        // not-joined menu. The wait also requires that the membership request has gone out, and
        // idleFor(300) lets the screen run on after it before the join tap.
        CourseProjectActivity activity = open(0, 0);
        TestSupport.waitFor(() -> activity.llBottomMenuNotJoin.getVisibility() == View.VISIBLE
                && mServer.last("GET", "/api/me/course_members/5") != null);
        TestSupport.idleFor(300);

        click(activity.findViewById(R.id.tv_join));
        TestSupport.waitFor(() -> activity.llBottomMenu.getVisibility() == View.VISIBLE);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.ll_favorite));
        TestSupport.waitFor(() -> "已收藏".contentEquals(activity.tvFavoriteText.getText()));
        // targetId is the course's goodsId "7", not course id 5.
        assertEquals("7", mServer.last("POST", "/api/favorite").params.get("targetId"));

        click(activity.findViewById(R.id.ll_evaluation));
        // Submitting with no star picked and no text only gives the validation toast. Star child 3
        // is the fourth star, which is why rating=4 is sent below.
        click(activity.tvSure);
        assertEquals("请选择评分并填写评价内容", ShadowToast.getTextOfLatestToast());
        activity.layoutStar.getChildAt(3).performClick();
        activity.etReview.setText("讲得清楚");
        click(activity.tvSure);
        TestSupport.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        SchoolServer.Request sent = mServer.last("POST", "/api/courses/5/reviews");
        // The server's parameter map prints content first and then rating.
        assertEquals("{content=讲得清楚, rating=4}", sent.params.toString());
        assertEquals("t1", sent.headers.get("x-auth-token"));
        click(activity.btnCourseReviews);
        Intent review = Screens.next();
        assertEquals(CreateReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(5, review.getIntExtra(ReviewActivity.EXTRA_TARGET_ID, 0));
        assertEquals("course", review.getStringExtra(ReviewActivity.EXTRA_TARGET_TYPE));

        // The screen fetches the user's own note for task 9 and the shared note list, which has
        // one entry. Checking the share box before saving sends status "1".
        click(activity.llNote);
        TestSupport.waitFor(() -> activity.rvNoteList.getAdapter() != null);
        assertEquals(View.VISIBLE, activity.llNoteEdit.getVisibility());
        assertEquals(1, activity.rvNoteList.getAdapter().getItemCount());
        activity.cbShareNote.setChecked(true);
        click(activity.tvSaveNote);
        TestSupport.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", mServer.last("POST", "/api/CourseNote").params.get("status"));
    }

    @Test
    public void visitorCannotLearnPaidTaskAndSignsInToJoin() {
        // No token and no membership reply make the user a visitor. Because task 9 is paid (isFree
        // 0), learning is refused with a toast, no media request is sent, and join starts the
        // login action instead of joining.
        CourseProjectActivity activity = open(0, 0);
        TestSupport.waitFor(() -> mServer.last("GET", "/api/me/course_members/5") != null);
        activity.tvImmediateLearn.performClick();
        assertEquals("加入学习后才能学习该任务", ShadowToast.getTextOfLatestToast());
        assertNull(mServer.last("GET", "/api/courses/5/task_media/9"));
        click(activity.findViewById(R.id.tv_join));
        assertEquals(LoginActivity.ACTION, Screens.next().getAction());
        assertEquals(View.GONE, activity.llBottomMenu.getVisibility());
    }

    /**
     * Taps a row of the catalog tab.
     */
    private static void tap(CourseProjectActivity activity, int position) {
        // Scrolling first gets the row bound, so that a view holder for the position can exist.
        RecyclerView tasks = activity.findViewById(R.id.rv_tasks);
        tasks.scrollToPosition(position);
        TestSupport.waitFor(() -> tasks.findViewHolderForAdapterPosition(position) != null);
        click(tasks.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * The screen started once the answers in flight arrive.
     */
    private static Intent started() {
        // Catalog taps may only start a screen after a server reply, so this waits until a started
        // activity is queued before taking it.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.next();
    }

    @Test
    public void memberOpensAnyCatalogTaskByItsType() {
        WeldemexApp.app.token = "t1";
        mServer.answer("GET", "/api/me/course_members/5", "{\"user\":{\"id\":1}}");
        mServer.answer("GET", "/api/courses/5/task_media/10", "{\"resNo\":\"res-10\",\"token\":\"t\"}");
        CourseProjectActivity activity = open(0, "{\"id\":9,\"title\":\"Arc basics\",\"courseId\":5,\"type\":\"text\",\"isFree\":0},"
                + "{\"id\":10,\"courseId\":5,\"type\":\"video\",\"isFree\":0},{\"id\":11,\"courseId\":5,\"type\":\"audio\",\"isFree\":0}");
        TestSupport.waitFor(() -> activity.llBottomMenu.getVisibility() == View.VISIBLE);

        tap(activity, 0);
        Intent text = started();
        assertEquals(LessonActivity.class.getName(), text.getComponent().getClassName());
        assertEquals(9, text.getIntExtra("lessonId", 0));
        tap(activity, 1);
        TestSupport.waitFor(() -> "res-10".equals(activity.mVideoPlayer.url));
        tap(activity, 2);
        Intent audio = started();
        assertEquals(AudioDocumentActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(11, ((CourseTaskBean) audio.getSerializableExtra(AudioDocumentActivity.TASK)).id);
        // Reading with a default of 1 proves that PREVIEW was actually sent as 0 for a member.
        assertEquals(0, audio.getIntExtra(AudioDocumentActivity.PREVIEW, 1));
    }

    @Test
    public void visitorOpensFreeAudioTaskAsPreview() {
        // Runs at site version 6 as a visitor with a free audio task. Both the learn button and
        // the catalog row open the audio screen with PREVIEW 1, and the read default of 0 rules
        // out a missing extra.
        siteVersion(6);
        mServer.answer("GET", "/api/courses/5/task_media/9", "{\"resNo\":\"res-9\",\"token\":\"t\"}");
        CourseProjectActivity activity = open(0, 1, "audio");
        TestSupport.waitFor(() -> mServer.last("GET", "/api/me/course_members/5") != null);
        activity.tvImmediateLearn.performClick();
        Intent audio = Screens.next();
        assertEquals(AudioDocumentActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(9, ((CourseTaskBean) audio.getSerializableExtra(AudioDocumentActivity.TASK)).id);
        assertEquals(1, audio.getIntExtra(AudioDocumentActivity.PREVIEW, 0));

        tap(activity, 0);
        Intent fromCatalog = started();
        assertEquals(AudioDocumentActivity.class.getName(), fromCatalog.getComponent().getClassName());
        assertEquals(1, fromCatalog.getIntExtra(AudioDocumentActivity.PREVIEW, 0));
        // Even after signing in, tapping the row still opens the audio screen.
        WeldemexApp.app.token = "t1";
        tap(activity, 0);
        assertEquals(AudioDocumentActivity.class.getName(), started().getComponent().getClassName());
        // Opening the earlier preview intent plays res-9. The media query asks for escloud,
        // playAudio=0 and preview=1.
        CourseNormalGSYMediaPlayer player = Screens.open(fromCatalog).findViewById(R.id.media_player);
        TestSupport.waitFor(() -> player.playing && "res-9".equals(player.url));
        assertEquals("version=escloud&playAudio=0&preview=1", mServer.last("GET", "/api/courses/5/task_media/9").query);
    }
}
