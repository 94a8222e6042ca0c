/*
 * Base for the tabbed study list screens. Each subclass supplies the row adapter and picks in
 * getListData which presenter query to run, while this class handles the login check, the skeleton
 * placeholder, paging and the row menu. A load starts in lazyLoadData, which clears the list,
 * resets offset and total, and calls getListData. The presenter answers through one of the show
 * methods, all of which go through setAdapterData to replace or append rows and move mCourseOffset
 * forward. The row menu can leave or share a course or classroom, and a successful leave removes
 * the row and clears its local cache.
 */
package com.weldemex.kuozhi.ui.study;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.bean.study.courseset.Study;
import com.weldemex.kuozhi.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.kuozhi.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.kuozhi.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.standard.BaseVPFragment;
import com.weldemex.kuozhi.ui.study.adapter.StudyCourseListAdapter;
import com.weldemex.kuozhi.ui.study.adapter.StudyLiveListAdapter;
import com.weldemex.kuozhi.ui.setting.SettingActivity;
import com.weldemex.kuozhi.ui.study.download.v2.helper.CacheHelper;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.ui.user.mine.MineStudyActivity;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.ui.widget.dialog.ESAlertDialog;
import com.weldemex.kuozhi.ui.widget.dialog.MoreDialog;
import com.weldemex.kuozhi.ui.widget.recycler.easyrecycler.decoration.SpaceDecoration;
import com.weldemex.kuozhi.util.ShareHelper;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import utils.CollectionUtils;
import utils.ToastUtils;

/**
 * AP is the concrete list adapter. It must provide a load-more module, because initRecyclerView
 * and setAdapterData both call getLoadMoreModule on it.
 */
