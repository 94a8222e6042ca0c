/*
 * Shows a paged list of members for a course, a classroom or a course set, chosen by the type and
 * id passed through launch. initView reads those extras, sets the title and list, then starts a
 * refresh. onRefresh and onLoadMore reset or advance the shared page index mOffset and dispatch by
 * type to one of three loaders. Each loader requests ten members starting at mOffset * 10, then
 * updates the refresh layout, the status view and the adapter from the result. Tapping a row opens
 * the profile of that member's user.
 */
package com.weldemex.kuozhi.ui.study.course;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.Member;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomMemberBean;
import com.weldemex.kuozhi.bean.study.goods.GoodsType;
import com.weldemex.kuozhi.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.kuozhi.module.study.classroom.service.IClassroomService;
import com.weldemex.kuozhi.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.module.study.courseSet.dao.api.CourseSetAPIImpl;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.user.teacher.UserInfoActivity;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class CourseMemberListActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.statusView)
    StatusView statusView;

    private CourseMemberListAdapter mAdapter;

    /**
     * Id of the course, classroom or course set whose members are listed; it is 0 if the "id"
     * extra is absent.
     */
    private int mId;

    /**
     * Decides the toolbar title and which loader onRefresh and onLoadMore call.
     */
    private GoodsType mType;

    private ICourseService mCourseService = new CourseServiceImpl();

    private IClassroomService mClassroomService = new ClassroomServiceImpl();

    private CourseSetAPIImpl mCourseSetAPI = new CourseSetAPIImpl();

    /**
     * Zero-based page index, not an item offset: loaders send mOffset * 10 as the start, so page 2
     * starts at item 20.
     */
    private int mOffset;

    /**
     * Starts the screen; initView reads the same "type" and "id" extra keys, so both sides must
     * use identical keys.
     */
    public static void launch(Activity activity, GoodsType type, int id) {
        Intent intent = new Intent(activity, CourseMemberListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_course_member_list;
    }

    @Override
    protected void initView() {
        super.initView();

        initSmartRefreshLayout();

        Intent intent = getIntent();
        mId = intent.getIntExtra("id", 0);
        // The type arrives as a Serializable extra; if it is absent it is null, which sets no
        // title and later falls through to the course-set loader.
        mType = (GoodsType) intent.getSerializableExtra("type");

        // COURSE and COURSESET share one title; for any type other than these and CLASSROOM no
        // toolbar title is set.
        if (mType == GoodsType.COURSE || mType == GoodsType.COURSESET) {
            initToolBar("课程学员");
        } else if (mType == GoodsType.CLASSROOM) {
            initToolBar("训练营学员");
        }

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvContent.setAdapter(mAdapter = new CourseMemberListAdapter(this));
        // Items are Member or ClassroomMemberBean depending on the loader, so the user id is read
        // per class; an item of any other class leaves it at 0.
        mAdapter.setOnItemClickListener((position, view) -> {
            Object o = mAdapter.getItem(position);
            int userId = 0;
            if (o instanceof Member) {
                userId = ((Member) o).user.id;
            } else if (o instanceof ClassroomMemberBean) {
                userId = ((ClassroomMemberBean) o).getUser().id;
            }
            UserInfoActivity.launch(this, userId);
        });
        // The loading view stays until the first response replaces it with the content or empty
        // view.
        statusView.showLoadingView();
        autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A refresh reloads from the first page.
        mOffset = 0;
        // Anything not COURSE or CLASSROOM, including COURSESET and a null type, uses the
        // course-set loader.
        if (mType == GoodsType.COURSE) {
            getCourseMembers();
        } else if (mType == GoodsType.CLASSROOM) {
            getClassroomMembers();
        } else {
            getCourseSetMembers();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Advanced before the request so the loader fetches the next page.
        mOffset++;
        if (mType == GoodsType.COURSE) {
            getCourseMembers();
        } else if (mType == GoodsType.CLASSROOM) {
            getClassroomMembers();
        } else {
            getCourseSetMembers();
        }
    }

    private void getCourseMembers() {
        // Requests only the "student" role, ten per page.
        mCourseService.getCourseMembers(mId, "student", mOffset * 10, 10)
            .subscribe(new BaseSubscriber<DataPageResult<Member>>(mSubscriptions) {
                @Override
                public void onNext(DataPageResult<Member> members) {
                    super.onNext(members);
                    if (!members.data.isEmpty()){
                        // On the first page the old rows are cleared before addData below appends,
                        // so a refresh replaces the list rather than extending it.
                        if (mOffset == 0) {
                            mAdapter.clear();
                            finishRefresh();
                        } else {
                            // More pages exist while the items loaded so far are below the total:
                            // with mOffset 1 and total 25, 20 < 25 keeps loading enabled; with
                            // total 20 it reports no more data.
                            if ((mOffset + 1) * 10 < members.paging.getTotal()) {
                                finishLoadMore();
                            } else {
                                finishLoadMoreWithNoMoreData();
                            }
                        }
                        statusView.showContentView();
                    } else {
                        // An empty first page shows the empty view; an empty later page only marks
                        // the end of loading.
                        if (mOffset == 0) {
                            finishRefresh();
                            statusView.showNormalEmptyView();
                        } else {
                            finishLoadMoreWithNoMoreData();
                        }
                    }
                    // Runs for empty results too; adding an empty list leaves the rows unchanged
                    // but still notifies the adapter.
                    mAdapter.addData(members.data);
                }

                @Override
                public void onError(ErrorResult.Error e) {
                    super.onError(e);
                    // A failure on the first page shows the empty view; on a later page it stops
                    // further loading.
                    if (mOffset == 0) {
                        finishRefresh();
                        statusView.showNormalEmptyView();
                    } else {
                        finishLoadMoreWithNoMoreData();
                    }
                }
            });
    }

    private void getClassroomMembers() {
        // Same paging and result handling as getCourseMembers, but through the classroom service,
        // so items are ClassroomMemberBean.
        mClassroomService.getMembers_v4(mId, mOffset * 10, 10)
            .subscribe(new BaseSubscriber<DataPageResult<ClassroomMemberBean>>(mSubscriptions) {
                @Override
                public void onNext(DataPageResult<ClassroomMemberBean> members) {
                    super.onNext(members);
                    if (!members.data.isEmpty()){
                        if (mOffset == 0) {
                            mAdapter.clear();
                            finishRefresh();
                        } else {
                            if ((mOffset + 1) * 10 < members.paging.getTotal()) {
                                finishLoadMore();
                            } else {
                                finishLoadMoreWithNoMoreData();
                            }
                        }
                        statusView.showContentView();
                    } else {
                        if (mOffset == 0) {
                            finishRefresh();
                            statusView.showNormalEmptyView();
                        } else {
                            finishLoadMoreWithNoMoreData();
                        }
                    }
                    mAdapter.addData(members.data);
                }

                @Override
                public void onError(ErrorResult.Error e) {
                    super.onError(e);
                    if (mOffset == 0) {
                        finishRefresh();
                        statusView.showNormalEmptyView();
                    } else {
                        finishLoadMoreWithNoMoreData();
                    }
                }
            });
    }

    private void getCourseSetMembers() {
        // Course-set members come back as a plain list with no paging total, so the end is judged
        // from the page size instead.
        mCourseSetAPI.getCourseSetMembers(mId, mOffset * 10, 10)
            .subscribe(new BaseSubscriber<List<Member>>(mSubscriptions) {
                @Override
                public void onNext(List<Member> members) {
                    super.onNext(members);
                    if (!members.isEmpty()){
                        if (mOffset == 0) {
                            mAdapter.clear();
                            finishRefresh();
                        } else {
                            // a full page means there may be more to load
                            if (members.size() >= 10) {
                                finishLoadMore();
                            } else {
                                // A short page, such as 7 items, means this was the last page.
                                finishLoadMoreWithNoMoreData();
                            }
                        }
                        statusView.showContentView();
                    } else {
                        if (mOffset == 0) {
                            finishRefresh();
                            statusView.showNormalEmptyView();
                        } else {
                            finishLoadMoreWithNoMoreData();
                        }
                    }
                    mAdapter.addData(members);
                }

                @Override
                public void onError(ErrorResult.Error e) {
                    super.onError(e);
                    if (mOffset == 0) {
                        finishRefresh();
                        statusView.showNormalEmptyView();
                    } else {
                        finishLoadMoreWithNoMoreData();
                    }
                }
            });
    }
}
