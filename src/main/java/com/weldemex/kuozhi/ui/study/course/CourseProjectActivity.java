/*
 * onCreate reads the course, goods and specs ids from the intent, builds the presenter with the
 * course and goods ids, wires the views and then asks the presenter to load. The presenter answers
 * through the View callbacks, which store the course, the latest task and the joined and favorite
 * flags for the click handlers to read. TaskFinishHolder.sLearningTask is set when a task starts,
 * read when a video plays through, and cleared in onDestroy. EventBus links the pieces: a sticky
 * login event reloads the screen, and an event of type 4 posted on task finish marks the matching
 * task done.
 */
package com.weldemex.kuozhi.ui.study.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.bean.study.review.ReviewType;
import com.weldemex.kuozhi.bean.study.common.TaskEvent;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.task.CloudTaskResourceBean;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.clean.BaseActivity;
import com.weldemex.kuozhi.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.kuozhi.ui.study.common.helper.TaskFinishActionHelper;
import com.weldemex.kuozhi.ui.study.common.helper.v2.TaskFinishHolder;
import com.weldemex.kuozhi.ui.study.common.widget.dialog.TaskFinishDialog;
import com.weldemex.kuozhi.ui.study.course.widget.CourseMenuButton;
import com.weldemex.kuozhi.ui.study.course.widget.WatermarkView;
import com.weldemex.kuozhi.ui.study.course.widget.dialog.BottomMenuDialog;
import com.weldemex.kuozhi.ui.study.courseset.CourseSetActivity;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.ui.study.goods.widget.details.catalog.course.CourseCatalogView;
import com.weldemex.kuozhi.ui.study.review.CreateReviewActivity;
import com.weldemex.kuozhi.ui.study.review.ReviewActivity;
import com.weldemex.kuozhi.ui.study.tasks.audio.document.AudioDocumentActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.ui.user.teacher.UserInfoActivity;
import com.weldemex.kuozhi.util.ShareHelper;
import com.weldemex.kuozhi.ui.video.player.CourseNormalGSYMediaPlayer;
import com.weldemex.kuozhi.ui.widget.ESContentLoadingLayout;
import com.weldemex.kuozhi.ui.widget.ESNewIconView;
import com.weldemex.kuozhi.ui.widget.dialog.ESAlertDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jp.wasabeef.richeditor.RichEditor;
import utils.GlideApp;

/**
 * Course learning screen. It shows the course cover, title and the task to go on with, plays
 * video tasks in the embedded player, opens audio tasks with their transcript, and offers the course actions of the bottom bar,
 * the toolbar and the floating menu. A learner who has not joined gets the join bar instead.
 */