public abstract class BaseStudyTypeListFragment<AP extends BaseQuickAdapter>
        extends BaseVPFragment<MyStudyPresenter> implements MyStudyContract.View,
        OnItemClickListener, OnItemChildClickListener {
    /**
     * Argument key read in initView into mIndex. If the argument is missing, mIndex stays -1.
     */
    public static final String ARG_INDEX = "index";
    @BindView(R.id.rvMyStudy)
    RecyclerView recyclerView;

    @BindView(R.id.statusView)
    StatusView statusView;

    /**
     * tab下标，用来区分tab类型
     */
    protected int mIndex = -1;
    /**
     * 记录当前已加载的偏移量，根据偏移量来做分页展示
     */
    protected int mCourseOffset;
    /**
     * 总数，根据这个判断是否需要加载更多
     */
    protected int mCourseTotal;

    /**
     * Created only in lazyLoadData when the host is not MineStudyActivity, so it can be null;
     * dismissLoadingDialog checks for that before hiding it.
     */
    protected RecyclerViewSkeletonScreen mSkeletonScreen;

    /**
     * Built once by createAdapter in initRecyclerView. lazyLoadData and every show method use it
     * without a null check, so initView must run before any load.
     */
    protected AP mAdapter;

    @Override
    protected MyStudyPresenter createPresenter() {
        return new MyStudyPresenter(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_study_type_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // The tab index is read before the views are set up, so it is already in place when
        // message events are filtered by tab.
        if (getArguments() != null) {
            mIndex = getArguments().getInt(ARG_INDEX, -1);
        }
        LogUtils.dTag(getTag(), "mIndex: " + mIndex);
        initSmartRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setFocusable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 24dp is converted to pixels, so the gap between rows looks the same at every screen
        // density.
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(24));
        decoration.setPaddingEdgeSide(false);
        decoration.setPaddingStart(true);
        recyclerView.addItemDecoration(decoration);
        mAdapter = createAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Only the ivMenu view in each row reports child clicks, and onItemChildClick checks for
        // that id.
        mAdapter.addChildClickViewIds(R.id.ivMenu);
        mAdapter.setOnItemChildClickListener(this);

        // Reaching the end of the list calls getListData again. The subclass request sends the
        // current mCourseOffset, so the next page starts after the rows already loaded.
        mAdapter.getLoadMoreModule()
                .setOnLoadMoreListener(this::getListData);
    }

    /**
     * Called once from initRecyclerView. The class of the returned adapter also decides which menu
     * onItemChildClick opens.
     */
    protected abstract AP createAdapter();

    @Override
    protected void lazyLoadData() {
        // Rows are cleared first, so rows from an earlier user or load never stay on screen. A
        // logged-out user gets the no-login view and no request is sent.
        mAdapter.setNewData(null);
        if (!UserHelper.isLogin()) {
            statusView.setNoLoginView();
            statusView.showView(true);
            return;
        }
        statusView.showLoadingView();
        // Offset and total go back to 0, so the next request asks for the first page and
        // setAdapterData takes its replace branch.
        mCourseOffset = 0;
        mCourseTotal = 0;
        // No skeleton is shown inside MineStudyActivity. Elsewhere it covers the list until
        // dismissLoadingDialog hides it.
        if (!(getActivity() instanceof MineStudyActivity)) {
            mSkeletonScreen = Skeleton.bind(recyclerView)
                    .adapter(mAdapter)
                    .load(R.layout.item_skeleton_course)
                    .show();
        }
        getListData();
    }

    /**
     * Subclasses call one of the four query helpers below. Each helper sends mCourseOffset, which
     * is 0 after lazyLoadData and the number of rows received after setAdapterData.
     */
    protected abstract void getListData();

    protected void getMyStudyCourse() {
        mPresenter.getMyStudyCourse(mCourseOffset);
    }

    protected void getMyStudyClassRoom() {
        mPresenter.getMyStudyClassRoom(mCourseOffset);
    }

    protected void getMyStudyLiveCourseSet() {
        mPresenter.getMyStudyLiveCourseSet(mCourseOffset);
    }

    protected void findMyStudyItemBankExercises() {
        mPresenter.findMyStudyItemBankExercises(mCourseOffset);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        lazyLoadData();
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // For type 47 the message body is cast to int, so it must hold an Integer tab index, and
        // only the tab with that index reloads. Login, logout and type 44 reload every tab that
        // receives the event.
        if (event.getType() == 47) {
            // 消息体为tab下标，与当前tab一致时刷新
            int index = (int) event.getMessageBody();
            LogUtils.dTag(getTag(), "index: " + index);
            if (index == mIndex) {
                lazyLoadData();
            }
        } else if (event.getType() == LoginActivity.LOGIN_SUCCESS
                || event.getType() == SettingActivity.LOGOUT
                || event.getType() == 44) {
            lazyLoadData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ivMenu) {
            // Course and live adapters share the course menu. Any other adapter goes to the
            // classroom menu, which casts its item to ClassroomBean.
            if (adapter instanceof StudyCourseListAdapter
                    || adapter instanceof StudyLiveListAdapter) {
                showCourseMenuDialog(adapter, position);
            } else {
                showClassRoomMenuDialog(adapter, position);
            }
        }
    }

    @Override
    public void showStudyCourse(List<StudyCourse> courses, int offset, int total) {
        setAdapterData(courses, offset, total);
    }

    @Override
    public void showLiveCourse(List<Study> studyList) {
        setAdapterData(studyList, 0, 0);
    }

    @Override
    public void showClassRoom(List<ClassroomBean> list) {
        setAdapterData(list, 0, 0);
    }

    @Override
    public void showItemBankExercisesProject(List<StudyItemBankExercise> studies, int offset, int total) {
        setAdapterData(studies, offset, total);
    }

    /**
     * Replaces rows on the first page and appends them on later pages. Example: a first page of 10
     * rows with total 25 gives offset 10 and loadMoreComplete. A second page of 10 at offset 10
     * gives 20. A third page of 5 gives 25, which reaches the total and calls loadMoreEnd. An
     * empty first page shows the status view and returns without touching offset or total.
     */
    private void setAdapterData(List<?> data, int offset, int total) {
        LogUtils.dTag(getTag(), "offset: " + offset + "==>" + "total: " + total);
        if (offset == 0 && CollectionUtils.isEmpty(data)) {
            statusView.showView(true);
            return;
        }
        statusView.showView(false);
        // The offset is rebuilt as the incoming offset plus the rows received, not added to the
        // old value. A page delivered twice therefore does not push it past the real row count.
        mCourseOffset = (data != null ? data.size() : 0) + offset;
        mCourseTotal = total;
        if (offset == 0) {
            mAdapter.setNewData(data);
        } else {
            // A later page that is empty adds nothing but still updates the load-more state below.
            if (!CollectionUtils.isEmpty(data)) {
                mAdapter.addData(data);
            }
        }

        if (mCourseOffset >= total) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        if (mCourseTotal == 0 || mCourseOffset <= 10) {
            if (mSkeletonScreen != null) {
                mSkeletonScreen.hide();
            }
        }
        if (mAdapter.getItemCount() == 0) {
            statusView.showNormalEmptyView();
        } else {
            statusView.showContentView();
        }
        finishRefresh();
    }

    /**
     * Items here are either StudyCourse or Study. Anything that is not a StudyCourse is cast to
     * Study, and the id, title and cover are taken from whichever type it is. Leaving asks for
     * confirmation in an ESAlertDialog before exitCourse runs.
     */
    protected void showCourseMenuDialog(BaseQuickAdapter adapter, int position) {
        Object data = adapter.getItem(position);
        MoreDialog moreDialog = new MoreDialog(mContext);
        moreDialog.init("退出课程", new MoreDialog.MoreCallBack() {
            @Override
            public void onMoveClick(View view, Dialog dialog) {
                dialog.dismiss();
                int courseId;
                if (data instanceof StudyCourse) {
                    courseId = ((StudyCourse) data).id;
                } else {
                    courseId = ((Study) data).id;
                }
                int finalCourseId = courseId;
                ESAlertDialog alertDialog = ESAlertDialog.newInstance("确认退出课程",
                        mContext.getString(R.string.delete_course),
                        mContext.getString(R.string.course_exit_confirm),
                        mContext.getString(R.string.course_exit_cancel));
                alertDialog.setConfirmListener(fragment -> {
                    fragment.dismiss();
                    exitCourse(finalCourseId, data);
                }).setCancelListener(fragment -> fragment.dismiss())
                        .show(((FragmentActivity) mContext).getSupportFragmentManager(), "ESAlertDialog");
            }

            @Override
            public void onShareClick(View view, Dialog dialog) {
                dialog.dismiss();
                // Share failures are caught and only printed, so a missing title or cover does not
                // crash the menu.
                try {
                    if (data instanceof StudyCourse) {
                        StudyCourse course = (StudyCourse) data;
                        ShareHelper.builder().init(getContext())
                                .setTitle("我正在示例学堂学习“" + course.courseSet.title + (course.title.isEmpty() ? "" : "-" + course.title) + "”")
                                .setText("课程非常精彩，快来和我一起学习吧")
                                .setUrl(WeldemexApp.app.host + "/course/" + course.id)
                                .setImageUrl(course.courseSet.cover.middle)
                                .build()
                                .share();
                    } else {
                        Study study = (Study) data;
                        ShareHelper.builder().init(getContext())
                                .setTitle("我正在示例学堂学习“" + study.title + "”")
                                .setText("课程非常精彩，快来和我一起学习吧")
                                .setUrl(WeldemexApp.app.host + "/course/" + study.id)
                                .setImageUrl(study.cover.middle)
                                .build()
                                .share();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelClick(View view, Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Calls the leave-course service with the app token and registers the subscriber in the
     * presenter's subscription set. onStart shows the loading dialog, and onFinish calls
     * dismissLoadingDialog, which also resets the empty or content view.
     */
    private void exitCourse(int courseId, Object data) {
        new CourseServiceImpl().leaveCourse(courseId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<Boolean>(mPresenter.mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("");
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            ToastUtils.showShort("退出成功");
                            if (data instanceof StudyCourse) {
                                StudyCourse course = (StudyCourse) data;
                                // Removal and cache clearing are skipped when the item is no
                                // longer in the adapter.
                                if (mAdapter.getData().contains(course)) {
                                    mAdapter.remove(course);
                                    // Lowering the offset keeps the next page request aligned with
                                    // a list that is one row shorter. For example, with 10 rows
                                    // loaded and one removed, the next request starts from 9.
                                    mCourseOffset--;
                                    //清除本地缓存
                                    clearCoursesCache(course.id);
                                }
                            } else {
                                Study study = (Study) data;
                                if (mAdapter.getData().contains(study)) {
                                    mAdapter.remove(study);
                                    clearCoursesCache(study.id);
                                }
                            }

                            // Once the last row is removed, the status view is shown instead of an
                            // empty list.
                            if (CollectionUtils.isEmpty(mAdapter.getData())) {
                                statusView.showView(true);
                            }
                        } else {
                            ToastUtils.showShort("退出失败");
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        ToastUtils.showShort("退出失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Removes locally cached data for this course id through CacheHelper.
     */
    private void clearCoursesCache(int courseId) {
        new CacheHelper().clearLocalCacheByCourseId(courseId);
    }

    /**
     * Classroom version of the course menu. The item is cast to ClassroomBean up front. Leaving
     * calls leaveClassroom after confirmation, and sharing links to the classroom introduction
     * page with the large cover.
     */
    protected void showClassRoomMenuDialog(BaseQuickAdapter adapter, int position) {
        ClassroomBean study = (ClassroomBean) adapter.getItem(position);
        MoreDialog moreDialog = new MoreDialog(mContext);
        moreDialog.init("退出训练营", new MoreDialog.MoreCallBack() {
            @Override
            public void onMoveClick(View view, Dialog dialog) {
                dialog.dismiss();
                ESAlertDialog.newInstance("确认退出训练营",
                        mContext.getString(R.string.delete_classroom),
                        mContext.getString(R.string.course_exit_confirm),
                        mContext.getString(R.string.course_exit_cancel))
                        .setConfirmListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                                new ClassroomServiceImpl().leaveClassroom(study.id, WeldemexApp.app.token)
                                        .subscribe(new BaseSubscriber<Boolean>(mPresenter.mSubscriptions) {
                                            @Override
                                            public void onStart() {
                                                super.onStart();
                                                showLoadingDialog("");
                                            }

                                            @Override
                                            public void onNext(Boolean aBoolean) {
                                                if (!aBoolean) {
                                                    ToastUtils.showShort("退出失败");
                                                    return;
                                                }
                                                ToastUtils.showShort("退出成功");
                                                // The row is removed directly, with no contains
                                                // check and no offset change. The classroom's cached
                                                // courses are cleared afterwards.
                                                mAdapter.remove(study);
                                                if (CollectionUtils.isEmpty(mAdapter.getData())) {
                                                    statusView.showView(true);
                                                }
                                                //清除本地缓存
                                                clearClassRoomCoursesCache(study.id);
                                            }

                                            @Override
                                            public void onError(ErrorResult.Error error) {
                                                ToastUtils.showShort("退出失败");
                                            }

                                            @Override
                                            public void onFinish() {
                                                super.onFinish();
                                                dismissLoadingDialog();
                                            }
                                        });
                            }
                        })
                        .setCancelListener(DialogFragment::dismiss)
                        .show(((FragmentActivity) mContext).getSupportFragmentManager(), "ESAlertDialog");
            }

            @Override
            public void onShareClick(View view, Dialog dialog) {
                dialog.dismiss();
                // As in the course menu, share failures are only printed.
                try {
                    ShareHelper.builder().init(mContext)
                            .setTitle("我正在示例学堂学习“" + study.title + "”")
                            .setText("课程非常精彩，快来和我一起学习吧")
                            .setUrl(WeldemexApp.app.host + "/classroom/" + study.id + "/introduction")
                            .setImageUrl(study.cover.large)
                            .build()
                            .share();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelClick(View view, Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Clears cached courses that belong to this classroom id through CacheHelper.
     */
    private void clearClassRoomCoursesCache(int classroomId) {
        new CacheHelper().clearClassRoomCoursesCache(classroomId);
    }
}
