/*
 * Lists certificates from MyCertificatePresenter under group headers built by
 * MyCertificateAdapter, with dividers drawn only between non-header rows. initView shows a loading
 * state and loadData starts autoRefresh. Each refresh asks the presenter to subscribe, and
 * showData then ends the refresh and fills the list or shows the empty view.
 */
package com.weldemex.kuozhi.ui.certificate;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.certificate.MyCertificate;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.certificate.adapter.MyCertificateAdapter;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.ui.widget.recycler.easyrecycler.decoration.DividerDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Description:      我的证书页面
 */
public class MyCertificateActivity extends BaseActivity<MyCertificatePresenter> implements MyCertificateContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.statusView)
    StatusView statusView;

    private MyCertificateAdapter mAdapter;

    @Override
    protected MyCertificatePresenter createPresenter() {
        return new MyCertificatePresenter(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_my_certificate;
    }

    @Override
    protected void initView() {
        initToolBar("我的证书");
        initSmartRefreshLayout();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        setDividerDecoration();
        mAdapter = new MyCertificateAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
        // The loading view stays until showData replaces it with content or the empty view.
        statusView.showLoadingView();
    }

    private void setDividerDecoration() {
        DividerDecoration dividerDecoration = new DividerDecoration(ColorUtils.getColor(R.color.bg_F5F5F5),
                SizeUtils.dp2px(0.5f), SizeUtils.dp2px(16), SizeUtils.dp2px(16));
        // Maps a layout position to its group and then to that group's header position, and draws
        // only for non-header rows. For example, with a header at 0, items at 1–2 and a header at
        // 3, positions 0 and 3 return false. mAdapter is read at draw time, so it may be assigned
        // after this method runs.
        dividerDecoration.setOnDrawListener(new DividerDecoration.OnDrawListener() {
            @Override
            public boolean isDraw(int viewLayoutPosition) {
                int groupPosition = mAdapter.getGroupPositionForPosition(viewLayoutPosition);
                int groupHeaderPosition = mAdapter.getPositionForGroupHeader(groupPosition);
                return viewLayoutPosition != groupHeaderPosition;
            }
        });
        recyclerView.addItemDecoration(dividerDecoration);
    }

    @Override
    protected void loadData() {
        autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.subscribe();
    }

    @Override
    public void showData(DataPageResult<MyCertificate> dataPageResult) {
        finishRefresh();
        // Null or empty data shows the empty view; otherwise setData gives the whole list to the
        // grouped adapter.
        if (!CollectionUtils.isEmpty(dataPageResult.data)) {
            statusView.showContentView();
            mAdapter.setData(dataPageResult.data);
        } else {
            statusView.showNormalEmptyView();
        }
    }
}
