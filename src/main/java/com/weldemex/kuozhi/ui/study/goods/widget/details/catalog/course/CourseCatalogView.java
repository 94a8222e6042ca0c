/*
 * Shows a course catalogue as two linked lists: a horizontal strip of headers and a vertical list
 * of the rows under the selected header. setData turns the nested item tree into an ordered
 * header-to-rows map with convert. showCourseTasks then fills the header strip and picks the first
 * header to show. When the strip snaps to a header, selectHeaderAndShowTaskData swaps in that
 * header's rows. A tapped task goes to the course screen for a member; otherwise trial access is
 * routed by task type to a media, lesson, PPT or material screen. mCourseItems and mCourseItemKeys
 * hold the same order, because a header position is looked up through the key list.
 */
package com.weldemex.kuozhi.ui.study.goods.widget.details.catalog.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.bean.study.task.CourseItemType;
import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.study.download.dao.helper.LessonDownloadSupport;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.base.clean.BaseActivity;
import com.weldemex.kuozhi.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.ui.study.courseset.CourseSetActivity;
import com.weldemex.kuozhi.ui.study.task.catalog.adapter.CourseTaskGammaAdapter;
import com.weldemex.kuozhi.ui.study.task.catalog.adapter.CourseTaskHeaderAdapter;
import com.weldemex.kuozhi.ui.study.tasks.download.MaterialLessonActivity;
import com.weldemex.kuozhi.ui.study.tasks.ppt.PPTLessonActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.ui.widget.StickyHeaderDecoration;
import com.weldemex.kuozhi.util.CompatibleUtils;
import com.weldemex.kuozhi.util.FixedForAppBarLayoutManager;
import com.weldemex.kuozhi.util.ItemClickSupport;
import com.weldemex.kuozhi.util.core.CoreEngine;
import com.weldemex.kuozhi.util.core.lisenter.PluginRunCallback;
import com.weldemex.kuozhi.util.gravitysnaphelper.GravitySnapHelper;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import utils.ActivityUtils;
import utils.ConvertUtils;
import utils.ToastUtils;

public class CourseCatalogView extends RelativeLayout {

    @BindView(R.id.rv_header)
    RecyclerView rvHeader;
    @BindView(R.id.rv_tasks)
    RecyclerView rvTasks;

    private Context mContext;
    private CourseProject mCourseProject;
    private CourseTaskHeaderAdapter mHeaderItemAdapter;
    private CourseTaskGammaAdapter mCourseTaskAdapter;
    private GravitySnapHelper mGravitySnapHelper;
    private FixedForAppBarLayoutManager mTaskLayoutManager;
    private SkeletonScreen mHeaderSkeletonScreen;
    private SkeletonScreen mTaskSkeletonScreen;
    private List<CourseItemBean> mTaskItems;

    /**
     * LinkedHashMap keeps headers in the source list's order; mCourseItemKeys mirrors its keys so
     * a strip position maps to one row list.
     */
    private Map<CourseItemBean, List<CourseItemBean>> mCourseItems = new LinkedHashMap<>();
    private List<CourseItemBean> mCourseItemKeys = new ArrayList<>();

    /**
     * Starts at 0 and changes only when the snap callback settles on a header that is within
     * range.
     */
    private int mCurrentHeaderPosition;
    /**
     * Copied from mCurrentHeaderPosition when a task is tapped. showCourseTasks reopens this
     * header while it is below the new header count.
     */
    private int mLearnHeaderPosition;

    public CourseCatalogView(Context context) {
        this(context, null);
    }

