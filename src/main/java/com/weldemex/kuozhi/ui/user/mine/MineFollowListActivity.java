/*
 * Lists the users the current user follows, ten per page: pull-to-refresh restarts at page 0 and
 * load-more steps to the next page. Each response either replaces the list (page 0) or appends to
 * it, then updates the status view and the refresh layout's finish state, and load-more is
 * switched off once the fetched pages cover the server's total. Tapping a row opens that user's
 * profile through the Flutter router, using the row's id parsed as an integer.
 */
package com.weldemex.kuozhi.ui.user.mine;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.user.MineFollowedUser;
import com.weldemex.kuozhi.module.study.favorite.service.FavoriteServiceImpl;
import com.weldemex.kuozhi.module.study.favorite.service.IFavoriteService;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.util.FlutterRouterHelper;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MineFollowListActivity extends BaseActivity {

    @BindView(R.id.rv_follow)
    RecyclerView rvFollow;

    @BindView(R.id.statusView)
    StatusView statusView;

    private MineFollowListAdapter mAdapter;

    private IFavoriteService mFavoriteService = new FavoriteServiceImpl();
    /**
     * Zero-based page index, not an item offset; getFollowUsers multiplies it by the page size of
     * 10.
     */
    private int mOffset = 0;
    private List<MineFollowedUser> mFollowedUsers = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_mine_follow_list;
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("我的关注");
        initSmartRefreshLayout();

        rvFollow.setLayoutManager(new LinearLayoutManager(this));
        rvFollow.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvFollow.setAdapter(mAdapter = new MineFollowListAdapter(this, mFollowedUsers));

        // The id is held as a string and parsed on each tap; a non-numeric id throws
        // NumberFormatException here.
        mAdapter.setOnItemClickListener((position, view) ->
                FlutterRouterHelper.openStudentProfile(Integer.parseInt(mFollowedUsers.get(position).getId())));

        statusView.showLoadingView();
        autoRefresh();
    }


    private void getFollowUsers() {
        // Offset and limit are derived from the page index: page 2 asks for 10 items starting at
        // item 20.
        mFavoriteService.getFollowList("followlist", mOffset * 10, 10)
                .subscribe(new BaseSubscriber<DataPageResult<MineFollowedUser>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<MineFollowedUser> result) {
                        super.onNext(result);
                        List<MineFollowedUser> followedUserList = result.data;

                        // An empty first page means the user follows nobody, so the empty view
                        // shows; an empty later page only means the end of the list.
                        if (followedUserList.isEmpty()) {
                            if (mOffset == 0) {
                                finishRefresh();
                                statusView.showNormalEmptyView();
                            } else {
                                finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // The old rows are cleared only once a non-empty first page arrives,
                            // so an empty refresh leaves them in the list behind the empty view.
                            if (mOffset == 0) {
                                mFollowedUsers.clear();
                                finishRefresh();
                            } else {
                                // For a total of 25, page 1 checks 20 < 25 and keeps load-more
                                // open, while page 2 checks 30 < 25 and reports no more data.
                                if ((mOffset + 1) * 10 < result.paging.getTotal()) {
                                    finishLoadMore();
                                } else {
                                    finishLoadMoreWithNoMoreData();
                                }
                            }
                            mFollowedUsers.addAll(followedUserList);
                            mAdapter.notifyDataSetChanged();
                            statusView.showContentView();
                        }

                        // Load-more turns off once the pages so far hold the paging total. For
                        // example, a total of 25 with mOffset 2 gives 30 >= 25.
                        if ((mOffset + 1) * 10 >= result.paging.getTotal()) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        // A failed first page shows the empty view; a failed later page stops
                        // load-more instead.
                        if (mOffset == 0) {
                            finishRefresh();
                            statusView.showNormalEmptyView();
                        } else {
                            finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Re-enables load-more, which the end-of-data check in onNext may have turned off on an
        // earlier pass.
        mSmartRefreshLayout.setEnableLoadMore(true);
        mOffset = 0;
        getFollowUsers();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The page index advances before the request is made, so getFollowUsers sees the new page.
        mOffset++;
        getFollowUsers();
    }
}
