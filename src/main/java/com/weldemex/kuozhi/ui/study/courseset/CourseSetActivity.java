/*
 * Shows a course before the learner studies it. loadCourse() fetches the course and its task tree
 * together, then fills the pager tabs, title, cover and the first free task to try, while a
 * separate membership request decides what the join button does. onClick routes each button to
 * back, share, consult, try, favorite or join, reading the state the loads left in mCourseProject,
 * mTrialTask, mJoined and mFavorite. A sticky login event reruns loadCourse(), and onDestroy
 * clears the subscription set every request here was given.
 */
package com.weldemex.kuozhi.ui.study.courseset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.Member;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.goods.GoodsType;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.clean.BaseActivity;
import com.weldemex.kuozhi.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.kuozhi.ui.study.course.CourseMemberListActivity;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.ui.study.goods.widget.details.catalog.course.CourseCatalogView;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.ui.user.teacher.UserInfoActivity;
import com.weldemex.kuozhi.ui.widget.ESContentLoadingLayout;
import com.weldemex.kuozhi.ui.widget.ESNewIconView;
import com.weldemex.kuozhi.ui.widget.ScrollableAppBarLayout;
import com.weldemex.kuozhi.util.ShareHelper;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import extensions.PagerSlidingTabStrip;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import utils.GlideApp;

/**
 * Course set screen for a learner who has not joined: the cover, the intro and catalog tabs, a
 * free task to try, and share, consult, favorite and join. A member's join button goes on to the
 * course learning screen.
 */
public class CourseSetActivity extends BaseActivity {
    /**
     * Intent keys shared by launch() and the reads in onCreate, showCourse and the intro page.
     */
    private static final String EXTRA_COURSE_SET_ID = "course_set_id";
    private static final String EXTRA_COURSE_ID = "course_id";
    private static final String EXTRA_TYPE = "type";

    ImageView ivBackground;
    TextView tvLatestTaskTitle;
    TextView tvTrialLearn;
    RelativeLayout rlPlayLayout;
    TextView discountActivityName;
    TextView discountActivityTime;
    LinearLayout llLimitActivities;
    RelativeLayout rlMediaLayout;
    ESNewIconView ivBack;
    ESNewIconView ivShare;
    Toolbar toolbar;
    CollapsingToolbarLayout toolbarLayout;
    PagerSlidingTabStrip tabs;
    ScrollableAppBarLayout appBar;
    ViewPager viewPager;
    LinearLayout consultLayout;
    ESNewIconView tvFavorite;
    TextView tvFavoriteText;
    LinearLayout llFavorite;
    TextView tvJoin;
    LinearLayout llBottomLayout;
    ESContentLoadingLayout pageLoading;
    ConstraintLayout constraintLayout;

    private final ICourseService mCourseService = new CourseServiceImpl();
    private final ITaskService mTaskService = new TaskServiceImpl();
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Read once from the intent; 0 when the extra is missing.
     */
    private int mCourseId;
    /**
     * Null until the zipped load emits. Until then share() returns early, the consult button shows
     * a toast, and favorite() uses goods id 0.
     */
    private CourseProject mCourseProject;
    /**
     * First free task of the tree, or null when none is free, in which case the play row is
     * hidden.
     */
    private CourseTaskBean mTrialTask;
    /**
     * Set only by showJoined(). It is false until the membership reply arrives, so a tap before
     * then is treated as not joined.
     */
    private boolean mJoined;
    /**
     * Starts false and changes only after a successful favorite request, so the first tap always
     * asks to add.
     */
    private boolean mFavorite;

