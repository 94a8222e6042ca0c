/*
 * Shows the current user's course reviews in a paged list, where pull-to-refresh reloads from the
 * start and load-more fetches the next page. mOffset is a page index that getData turns into a
 * server offset of mOffset * LIMIT; onRefresh resets it and empties the adapter, and onLoadMore
 * advances it. A reply with items appends them and shows the list. An empty or failed reply ends
 * the refresh with the empty view on the first page, or marks no more data on later pages. Tapping
 * a row opens the goods page when the review has a goods id, otherwise the course project page.
 */
package com.weldemex.kuozhi.ui.study.review;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.study.review.MineReview;
import com.weldemex.kuozhi.module.study.review.service.IReviewService;
import com.weldemex.kuozhi.module.study.review.service.ReviewServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 这是我的-课程评价页面
 */
public class MineReviewActivity extends BaseActivity {

    /**
     * Page size, also used to detect the last page.
     */
    private static final int LIMIT = 10;
    private MineReviewAdapter mAdapter;
    /**
     * Zero-based page index, not an item offset.
     */
    private int mOffset;
    private IReviewService mIReviewService = new ReviewServiceImpl();

    @BindView(R.id.rv_review_list)
    RecyclerView rvReviewList;
    @BindView(R.id.statusView)
    StatusView statusView;

    @Override
    protected int layoutId() {
        return R.layout.activity_mine_review;
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("我的学习-评价");
        initSmartRefreshLayout();
        rvReviewList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MineReviewAdapter(this);
        rvReviewList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            // A goods id of 0 means no goods, so the review's target id is used to open the course
            // project instead.
            if (mAdapter.getItem(position).getGoodsId() != 0) {
                GoodsActivity.launch(this, mAdapter.getItem(position).getGoodsId(), 0);
            } else {
                CourseProjectActivity.launch(this, mAdapter.getItem(position).getTarget().getId(), 0);
            }
        });
        // The loading view stays until the first reply swaps it for the content or the empty view.
        statusView.showLoadingView();
        autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mOffset = 0;
        // Clearing here empties the on-screen list right away; notifyDataSetChanged is needed
        // because clearData does not notify.
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mOffset += 1;
        getData();
    }

    private void getData() {
        // Example: on the third page mOffset is 2, so items 20 to 29 are requested.
        mIReviewService.getMineAllReviews("course", UserHelper.getUserId(), false, mOffset * LIMIT, LIMIT)
                .subscribe(new BaseSubscriber<DataPageResult<MineReview>>(mSubscriptions) {

                    @Override
                    public void onNext(DataPageResult<MineReview> mineReview) {
                        super.onNext(mineReview);
                        if (!mineReview.data.isEmpty()) {
                            // The adapter is cleared again for the first page so that the reply to
                            // the initial load does not add onto stale rows.
                            if (mOffset == 0) {
                                mAdapter.clearData();
                                finishRefresh();
                            } else {
                                // A page shorter than LIMIT means the server has nothing after it.
                                if (mineReview.data.size() < LIMIT) {
                                    finishLoadMoreWithNoMoreData();
                                } else {
                                    finishLoadMore();
                                }
                            }
                            mAdapter.addDatas(mineReview.data);
                            statusView.showContentView();
                        } else {
                            if (mOffset == 0) {
                                finishRefresh();
                                statusView.showNormalEmptyView();
                            } else {
                                finishLoadMoreWithNoMoreData();
                            }
                        }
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
