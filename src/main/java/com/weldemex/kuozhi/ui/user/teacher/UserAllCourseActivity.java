/*
 * Lists a user's courses or classrooms, chosen by the "type" extra, in pages of ten, with
 * pull-to-refresh and load-more. initView reads type, userId and role from the Intent, sets the
 * toolbar title and starts a refresh. onRefresh and onLoadMore set mOffset and call the fetch
 * method for the type. That method's subscriber then updates the adapter, the refresh layout and
 * the status view. mOffset is shared by the triggers and the callbacks, and each callback reads
 * the value current when it runs. Tapping an item opens GoodsActivity for that item's goods id.
 */
package com.weldemex.kuozhi.ui.user.teacher;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.study.classroom.TeachingClassroom;
import com.weldemex.kuozhi.bean.study.course.TeachingCourse;
import com.weldemex.kuozhi.module.user.service.IUserService;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class UserAllCourseActivity extends BaseActivity {

    /**
     * A value that matches neither UserInfoActivity constant leaves the title unset and makes
     * refresh and load-more fetch nothing.
     */
    private int type;//0 课程 1 训练营
    private int userId;
    private String role;
    /**
     * Zero-based page index. Requests start at mOffset * 10, so page 2 starts at item 20.
     */
    private int mOffset;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.statusView)
    StatusView statusView;

    private UserInfoCourseAdapter mAdapter;
    private IUserService mUserService = new UserServiceImpl();

    @Override
    protected int layoutId() {
        return R.layout.activity_user_all_course;
    }

    @Override
    protected void initView() {
        super.initView();

        Bundle bundle = getIntent().getExtras();
        // getExtras must not be null here. When type matches, role must also be present, because
        // role.equals is called on it.
        type = bundle.getInt("type");
        userId = bundle.getInt("userId");
        role = bundle.getString("role");
        switch (type){
            // Only a role equal to "ROLE_TEACHER" gets the first title; any other role gets the
            // second.
            case UserInfoActivity.COURSE_TYPE: initToolBar(role.equals("ROLE_TEACHER") ?"在教课程":"在学课程");
                break;
            case UserInfoActivity.CLASSROOM_TYPE: initToolBar(role.equals("ROLE_TEACHER") ? "在教训练营" : "在学训练营");
                break;
            default:
                break;
        }

        initSmartRefreshLayout();
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(mAdapter = new UserInfoCourseAdapter(this));
        // Both item classes lead to the same goods screen, with 0 as the last argument; objects of
        // any other class are ignored.
        mAdapter.setOnItemClickListener((v, position) -> {
            Object item = mAdapter.getItem(position);
            if (item instanceof TeachingCourse){
                GoodsActivity.launch(getContext(), ((TeachingCourse) item).getGoodsId(),0);
            }else if (item instanceof TeachingClassroom){
                GoodsActivity.launch(getContext(),((TeachingClassroom) item).getGoodsId(),0);
            }

        });
        // The loading view stays until the first response switches to the content view or the
        // empty view.
        statusView.showLoadingView();
        autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Page 0 makes the callback clear the adapter before adding rows, so a refresh replaces
        // the list instead of appending to it.
        mOffset = 0;
        switch (type){
            case UserInfoActivity.COURSE_TYPE: getTeachingCourses();
                break;
            case UserInfoActivity.CLASSROOM_TYPE: getTeachingClassroom();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The page index advances before the request, so the request asks for the next page.
        mOffset += 1;
        switch (type){
            case UserInfoActivity.COURSE_TYPE: getTeachingCourses();
                break;
            case UserInfoActivity.CLASSROOM_TYPE: getTeachingClassroom();
                break;
            default:
                break;
        }
    }

    private void getTeachingCourses(){
        // The third and fourth arguments are mOffset * 10 and 10, matching the page size that the
        // load-more check in onNext assumes.
        mUserService.getTeachingCourses("course",userId,mOffset * 10,10)
                .subscribe(new BaseSubscriber<DataPageResult<TeachingCourse>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<TeachingCourse> result) {
                        super.onNext(result);
                        // A non-empty first page replaces the list. A later page stops further
                        // loading once the pages so far hold paging.getTotal() items.
                        if (!result.data.isEmpty()){
                            if (mOffset == 0){
                                mAdapter.clear();
                                finishRefresh();
                            }else {
                                // Example: with a total of 25, page 1 gives (1+1)*10 = 20 < 25, so
                                // loading can continue. Page 2 gives 30, which is not below 25, so
                                // there is no more data.
                                if ((mOffset + 1) * 10 < result.paging.getTotal()){
                                    finishLoadMore();
                                }else {
                                    finishLoadMoreWithNoMoreData();
                                }
                            }
                            statusView.showContentView();
                        }else {
                            if (mOffset == 0){
                                finishRefresh();
                                statusView.showNormalEmptyView();
                            }else {
                                finishLoadMoreWithNoMoreData();
                            }
                        }
                        // This runs for empty pages too. Because the clear above happens only for
                        // a non-empty first page, an empty first page adds nothing and leaves the
                        // earlier rows in the adapter.
                        mAdapter.addData(result.data);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        // An error is handled like an empty result: on page 0 it ends the refresh
                        // and shows the empty view, and on a later page it ends load-more with no
                        // more data.
                        if (mOffset == 0) {
                            finishRefresh();
                            statusView.showNormalEmptyView();
                        } else {
                            finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    private void getTeachingClassroom(){
        // Follows the same flow as getTeachingCourses with "classroom" and TeachingClassroom
        // items, so any change to the paging rules has to be made in both methods.
        mUserService.getTeachingClassroom("classroom",userId,mOffset * 10,10)
                .subscribe(new BaseSubscriber<DataPageResult<TeachingClassroom>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<TeachingClassroom> result) {
                        super.onNext(result);
                        if (!result.data.isEmpty()){
                            if (mOffset == 0){
                                mAdapter.clear();
                                finishRefresh();
                            }else {
                                if ((mOffset + 1) * 10 < result.paging.getTotal()){
                                    finishLoadMore();
                                }else {
                                    finishLoadMoreWithNoMoreData();
                                }
                            }
                            statusView.showContentView();
                        }else {
                            if (mOffset == 0){
                                finishRefresh();
                                statusView.showNormalEmptyView();
                            }else {
                                finishLoadMoreWithNoMoreData();
                            }
                        }
                        mAdapter.addData(result.data);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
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