    public CourseCatalogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseCatalogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        initView();
    }

    /**
     * mCourseProject is stored first because showCourseTasks passes it to the task adapter and the
     * click handlers read it.
     */
    public void setData(CourseProject courseProject, List<CourseItemBean> taskItems) {
        mCourseProject = courseProject;
        mTaskItems = taskItems;
        showCourseTasks(convert(taskItems));
    }

    /**
     * Called from onFinishInflate after binding. Skeleton.bind shows placeholder rows (five for
     * the header strip) until showCourseTasks calls hide(), which puts the given adapters in
     * place.
     */
    public void initView() {
        mHeaderItemAdapter = new CourseTaskHeaderAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHeader.setLayoutManager(layoutManager);
        mCourseTaskAdapter = new CourseTaskGammaAdapter(mContext);
        mTaskLayoutManager = new FixedForAppBarLayoutManager(mContext);
        rvTasks.setLayoutManager(mTaskLayoutManager);
        rvTasks.addItemDecoration(new StickyHeaderDecoration(mCourseTaskAdapter));
        mHeaderSkeletonScreen = Skeleton.bind(rvHeader)
                .adapter(mHeaderItemAdapter)
                .count(5)
                .load(R.layout.item_skeleton_task_header)
                .show();
        mTaskSkeletonScreen = Skeleton.bind(rvTasks)
                .adapter(mCourseTaskAdapter)
                .load(R.layout.item_skeleton_task_item)
                .show();
        // Only when the host is CourseSetActivity, the task list gets a 50dp bottom margin.
        if (mContext instanceof CourseSetActivity) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvTasks.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, ConvertUtils.dp2px(50));
            rvTasks.setLayoutParams(layoutParams);
        }
        initEvent();
    }

    private void initEvent() {
        // A settled position is used only when it is below the header count, which keeps the key
        // lookup in selectHeaderAndShowTaskData in range. Passing false stops the strip from being
        // scrolled again from inside its own snap callback.
        mGravitySnapHelper = new GravitySnapHelper(Gravity.START, true,
                currentHeadPosition -> {
                    if (mCourseItems.size() > currentHeadPosition) {
                        selectHeaderAndShowTaskData(currentHeadPosition, false);
                        mCurrentHeaderPosition = currentHeadPosition;
                    }
                });
        mGravitySnapHelper.attachToRecyclerView(rvHeader);
        // Header taps only scroll the strip; the task list is switched by the snap callback above.
        mHeaderItemAdapter.setOnItemClickListener((view, position) -> {
            mGravitySnapHelper.smoothScrollToPosition(position);
        });
        ItemClickSupport.addTo(rvTasks)
                .setOnItemClickListener((recyclerView, position, v) -> {
                    // A negative position, such as RecyclerView.NO_POSITION, is ignored.
                    if (position < 0) {
                        return;
                    }
                    // view type 2 is a task item
                    if (mCourseTaskAdapter.getItemViewType(position) == CourseTaskGammaAdapter.TYPE_TASK) {
                        CourseItemBean target = mCourseTaskAdapter.getItem(position);
                        if (target == null) {
                            return;
                        }
                        mLearnHeaderPosition = mCurrentHeaderPosition;
                        // A member learns the task as the course screen's study button does. For
                        // others, closed or draft course sets, free tasks and try-look videos all
                        // open the trial path. Other taps do nothing.
                        if (isJoin()) {
                            ((CourseProjectActivity) mContext).learnTask(target.task);
                        } else if (StringUtils.equals(mCourseProject.courseSet.status, "closed")
                                || StringUtils.equals(mCourseProject.courseSet.status, "draft")) {
                            learnTrialTask(target.task, mCourseProject);
                        } else if (target.task.isFree == 1) {
                            learnTrialTask(target.task, mCourseProject);
                        } else if (isShowTryLookable(target.task)) {
                            learnTrialTask(target.task, mCourseProject);
                        }
                    }
                });
    }

    /**
     * If anonymous preview is off and the user is not logged in, the login screen opens over the
     * top activity and nothing else happens. Otherwise the task type picks the screen: "flash"
     * only shows a not-supported toast, and unknown types do nothing.
     */
    private void learnTrialTask(CourseTaskBean courseTask, CourseProject project) {
        if (!new SchoolServiceImpl().isShowAllowAnonymousPreview() && !UserHelper.isLogin()) {
            LoginActivity.startLogin(ActivityUtils.getTopActivity());
            return;
        }
        switch (courseTask.type) {
            case "video":
            case "audio":
                toPlayMedia(project, courseTask);
                break;
            case "text":
            case "doc":
                // isExpired is false here, so member_state is sent as false.
                toLessonActivity(courseTask, project,false);
                break;
            case "ppt":
                toPPTLessonActivity(courseTask, project);
                break;
            case "flash":
                ToastUtils.showLong(R.string.task_not_support);
                break;
            case "download":
                toDownloadMaterial(courseTask, project);
                break;
            default:
                break;
        }
    }
    private void toPlayMedia(CourseProject project, CourseTaskBean courseTask) {
        // Both paths build a helper in normal course mode with preview set to 1.
        LessonLearnTaskHelper.Builder builder = new LessonLearnTaskHelper.Builder((BaseActivity) mContext)
                .setCourseMode(LessonLearnTaskHelper.CourseMode.normal)
                .setPreview(1)
                .setCourseTaskBean(courseTask);
        // Logged-in users open the task once its course is loaded by id. Otherwise the project
        // bean is handed over directly.
        if (UserHelper.isLogin()) {
            builder.build().toLearnTask(project.id, courseTask.id);
        } else {
            builder.setCourseProject(project)
                    .setCourseTaskBean(courseTask)
                    .build()
                    .learnTask(project.id, courseTask.id, courseTask.type, UserHelper.isLogin());
        }
    }


    /**
     * The bundle goes to the plugin named "LessonActivity" through CoreEngine, and the callback
     * copies it into the starting intent. courseId comes from mCourseProject; learnTrialTask
     * passes that same project, so the two ids match.
     */
    private void toLessonActivity(CourseTaskBean task, CourseProject project, boolean isExpired) {
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", task.id);
        bundle.putInt("courseId", mCourseProject.id);
        bundle.putSerializable("course_task", task);
        bundle.putSerializable("course", project);
        bundle.putBoolean("member_state", isExpired);
        CoreEngine.create(mContext.getApplicationContext()).runNormalPlugin("LessonActivity", mContext, new PluginRunCallback() {
            @Override
            public void setIntentDate(Intent startIntent) {
                startIntent.putExtras(bundle);
            }
        });
    }

    private void toPPTLessonActivity(CourseTaskBean task, CourseProject project) {
        Bundle bundle = new Bundle();
        // The title and URLs are added only when PPT URLs are stored locally for this task id;
        // otherwise only the flags, task and project are sent.
        ArrayList<String> pptUrls = LessonDownloadSupport.getPPTUrls(task.id);
        if (pptUrls != null && pptUrls.size() > 0) {
            bundle.putSerializable("task_title", task.title);
            bundle.putStringArrayList("ppt_urls", pptUrls);
        }
        bundle.putBoolean("is_member", isJoin());
        bundle.putSerializable("course_task", task);
        bundle.putSerializable("course_project", project);
        Intent intent = new Intent(mContext, PPTLessonActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    private void toDownloadMaterial(CourseTaskBean task, CourseProject project) {
        // Nothing opens unless CompatibleUtils.isSupportVersion(4) is true. The last launch
        // argument is true only for draft or closed course sets.
        if (CompatibleUtils.isSupportVersion(4)) {
            if (StringUtils.equals(mCourseProject.courseSet.status, "draft")
                    || StringUtils.equals(mCourseProject.courseSet.status, "closed")) {
                MaterialLessonActivity.launch(getContext(), mCourseProject.id, task, project, true);
            } else {
                MaterialLessonActivity.launch(getContext(), mCourseProject.id, task, project, false);
            }
        }
    }


    /**
     * True only for a non-member tapping a paid video (isFree 0) in a course with tryLookable 1
     * whose activity stores media in "cloud".
     */
    private boolean isShowTryLookable(CourseTaskBean task) {
        return !isJoin() && StringUtils.equals("video", task.type) && task.isFree == 0 &&
                mCourseProject.tryLookable == 1 && task.activity != null && StringUtils.equals("cloud", task.activity.mediaStorage);
    }

    private boolean isJoin() {
        // Only the course screen knows the learner's membership; elsewhere try-look is always open
        // to check and the adapters get non-member state.
        return mContext instanceof CourseProjectActivity && ((CourseProjectActivity) mContext).isJoined();
    }


    /**
     * The key list and the header strip are rebuilt in map order. haveTasks becomes true once any
     * header holds a row whose type is not UNIT, and later headers are not scanned for it. For
     * example, if the first header has only unit rows and the second has one lesson, haveTasks
     * ends true.
     */
    public void showCourseTasks(Map<CourseItemBean, List<CourseItemBean>> tasks) {
        boolean haveTasks = false;
        mCourseItemKeys.clear();
        mCourseItems.clear();
        // From here mCourseItems refers to the caller's map rather than a copy.
        mCourseItems = tasks;
        mHeaderItemAdapter.clearAllItem();
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> task : tasks.entrySet()) {
            mCourseItemKeys.add(task.getKey());
            mHeaderItemAdapter.addItem(task.getKey());
            if (!haveTasks) {
                for (CourseItemBean item : task.getValue()) {
                    if (!StringUtils.equals(CourseItemType.UNIT.toString(), item.type)) {
                        haveTasks = true;
                        break;
                    }
                }
            }
        }
        if (!haveTasks) {
            rvHeader.setVisibility(GONE);
            rvTasks.setVisibility(GONE);
        } else {
            // Even with tasks, the header strip shows only when some header key has isExist 1.
            rvHeader.setVisibility(haveTasks && isExistUnitOrChapter(tasks) ? VISIBLE : GONE);
            rvTasks.setVisibility(VISIBLE);
        }
        // Hiding the skeletons puts the real adapters back on both lists.
        mHeaderSkeletonScreen.hide();
        mTaskSkeletonScreen.hide();
        // A saved header past the new key list falls back to the first one.
        selectHeaderAndShowTaskData(mLearnHeaderPosition < mCourseItemKeys.size() ? mLearnHeaderPosition : 0, true);
    }

    /**
     * Returns true on the first header key with isExist 1; an empty map gives false.
     */
    private boolean isExistUnitOrChapter(Map<CourseItemBean, List<CourseItemBean>> tasks) {
        if (tasks.size() > 0) {
            for (Map.Entry<CourseItemBean, List<CourseItemBean>> task : tasks.entrySet()) {
                if (task.getKey().isExist == 1) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Does nothing on an empty map. Otherwise headerPosition must be below the key count. The task
     * adapter gets that header's rows, the project and the membership flag, and the header
     * highlight moves. When selectHeader is true, the strip is also scrolled to the header.
     */
    private void selectHeaderAndShowTaskData(int headerPosition, boolean selectHeader) {
        if (mCourseItems.size() > 0) {
            mCourseTaskAdapter.setData(mCourseItems.get(mCourseItemKeys.get(headerPosition)),
                    mCourseProject, isJoin());
            mHeaderItemAdapter.setSelectItem(headerPosition);
            if (selectHeader) {
                mGravitySnapHelper.smoothScrollToPosition(headerPosition);
            }
        }
    }

    /**
     * A null or empty list gives an empty map, which hides both lists in showCourseTasks. A single
     * top item with isExist 0 is treated as a wrapper: its children become the headers, and their
     * rows come from sortAdapterItems, which adds no unit rows. For example, [A(isExist 0,
     * children c1, c2)] gives the headers c1 and c2. Otherwise each top item is a header, and its
     * rows come from sortAdapterItemsWithUnit.
     */
    private Map<CourseItemBean, List<CourseItemBean>> convert(List<CourseItemBean> courseTasks) {
        Map<CourseItemBean, List<CourseItemBean>> map = new LinkedHashMap<>();
        if (courseTasks == null || courseTasks.size() == 0) {
            return map;
        }
        if (courseTasks.size() == 1 && courseTasks.get(0).isExist == 0) {
            for (CourseItemBean item : courseTasks.get(0).children) {
                map.put(item, sortAdapterItems(item.children));
            }
        } else {
            for (int i = 0, len = courseTasks.size(); i < len; i++) {
                map.put(courseTasks.get(i), sortAdapterItemsWithUnit(courseTasks.get(i).children));
            }
        }
        return map;
    }

    /**
     * For each child, the child itself becomes a row only when isExist is 1. Its own children's
     * tasks follow it, converted in order.
     */
    private List<CourseItemBean> sortAdapterItemsWithUnit(List<CourseItemBean> children) {
        List<CourseItemBean> courseItemBeans = new ArrayList<>();
        for (CourseItemBean mainItem : children) {
            if (mainItem.isExist == 1) {
                courseItemBeans.add(mainItem);
            }
            for (CourseItemBean item : mainItem.children) {
                courseItemBeans.addAll(getSortedTasks(item.tasks, item.number));
            }
        }
        return courseItemBeans;
    }

    /**
     * When the first task's mode is "preparation" and there are at least two tasks, the second
     * task is placed first and the preparation task second, and the loop resumes at index 2. For
     * example, [P, L1, L2] becomes [L1, P, L2]. A lone preparation task is handled by the loop
     * from 0. Every row is converted as a LESSON carrying the parent's number.
     */
    private List<CourseItemBean> getSortedTasks(List<CourseTaskBean> tasks, int number) {
        List<CourseItemBean> sortAdapterItems = new ArrayList<>();
        int startIndex = 0;
        if (StringUtils.equals("preparation", tasks.get(0).mode)) {
            if (tasks.size() > 1) {
                sortAdapterItems.add(CourseItemBean.convert(tasks.get(1), number, CourseItemType.LESSON.toString()));
                sortAdapterItems.add(CourseItemBean.convert(tasks.get(0), number, CourseItemType.LESSON.toString()));
                startIndex = 2;
            }
        }
        for (int i = startIndex, len = tasks.size(); i < len; i++) {
            // This runs only when the loop starts at 0. It writes LESSON into the source bean's
            // null mode, so the caller's task is changed too.
            if (i == 0 && tasks.get(i).mode == null) {
                tasks.get(i).mode = CourseItemType.LESSON.toString();
            }
            sortAdapterItems.add(CourseItemBean.convert(tasks.get(i), number, CourseItemType.LESSON.toString()));
        }
        return sortAdapterItems;
    }

    /**
     * Joins the converted tasks of each child in order, with no unit row for the child itself.
     */
    private List<CourseItemBean> sortAdapterItems(List<CourseItemBean> children) {
        List<CourseItemBean> courseItemBeans = new ArrayList<>();
        for (CourseItemBean item : children) {
            courseItemBeans.addAll(getSortedTasks(item.tasks, item.number));
        }
        return courseItemBeans;
    }
}
