/*
 * Abstract fragment base. It inflates the subclass's layout, then in onViewCreated binds views,
 * creates the presenter, runs initView and loadData, and last registers with EventBus.
 * onDestroyView undoes all of this, so setup repeats each time the view is recreated, while
 * mContext is kept from onAttach. The refresh helpers need a SmartRefreshLayout with id
 * smartRefreshLayout and an earlier call to initSmartRefreshLayout.
 */
package com.weldemex.kuozhi.ui.base.standard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.IBaseView;
import com.weldemex.kuozhi.ui.widget.dialog.LoadDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import rx.subscriptions.CompositeSubscription;
import utils.ToastUtils;

/**
 * Fragment 基类：视图建好后绑定 ButterKnife，再依次 createPresenter、initView、loadData；
 * 下拉刷新是布局里 id 为 smartRefreshLayout 的 SmartRefreshLayout
 */
public abstract class BaseFragment<P extends IBasePresenter> extends Fragment
        implements IBaseView, OnRefreshLoadMoreListener {

    protected Context mContext;
    protected P mPresenter;
    protected CompositeSubscription mSubscriptions = new CompositeSubscription();
    protected SmartRefreshLayout mSmartRefreshLayout;
    private LoadDialog mLoadDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from onAttach so the refresh header, footer and loading dialog can be built with
        // it; nothing here clears it on detach.
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Each view creation makes a new presenter, replacing the one unsubscribed in the previous
        // onDestroyView.
        mPresenter = createPresenter();
        initView();
        loadData();
        // Registered after loadData, so events arrive only once the view is set up.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Clearing rather than unsubscribing leaves the container usable for the next view's
        // requests.
        mSubscriptions.clear();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        dismissLoadingDialog();
        super.onDestroyView();
    }

    protected abstract int layoutId();

    protected void initView() {
    }

    protected void loadData() {
    }

    protected P createPresenter() {
        return null;
    }

    protected void initSmartRefreshLayout() {
        // Uses getView, so it may be called only after onCreateView has returned, for example from
        // initView. The refresh helpers below need it first.
        mSmartRefreshLayout = getView().findViewById(R.id.smartRefreshLayout);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    protected void autoRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    protected void finishRefresh() {
        mSmartRefreshLayout.finishRefresh();
    }

    protected void finishLoadMore() {
        mSmartRefreshLayout.finishLoadMore();
    }

    protected void finishLoadMoreWithNoMoreData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Empty defaults. Subclasses override these and end each gesture with finishRefresh or a
     * finishLoadMore helper.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showShort(getString(resId));
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (mLoadDialog == null) {
            // Created once from the attached context and reused; later calls change only the
            // message.
            mLoadDialog = LoadDialog.create(mContext);
        }
        mLoadDialog.setMessage(msg);
        mLoadDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
    }

    @Override
    public void close() {
        // Closes the host activity, not just this fragment, and throws if the fragment is no
        // longer attached.
        requireActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent event) {
    }
}
