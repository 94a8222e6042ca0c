/*
 * Shows one tab's favorites in a RecyclerView inside a SmartRefreshLayout. onViewCreated sets up
 * the list and the loading status, then the refresh layout, then the adapter and a presenter
 * chosen from the tab index. It only then triggers autoRefresh, which reaches onRefresh and
 * getFavorite(0). Results come back through showComplete, which replaces the adapter data and
 * switches between the empty and content views, while setSwpFreshing ends the refresh animation.
 */
package com.weldemex.kuozhi.ui.study.courseset.favorite.courseset;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.favorite.FavoriteStudy;
import com.weldemex.kuozhi.ui.base.clean.BaseFragment;
import com.weldemex.kuozhi.ui.study.courseset.favorite.MyCollectActivity;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.ui.widget.recycler.easyrecycler.decoration.SpaceDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import utils.ConvertUtils;

public class MyFavoriteFragment extends BaseFragment<MyFavoriteContract.Presenter> implements MyFavoriteContract.View, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView rvContent;
    private MyFavoriteAdapter myFavoriteAdapter;
    private StatusView statusView;
    private int mOffset;

    /**
     * Stores the index under ARG_INDEX; initData maps only the values 0 and 1 to a presenter type.
     */
    public static Fragment newInstance(int index){
        MyFavoriteFragment fragment = new MyFavoriteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MyCollectActivity.ARG_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate, so the views that onViewCreated looks up come from
        // fragment_mine_tab.
        setContentView(R.layout.fragment_mine_tab);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Items are spaced 16dp apart, with padding on the edge sides but not at the start or
        // around headers and footers.
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(16));
        decoration.setPaddingEdgeSide(true);
        decoration.setPaddingStart(false);
        decoration.setPaddingHeaderFooter(false);
        rvContent.addItemDecoration(decoration);
        View vBreakLine = view.findViewById(R.id.v_breakline);
        vBreakLine.setVisibility(View.GONE);

        statusView = view.findViewById(R.id.statusView);
        // The loading view stays up until the first showComplete replaces it with either the empty
        // view or the content view.
        statusView.showLoadingView();

        initSmartRefreshLayout(view);
        initData();
        // autoRefresh comes last because onRefresh calls mPresenter, which initData has only just
        // assigned.
        mSmartRefreshLayout.autoRefresh();
    }

    private void initData(){
        myFavoriteAdapter = new MyFavoriteAdapter(getActivity());
        rvContent.setAdapter(myFavoriteAdapter);

        // Requires arguments, so the fragment is expected to be created through newInstance.
        int index = getArguments().getInt(MyCollectActivity.ARG_INDEX);

        // Index 0 selects "course" and index 1 selects "classroom"; for any other value no
        // presenter is created here.
        if(index == 0){
            mPresenter = new MyFavoritePresenter(this,"course");
        }else if (index == 1){
            mPresenter = new MyFavoritePresenter(this, "classroom");
        }
    }

    private void initSmartRefreshLayout(View view) {
        mSmartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // With load more disabled, the list is filled only by refresh.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void showToast(int res) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showComplete(List<FavoriteStudy> myFavoriteNewBeanList) {
        // The adapter gets the whole list from the response, and the empty view appears only when
        // the adapter then holds zero items.
        myFavoriteAdapter.setData(myFavoriteNewBeanList);
        if(myFavoriteAdapter.getItemCount() == 0) {
            statusView.showNormalEmptyView();
        } else {
            statusView.showContentView();
        }
    }

    @Override
    public void setSwpFreshing(boolean isRefresh) {
        // The flag is ignored; every call stops the refresh animation.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts from offset 0.
        mOffset = 0;
        mPresenter.getFavorite(mOffset);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Offset counts pages, and the presenter multiplies it by 10; for example, a second load
        // more sends 2, which becomes 20.
        mOffset++;
        mPresenter.getFavorite(mOffset);
    }
}
