/*
 * Shows a paged, pull-to-refresh list of news items for one news category inside a view-pager
 * host, and opens a detail screen when an item is tapped. The constructor serializes the category
 * to JSON in the fragment arguments, and initView reads it back, so it is restored even when the
 * fragment is re-created through the no-argument constructor. Refresh resets the page counter
 * mOffset to zero and load-more advances it; both then call requestNewsData. Its callbacks use
 * mOffset to decide whether to clear the list, how to finish the refresh or load-more, and which
 * status view to show.
 */
package com.weldemex.kuozhi.ui.message;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.HomeNewsBean;
import com.weldemex.kuozhi.bean.HomeNewsTitleBean;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.ui.base.standard.BaseVPFragment;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HomeNewsSubFragment extends BaseVPFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.statusView)
    StatusView statusView;

    private HomeNewsTitleBean mHomeNewsTitle;
    private ISchoolService mSchoolService = new SchoolServiceImpl();
    /**
     * Zero-based page index; each page holds 10 items, so the item offset sent to the service is
     * mOffset * 10.
     */
    private int mOffset;
    private HomeNewsAdapter mAdapter;

    public HomeNewsSubFragment(HomeNewsTitleBean homeNewsTitle) {
        mHomeNewsTitle = homeNewsTitle;
        Bundle args = new Bundle();
        args.putString("title", new Gson().toJson(homeNewsTitle));
        setArguments(args);
    }

    public HomeNewsSubFragment() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_news_sub;
    }

    @Override
    protected void initView() {
        super.initView();
        // The category is taken from the arguments rather than the field, because the no-argument
        // constructor leaves mHomeNewsTitle unset.
        mHomeNewsTitle = new Gson().fromJson(getArguments().getString("title"), HomeNewsTitleBean.class);
        initSmartRefreshLayout();
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rvContent.setAdapter(mAdapter = new HomeNewsAdapter(getContext()));
        mAdapter.setOnItemClickListener((view, position) -> {
            HomeNewsBean newsBean = mAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("news", newsBean);
            ActivityUtils.startActivity(bundle, HomeNewsContentActivity.class);
        });

        // The loading view stays until the first response switches to the content or empty view.
        statusView.showLoadingView();
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Data is first requested from here, not from initView.
        autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mOffset = 0;
        requestNewsData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Incremented before the request so the callbacks see the page being loaded; for example,
        // a second load-more makes mOffset 2 and requests items from offset 20.
        mOffset++;
        requestNewsData();
    }

    private void requestNewsData() {
        mSchoolService.getHomeNewsList(mHomeNewsTitle.getId(), mOffset * 10, mOffset * 10, 10)
                .subscribe(new BaseSubscriber<DataPageResult<HomeNewsBean>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<HomeNewsBean> newsBeanDataPageResult) {
                        super.onNext(newsBeanDataPageResult);
                        if (!newsBeanDataPageResult.data.isEmpty()) {
                            // A page-zero result replaces the list: the clear here runs before the
                            // addData at the end of onNext.
                            if (mOffset == 0) {
                                mAdapter.clear();
                                finishRefresh();
                            } else {
                                // Load-more ends normally while items remain past this page;
                                // otherwise the footer is switched to no-more-data.
                                if ((mOffset + 1) * 10 < newsBeanDataPageResult.paging.getTotal()) {
                                    finishLoadMore();
                                } else {
                                    finishLoadMoreWithNoMoreData();
                                }
                            }
                            statusView.showContentView();
                        } else {
                            // An empty first page shows the empty view, while an empty later page
                            // only ends paging.
                            if (mOffset == 0) {
                                finishRefresh();
                                statusView.showNormalEmptyView();
                            } else {
                                finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Runs in both branches, so a refresh appends to the just-cleared list,
                        // and an empty page adds nothing.
                        mAdapter.addData(newsBeanDataPageResult.data);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        // A failure adds no items; a failed load-more marks no more data and
                        // leaves mOffset advanced.
                        if (mOffset == 0) {
                            finishRefresh();
                            statusView.showNormalEmptyView();
                        } else {
                            finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    public HomeNewsTitleBean getHomeNewsTitle() {
        return mHomeNewsTitle;
    }
}