    /**
     * type "learn" opens the screen on the catalog tab, where the learner picks what to learn.
     */
    public static void launch(Activity activity, int courseSetId, int courseId, String type) {
        Intent intent = new Intent(activity, CourseSetActivity.class);
        intent.putExtra(EXTRA_COURSE_SET_ID, courseSetId);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * Passes course set id 0, so the intro page's student link falls back to the course's own set
     * id. The empty type keeps the intro tab first.
     */
    public static void launchCourse(Activity activity, int courseId) {
        launch(activity, 0, courseId, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_set);
        ButterKnife.bind(this);
        mCourseId = getIntent().getIntExtra(EXTRA_COURSE_ID, 0);
        // Reload reruns both the course and the membership requests.
        pageLoading.setReloadClickListener(v -> loadCourse());
        loadCourse();
    }

    private void loadCourse() {
        pageLoading.showLoading();
        // A failure of either request shows a toast and finishes the screen, since there is
        // nothing to show without the course.
        Observable.zip(mCourseService.getCourse(mCourseId, WeldemexApp.app.token),
                mTaskService.getCourseItemWithLessons(mCourseId, "tree", WeldemexApp.app.token),
                (project, items) -> {
                    showCourse(project, items);
                    return project;
                })
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                    @Override
                    public void onError(ErrorResult.Error error) {
                        showToast("未知错误！");
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        pageLoading.hideLoading();
                    }
                });
        // Runs in parallel with the course load and may land before or after it. Any error, such
        // as having no membership, leaves the button as join.
        mCourseService.getMyCourseMember(mCourseId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<Member>(mSubscriptions) {
                    @Override
                    public void onNext(Member member) {
                        showJoined(member != null);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        showJoined(false);
                    }
                });
    }

    private void showCourse(CourseProject project, List<CourseItemBean> items) {
        mCourseProject = project;
        // A new adapter on each load replaces both pages, so a reload after login rebuilds the
        // tabs.
        viewPager.setAdapter(new CourseSetPagerAdapter(project, items));
        tabs.setViewPager(viewPager);
        // Page 1 is the catalog; any other type, including null, stays on the intro.
        if ("learn".equals(getIntent().getStringExtra(EXTRA_TYPE))) {
            viewPager.setCurrentItem(1);
        }
        toolbarLayout.setTitle(project.courseSet.title);
        // A course set without a cover loads an empty path.
        GlideApp.with(this)
                .load(project.courseSet.cover != null ? project.courseSet.cover.large : "")
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(ivBackground);
        mTrialTask = findFreeTask(items);
        // The try row shows only when the tree has a free task.
        rlPlayLayout.setVisibility(mTrialTask != null ? View.VISIBLE : View.GONE);
        if (mTrialTask != null) {
            tvLatestTaskTitle.setText(mTrialTask.title);
        }
    }

    /**
     * The first free task of the tree, depth first, is the one to try.
     */
    private CourseTaskBean findFreeTask(List<CourseItemBean> items) {
        if (items == null) {
            return null;
        }
        // Within an item, its tasks are scanned before its children. [A(t1 paid, t2 free), B(t3
        // free)] gives t2. [A(no tasks, children [C(t4 free)]), B(t3 free)] gives t4, found
        // through A's children before B.
        for (CourseItemBean item : items) {
            if (item.tasks != null) {
                for (CourseTaskBean task : item.tasks) {
                    // Only isFree == 1 counts as free.
                    if (task.isFree == 1) {
                        return task;
                    }
                }
            }
            CourseTaskBean task = findFreeTask(item.children);
            if (task != null) {
                return task;
            }
        }
        return null;
    }

    private void showJoined(boolean joined) {
        mJoined = joined;
        // The label offers learning to a member and joining to anyone else; onClick reads mJoined
        // for the same choice.
        tvJoin.setText(joined ? "去学习" : "加入学习");
    }

    private void showFavorite(boolean favorite) {
        mFavorite = favorite;
        tvFavoriteText.setText(favorite ? "已收藏" : "收藏");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.consult_layout:
                // The first listed teacher is the one consulted. If no course is loaded yet or it
                // has no teachers, a toast shows instead.
                if (mCourseProject != null && mCourseProject.teachers != null && !mCourseProject.teachers.isEmpty()) {
                    UserInfoActivity.launch(this, mCourseProject.teachers.get(0).id);
                } else {
                    showToast("暂无可咨询的老师");
                }
                break;
            case R.id.tv_trial_learn:
                trialLearn();
                break;
            case R.id.ll_favorite:
                favorite(!mFavorite);
                break;
            case R.id.tv_join:
                // A member goes to the learning screen and this one closes. A signed-in non-member
                // joins. Anyone else signs in first.
                if (mJoined) {
                    CourseProjectActivity.launch(this, mCourseId, 0);
                    finish();
                } else if (UserHelper.isLogin()) {
                    join();
                } else {
                    LoginActivity.startLogin(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The free task opens in preview; an anonymous learner signs in first unless the school
     * allows anonymous preview.
     */
    private void trialLearn() {
        // The sign-in check applies only when the school setting disallows anonymous preview. When
        // it is allowed, a signed-out learner previews directly and learnTask receives false for
        // the login flag.
        if (!new SchoolServiceImpl().isShowAllowAnonymousPreview() && !UserHelper.isLogin()) {
            LoginActivity.startLogin(this);
            return;
        }
        // Preview mode 1 with the normal course mode; the task's id and type come from mTrialTask.
        new LessonLearnTaskHelper.Builder(this)
                .setCourseMode(LessonLearnTaskHelper.CourseMode.normal)
                .setPreview(1)
                .setCourseProject(mCourseProject)
                .setCourseTaskBean(mTrialTask)
                .build()
                .learnTask(mCourseId, mTrialTask.id, mTrialTask.type, UserHelper.isLogin());
    }

    private void share() {
        if (mCourseProject == null) {
            return;
        }
        // The share link is the app host plus /course/ and the course id. The image is the cover's
        // middle size, or an empty string when there is no cover.
        ShareHelper.builder()
                .init(this)
                .setTitle(mCourseProject.courseSet.title)
                .setText(mCourseProject.title)
                .setUrl(WeldemexApp.app.host + "/course/" + mCourseId)
                .setImageUrl(mCourseProject.courseSet.cover != null ? mCourseProject.courseSet.cover.middle : "")
                .build()
                .share();
    }

    private void join() {
        // On success this screen hands over to the learning screen and finishes, instead of
        // updating its own button.
        mCourseService.joinFreeOrVipCourse(mCourseId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<Member>(mSubscriptions) {
                    @Override
                    public void onNext(Member member) {
                        showToast("加入成功");
                        CourseProjectActivity.launch(CourseSetActivity.this, mCourseId, 0);
                        finish();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        showToast(error.message != null ? error.message : "加入失败");
                    }
                });
    }

    private void favorite(boolean add) {
        // Goods id is 0 when the course has not loaded or has no goods id; otherwise the string is
        // parsed, e.g. "12" gives 12.
        int goodsId = mCourseProject == null || mCourseProject.goodsId == null ? 0 : Integer.parseInt(mCourseProject.goodsId);
        Observable<?> request = add
                ? mCourseService.createFavorite("goods", goodsId, WeldemexApp.app.token)
                : mCourseService.deleteFavorite(goodsId, WeldemexApp.app.token);
        request.subscribe(new BaseSubscriber<Object>(mSubscriptions) {
            @Override
            public void onNext(Object o) {
                showFavorite(add);
                showToast(add ? "收藏成功" : "已取消收藏");
            }

            @Override
            public void onError(ErrorResult.Error error) {
                showToast(add ? "收藏失败" : "取消收藏失败");
            }
        });
    }

    /**
     * A sticky login event reloads the course set for the signed-in learner.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent message) {
        // Only the login-success type is handled. Removing the sticky event stops it from being
        // delivered again, and then the course and membership are both reloaded.
        if (message.getType() == LoginActivity.LOGIN_SUCCESS) {
            EventBus.getDefault().removeStickyEvent(message);
            loadCourse();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing unsubscribes what the set holds, so late replies do not touch the views of a
        // destroyed screen.
        mSubscriptions.clear();
        super.onDestroy();
    }

    /**
     * The intro tab (title and a link to the course set's students) and the catalog tab.
     */
    private class CourseSetPagerAdapter extends PagerAdapter {
        private final CourseProject mProject;
        private final List<CourseItemBean> mItems;

        CourseSetPagerAdapter(CourseProject project, List<CourseItemBean> items) {
            mProject = project;
            mItems = items;
        }

        @Override
        public int getCount() {
            // Two fixed pages, intro at 0 and catalog at 1, matching setCurrentItem(1) for type
            // "learn".
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "简介" : "目录";
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            // The intro page is built in code each time it is instantiated.
            if (position == 0) {
                LinearLayout intro = new LinearLayout(CourseSetActivity.this);
                intro.setOrientation(LinearLayout.VERTICAL);
                TextView title = new TextView(CourseSetActivity.this);
                title.setText(mProject.courseSet.title);
                TextView members = new TextView(CourseSetActivity.this);
                members.setText("查看学员");
                // The intent's course set id wins when above zero; otherwise the loaded course
                // set's id is used, as happens after launchCourse.
                int courseSetId = getIntent().getIntExtra(EXTRA_COURSE_SET_ID, 0);
                members.setOnClickListener(v -> CourseMemberListActivity.launch(CourseSetActivity.this, GoodsType.COURSESET,
                        courseSetId > 0 ? courseSetId : mProject.courseSet.id));
                intro.addView(title);
                intro.addView(members);
                view = intro;
            } else {
                // The catalog layout's root must be a CourseCatalogView for the cast. It is not
                // attached here, because addView below attaches it.
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_course_catalog, container, false);
                ((CourseCatalogView) view).setData(mProject, mItems);
            }
            // The view itself is the page key: isViewFromObject compares it by identity and
            // destroyItem removes it.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