public class CourseProjectActivity extends BaseActivity<CourseProjectPresenter>
        implements CourseProjectContract.View {
    /**
     * Intent extra keys written by launch and read in onCreate.
     */
    private static final String EXTRA_COURSE_ID = "course_id";
    private static final String EXTRA_CLASSROOM_ID = "classroom_id";
    private static final String EXTRA_GOODS_ID = "goods_id";
    private static final String EXTRA_SPECS_ID = "specs_id";
    /**
     * Menu item ids matched in the showMoreMenu click listener; they only need to differ.
     */
    private static final int MENU_SHARE = 1;
    private static final int MENU_LEAVE = 2;

    /**
     * View references; initView and the callbacks dereference them, so they must be assigned by
     * the time initView runs.
     */
    ImageView ivCourseCover;
    FrameLayout flTaskContainer;
    TextView tvLatestTaskTitle;
    TextView tvImmediateLearn;
    RelativeLayout mPlayLayout;
    RelativeLayout rlLiveReplaysPanel;
    LinearLayout llLiveReplaysSelect;
    ESNewIconView ivBack;
    TextView tvFinishTask;
    ESNewIconView iconAudioMode;
    ESNewIconView iconDoc;
    ESNewIconView iconMore;
    Toolbar toolbar;
    TabLayout tlTask;
    View line;
    ViewPager viewPager;
    FrameLayout flFragmentsLayout;
    ESContentLoadingLayout loading;
    View viewSkeleton;
    ConstraintLayout constraintLayout;
    FrameLayout flVideoContainer;
    FloatingActionButton fbMenu;
    View rlBottomMenuLayout;
    CourseMenuButton btnQuestion;
    View btnCourseDiscuss;
    View btnCourseReviews;
    ImageView mIvQuestionMarker;
    CourseNormalGSYMediaPlayer mVideoPlayer;
    ESNewIconView tvFavorite;
    TextView tvFavoriteText;
    TextView tvCloseEdit;
    LinearLayout llEditEvaluation;
    RelativeLayout rlQuestionList;
    LinearLayout layoutStar;
    EditText etReview;
    TextView tvSure;
    RecyclerView rvQuestion;
    SwipeRefreshLayout slRefresh;
    TextView llDiscussEmpty;
    ESNewIconView tvEditTopic;
    LinearLayout llNote;
    LinearLayout llNoteEdit;
    LinearLayout llUploadImage;
    TextView tvSaveNote;
    CheckBox cbShareNote;
    RecyclerView rvNoteList;
    RichEditor richEditor;
    TextView tvHint;
    FrameLayout flRightBtn;
    WatermarkView waterMark;
    ESNewIconView ivShare;
    ESNewIconView tvTopic;
    ESNewIconView tvQuestion;
    FrameLayout flVideoPlay;
    LinearLayout llBottomMenu;
    LinearLayout consultLayoutNotJoin;
    ESNewIconView tvFavoriteNotJoin;
    TextView tvFavoriteTxt;
    LinearLayout llFavoriteNotJoin;
    LinearLayout llBottomMenuNotJoin;
    FrameLayout flBottomContainer;

    /**
     * Queried in initView to decide which floating menu buttons show.
     */
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    /**
     * 0 when the extra is missing; used for lessons, the share link, reviews and the course set
     * fallback.
     */
    private int mCourseId;
    /**
     * 0 means none; showCourseInfo then tries the goods id stored on the course.
     */
    private int mGoodsId;
    /**
     * Can be replaced by the course's own specs id in showCourseInfo.
     */
    private int mSpecsId;
    /**
     * Null until showCourseProject runs; share, consult and the more menu check for that.
     */
    private CourseProject mCourseProject;
    /**
     * Null when the course has no task to continue; the note button then does nothing and the
     * question list shows empty.
     */
    private CourseTaskBean mLatestTask;
    /**
     * False until showJoined runs, so early taps are treated as a non-member's.
     */
    private boolean mJoined;
    /**
     * The favorite buttons request the opposite of this value.
     */
    private boolean mFavorite;
    /**
     * 0 means no star chosen yet, which the review submit rejects; otherwise 1 up to the star
     * count.
     */
    private int mRating;
    /**
     * Whether the question list panel shows the task's questions (true) or the course's
     * discussion (false); a pull refresh reloads the same one.
     */
    private boolean mShowQuestions;

    public static void launch(Context context, int courseId, int classroomId) {
        // Opens the course outside any goods, with goods and specs ids 0.
        launch(context, courseId, classroomId, 0, 0);
    }

    /**
     * classroomId is the classroom the course was opened in, 0 for none; goodsId and specsId are
     * the goods it was opened from, 0 for none.
     */
    public static void launch(Context context, int courseId, int classroomId, int goodsId, int specsId) {
        Intent intent = new Intent(context, CourseProjectActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_CLASSROOM_ID, classroomId);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_SPECS_ID, specsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, which needs the views to exist.
        setContentView(R.layout.activity_course_project);
        ButterKnife.bind(this);
        mCourseId = getIntent().getIntExtra(EXTRA_COURSE_ID, 0);
        mGoodsId = getIntent().getIntExtra(EXTRA_GOODS_ID, 0);
        mSpecsId = getIntent().getIntExtra(EXTRA_SPECS_ID, 0);
        // The specs id is not passed on; only showCourseInfo uses it.
        mPresenter = new CourseProjectPresenter(this, mCourseId, mGoodsId);
        // Listeners are wired before loading starts, so presenter callbacks find a ready screen.
        initView();
        mPresenter.subscribe();
    }

    private void initView() {
        ivBack.setOnClickListener(v -> finish());
        // Uses the task known at click time, so a later showCourseProject changes what it opens.
        tvImmediateLearn.setOnClickListener(v -> learnTask(mLatestTask));
        tvFinishTask.setOnClickListener(v -> mPresenter.finishTask(mLatestTask));
        // The reload button on the loading layout reruns the whole load.
        loading.setReloadClickListener(v -> mPresenter.subscribe());
        // The floating menu offers questions, discussion and reviews only as the school allows.
        btnQuestion.setVisibility(mSchoolService.isShowCourseQuestion() ? View.VISIBLE : View.GONE);
        btnCourseDiscuss.setVisibility(mSchoolService.isShowCourseDiscussion() ? View.VISIBLE : View.GONE);
        btnCourseReviews.setVisibility(mSchoolService.isShowCourseReview() ? View.VISIBLE : View.GONE);
        for (int i = 0; i < layoutStar.getChildCount(); i++) {
            // Star index i sets rating i + 1, so the third star gives 3; the copy is needed
            // because lambdas capture only effectively final locals.
            int rating = i + 1;
            layoutStar.getChildAt(i).setOnClickListener(v -> showRating(rating));
        }
        rvQuestion.setLayoutManager(new LinearLayoutManager(this));
        rvNoteList.setLayoutManager(new LinearLayoutManager(this));
        // Pull to refresh reloads whichever list mShowQuestions selects.
        slRefresh.setOnRefreshListener(this::loadTextList);
        tvEditTopic.setOnClickListener(v -> rlQuestionList.setVisibility(View.GONE));
        // onAutoComplete fires when a video plays through to its end.
        mVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                // A played-through task counts as learned.
                waterMark.cancelAnim();
                if (TaskFinishHolder.sLearningTask != null) {
                    mPresenter.finishTask(TaskFinishHolder.sLearningTask);
                }
            }
        });
        // The tabs take their titles from the pager adapter set later in showCourseProject.
        tlTask.setupWithViewPager(viewPager);
    }

    @Override
    public void showCourseProject(CourseProject project, List<CourseItemBean> items, CourseTaskBean latestTask) {
        mCourseProject = project;
        mLatestTask = latestTask;
        // project.courseSet must be non-null, as its title and cover are read here.
        toolbar.setTitle(project.courseSet.title);
        GlideApp.with(this)
                .load(project.courseSet.cover != null ? project.courseSet.cover.large : "")
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(ivCourseCover);
        // With no latest task the title keeps whatever text it had and the learn button is hidden.
        if (latestTask != null) {
            tvLatestTaskTitle.setText(latestTask.title);
        }
        tvImmediateLearn.setVisibility(latestTask != null ? View.VISIBLE : View.GONE);
        // A new adapter each call rebuilds the catalog tab from the fresh items.
        viewPager.setAdapter(new CatalogPagerAdapter(project, items));
    }

    @Override
    public void showLoadView(boolean isShow) {
        if (isShow) {
            loading.showLoading();
        } else {
            loading.hideLoading();
        }
    }

    @Override
    public void showJoined(boolean joined) {
        mJoined = joined;
        // Exactly one of the two bottom bars shows; the finish button is for members only.
        llBottomMenu.setVisibility(joined ? View.VISIBLE : View.GONE);
        llBottomMenuNotJoin.setVisibility(joined ? View.GONE : View.VISIBLE);
        tvFinishTask.setVisibility(joined ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFavorite(boolean favorite) {
        mFavorite = favorite;
        // Both the member and non-member bars carry a favorite label, so both are updated.
        tvFavoriteText.setText(favorite ? "已收藏" : "收藏");
        tvFavoriteTxt.setText(favorite ? "已收藏" : "收藏");
    }

    @Override
    public void showTextList(List<String> texts) {
        // Stops the pull-refresh spinner in case this result came from a refresh.
        slRefresh.setRefreshing(false);
        rvQuestion.setAdapter(new TextAdapter(texts));
        // texts must be non-null; an empty list shows the empty-state view.
        llDiscussEmpty.setVisibility(texts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNote(String content, List<String> notes) {
        richEditor.setHtml(content);
        // Reads mLatestTask.title; onClick asks for a note only when mLatestTask is set, which
        // keeps this from failing.
        tvHint.setText(mLatestTask.title);
        rvNoteList.setAdapter(new TextAdapter(notes));
    }

    @Override
    public void playMedia(CourseTaskBean task, CloudTaskResourceBean resource) {
        // Recorded so onAutoComplete can finish this task when playback ends.
        TaskFinishHolder.sLearningTask = task;
        // The cover panel gives way to the player.
        mPlayLayout.setVisibility(View.GONE);
        flVideoPlay.setVisibility(View.VISIBLE);
        mVideoPlayer.setUp(resource.getResNo(), true, task.title);
        mVideoPlayer.startPlayLogic();
        // The watermark runs while playing and is cancelled on completion and in onDestroy.
        waterMark.startAnim();
    }

    @Override
    public void onTaskFinished(CourseTaskBean task, TaskEvent event) {
        // A fresh helper per finish binds the event to this task.
        new FinishActionHelper(this, task).onShowFinishDialog(event);
    }

    public boolean isJoined() {
        return mJoined;
    }

    /**
     * Members learn any task; others only free ones, audio as a preview. Video plays here, other
     * tasks open their lesson screen. The catalog tab opens a member's task here too.
     */
    public void learnTask(CourseTaskBean task) {
        // Any isFree value other than 1 counts as paid; for example, a non-member tapping a task
        // with isFree 0 only gets the toast.
        if (!mJoined && task.isFree != 1) {
            showToast("加入学习后才能学习该任务");
            return;
        }
        if ("audio".equals(task.type)) {
            // The last argument is 0 for members and 1 for others, the same preview flag
            // LessonLearnTaskHelper passes; audio tasks leave TaskFinishHolder untouched.
            AudioDocumentActivity.launch(this, task, mJoined ? 0 : 1);
            return;
        }
        if ("video".equals(task.type)) {
            // Video is handed to the presenter; playMedia, when called, records the task for
            // completion.
            mPresenter.playTask(task);
            return;
        }
        // Set before the lesson screen opens, so the held task names what is being learned.
        TaskFinishHolder.sLearningTask = task;
        // Preview is left at the builder's 0, which a logged-out learner still gets as 1;
        // toLearnTask fetches the course again before the lesson opens.
        new LessonLearnTaskHelper.Builder(this)
                .setCourseMode(LessonLearnTaskHelper.CourseMode.normal)
                .setCourseProject(mCourseProject)
                .setCourseTaskBean(task)
                .build()
                .toLearnTask(mCourseId, task.id);
    }

    private void showRating(int rating) {
        mRating = rating;
        // Stars with index below the rating are coloured, so rating 3 colours indices 0, 1 and 2
        // and greys the rest; each child must be a TextView.
        for (int i = 0; i < layoutStar.getChildCount(); i++) {
            ((TextView) layoutStar.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i < rating ? R.color.textPrimary : R.color.disabled2_hint_color));
        }
    }

    private void showPanel(View panel) {
        // At most one of the three panels is visible after this, and the floating menu closes.
        llEditEvaluation.setVisibility(panel == llEditEvaluation ? View.VISIBLE : View.GONE);
        rlQuestionList.setVisibility(panel == rlQuestionList ? View.VISIBLE : View.GONE);
        llNoteEdit.setVisibility(panel == llNoteEdit ? View.VISIBLE : View.GONE);
        rlBottomMenuLayout.setVisibility(View.GONE);
    }

    private void showTextList(boolean questions) {
        // Remembered so a pull refresh reloads the same list.
        mShowQuestions = questions;
        showPanel(rlQuestionList);
        loadTextList();
    }

    private void loadTextList() {
        // The discussion list is filled from getReviews.
        if (!mShowQuestions) {
            mPresenter.getReviews();
        } else if (mLatestTask != null) {
            mPresenter.getQuestionMarkers(mLatestTask);
        } else {
            // This picks the List overload of showTextList, which shows the empty-state view
            // rather than recursing into the boolean one.
            showTextList(new ArrayList<>());
        }
    }

    /**
     * Dispatches the screen's clicks by view id; unknown ids do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_doc:
                flFragmentsLayout.setVisibility(flFragmentsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.icon_more:
                showMoreMenu();
                break;
            case R.id.iv_question_marker:
            case R.id.ll_question:
                showTextList(true);
                break;
            case R.id.ll_evaluation:
                showPanel(llEditEvaluation);
                break;
            case R.id.tv_close_edit:
                llEditEvaluation.setVisibility(View.GONE);
                break;
            case R.id.tv_sure:
                // Trimmed, so whitespace alone counts as empty.
                String content = etReview.getText().toString().trim();
                // Both a star and text are required; the panel stays open so the learner can fix
                // it.
                if (mRating == 0 || TextUtils.isEmpty(content)) {
                    showToast("请选择评分并填写评价内容");
                    return;
                }
                llEditEvaluation.setVisibility(View.GONE);
                mPresenter.createReview(mRating, content);
                break;
            case R.id.ll_note:
                // Without a task to attach the note to, the tap does nothing.
                if (mLatestTask != null) {
                    showPanel(llNoteEdit);
                    mPresenter.getNote(mLatestTask);
                }
                break;
            case R.id.tv_save_note:
                // Only an empty HTML string is rejected.
                String note = richEditor.getHtml();
                if (TextUtils.isEmpty(note)) {
                    showToast("请输入笔记内容");
                    return;
                }
                llNoteEdit.setVisibility(View.GONE);
                mPresenter.saveNote(mLatestTask, note, cbShareNote.isChecked());
                break;
            case R.id.ll_favorite:
            case R.id.ll_favorite_not_join:
                // Asks for the opposite of the current state; mFavorite changes only when
                // showFavorite is called back.
                mPresenter.favorite(!mFavorite);
                break;
            case R.id.tv_join:
                // A logged-out learner is sent to login; a sticky LOGIN_SUCCESS event then reloads
                // the screen through onReceiveStickyMessage.
                if (UserHelper.isLogin()) {
                    mPresenter.join();
                } else {
                    LoginActivity.startLogin(this);
                }
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.ll_consult:
            case R.id.consult_layout_not_join:
                consult();
                break;
            default:
                break;
        }
    }

    public void onFloatingMenuEvents(View v) {
        // Handles the floating menu; every action except opening it closes the menu panel,
        // directly or through showPanel.
        switch (v.getId()) {
            case R.id.floating_button:
                rlBottomMenuLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_close_menu:
                rlBottomMenuLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_course_menu_question:
                showTextList(true);
                break;
            case R.id.btn_course_menu_discuss:
                showTextList(false);
                break;
            case R.id.btn_course_menu_rate:
                rlBottomMenuLayout.setVisibility(View.GONE);
                // Reviews are written on a separate screen, aimed at this course by id and type.
                startActivity(new Intent(this, CreateReviewActivity.class)
                        .putExtra(ReviewActivity.EXTRA_TARGET_ID, mCourseId)
                        .putExtra(ReviewActivity.EXTRA_TARGET_TYPE, ReviewType.COURSE.type));
                break;
            case R.id.btn_course_menu_share:
                rlBottomMenuLayout.setVisibility(View.GONE);
                share();
                break;
            case R.id.btn_course_menu_info:
                rlBottomMenuLayout.setVisibility(View.GONE);
                showCourseInfo();
                break;
            default:
                break;
        }
    }

    private void share() {
        // Sharing does nothing until the course has loaded.
        if (mCourseProject == null) {
            return;
        }
        // The link is the app host plus "/course/" and the id, so id 12 gives host + "/course/12";
        // the middle cover is used when present.
        ShareHelper.builder()
                .init(this)
                .setTitle(mCourseProject.courseSet.title)
                .setText(mCourseProject.title)
                .setUrl(WeldemexApp.app.host + "/course/" + mCourseId)
                .setImageUrl(mCourseProject.courseSet.cover != null ? mCourseProject.courseSet.cover.middle : "")
                .build()
                .share();
    }

    /**
     * Consulting goes to the course's first teacher.
     */
    private void consult() {
        // The toast covers both a course not yet loaded and one with no teachers.
        if (mCourseProject == null || mCourseProject.teachers == null || mCourseProject.teachers.isEmpty()) {
            showToast("暂无可咨询的老师");
            return;
        }
        UserInfoActivity.launch(this, mCourseProject.teachers.get(0).id);
    }

    /**
     * The goods the course is sold as, or its course set when it has no goods.
     */
    private void showCourseInfo() {
        // Example: opened with goods 0 and a course whose goodsId is "35" and specsId is empty,
        // this launches goods 35 with specs 0; with no goods from either source it opens the
        // course set. Both strings must parse as integers.
        int goodsId = mGoodsId;
        if (goodsId == 0 && mCourseProject != null && !TextUtils.isEmpty(mCourseProject.goodsId)) {
            goodsId = Integer.parseInt(mCourseProject.goodsId);
            mSpecsId = TextUtils.isEmpty(mCourseProject.specsId) ? 0 : Integer.parseInt(mCourseProject.specsId);
        }
        if (goodsId > 0) {
            GoodsActivity.launch(this, goodsId, mSpecsId);
        } else {
            CourseSetActivity.launchCourse(this, mCourseId);
        }
    }

    private void showMoreMenu() {
        BottomMenuDialog dialog = new BottomMenuDialog(this);
        // The title is empty before the course loads.
        dialog.setTitle(mCourseProject != null ? mCourseProject.courseSet.title : "");
        dialog.setCancelText("取消");
        dialog.addTextMenuItem(new BottomMenuDialog.TextMenu(MENU_SHARE, "分享"));
        // Only members are offered leaving the course.
        if (mJoined) {
            dialog.addTextMenuItem(new BottomMenuDialog.TextMenu(MENU_LEAVE, "退出课程"));
        }
        dialog.setOnItemMenuClickListener((position, id, view) -> {
            if (id == MENU_SHARE) {
                share();
            } else if (id == MENU_LEAVE) {
                // Leaving needs a second confirmation; the dialog is dismissed before the
                // presenter is told to leave.
                ESAlertDialog.newInstance("", "确定退出课程？", "退出", "取消")
                        .setConfirmListener(fragment -> {
                            fragment.dismiss();
                            mPresenter.leave();
                        })
                        .setCancelListener(fragment -> fragment.dismiss())
                        .show(getSupportFragmentManager(), "ESAlertDialog");
            }
        });
        dialog.show();
    }

    /**
     * A sticky login event reloads the course for the signed-in learner.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent message) {
        if (message.getType() == LoginActivity.LOGIN_SUCCESS) {
            // Removing the sticky event stops it reaching later subscribers again before the
            // reload.
            EventBus.getDefault().removeStickyEvent(message);
            mPresenter.subscribe();
        }
    }

    /**
     * A finished task (event 4, body the task) marks the task on the screen as done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackStudyVisible(MessageEvent message) {
        // Matching is by task id against the current latest task; the body must be a
        // CourseTaskBean, as FinishActionHelper posts.
        if (message.getType() == 4 && mLatestTask != null
                && ((CourseTaskBean) message.getMessageBody()).id == mLatestTask.id) {
            tvFinishTask.setText("已完成");
            // Disabled so the same task cannot be finished again from this button.
            tvFinishTask.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released and the shared held task cleared so another screen does not
        // inherit it.
        waterMark.cancelAnim();
        mVideoPlayer.release();
        TaskFinishHolder.clear();
        super.onDestroy();
    }

    /**
     * The catalog tab: the course's chapters and tasks.
     */
    private class CatalogPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        /**
         * Stored once; a new adapter replaces this one when the course reloads.
         */
        private final CourseProject mProject;
        private final List<CourseItemBean> mItems;

        CatalogPagerAdapter(CourseProject project, List<CourseItemBean> items) {
            mProject = project;
            mItems = items;
        }

        @Override
        public int getCount() {
            // A single page, the catalog.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "目录";
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The inflated layout's root must be a CourseCatalogView for the cast below.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_course_catalog, container, false);
            ((CourseCatalogView) view).setData(mProject, mItems);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }
    }

    /**
     * One line of text per row, for the question, discussion and note lists.
     */
    private static class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Must be non-null, as getItemCount calls size() on it.
         */
        private final List<String> mTexts;

        TextAdapter(List<String> texts) {
            mTexts = texts;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform simple_list_item_1 layout is a single TextView, which onBindViewHolder
            // casts to.
            return new com.weldemex.kuozhi.ui.widget.EmptyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mTexts.get(position));
        }

        @Override
        public int getItemCount() {
            return mTexts.size();
        }
    }

    /**
     * A finish-action helper tied to one activity and one task.
     */
    private static class FinishActionHelper extends TaskFinishActionHelper {
        /**
         * Held explicitly because the class is static; it reads the activity's presenter and
         * fragment manager.
         */
        final CourseProjectActivity activity;
        final CourseTaskBean task;

        FinishActionHelper(final CourseProjectActivity activity, final CourseTaskBean bean) {
            super();
            this.activity = activity;
            this.task = bean;
        }

        @Override
        public void onShowFinishDialog(final TaskEvent event) {
            // This event is posted on every call, whether or not the dialog is shown.
            EventBus.getDefault().post(new MessageEvent(this.task, 4));
            // The finish dialog is shown only when the course project's enableFinish is 0.
            if (this.activity.mPresenter.getCourseProject().enableFinish == 0) {
                // The course here comes from the presenter, not the activity's mCourseProject
                // field.
                TaskFinishDialog.newInstance(event, this.task, this.activity.mPresenter.getCourseProject()).show(this.activity.getSupportFragmentManager(), "mTaskFinishDialog");
            }
        }
    }
}
