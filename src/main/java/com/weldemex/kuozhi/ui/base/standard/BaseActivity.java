/*
 * Abstract activity base that builds a screen in a fixed order: layout, view binding, status bar,
 * presenter, view setup, first data load, then EventBus registration. Subclasses supply layoutId
 * and override only the hooks they need. The toolbar and pull-to-refresh helpers need views with
 * the matching ids and a call to their init methods. onDestroy cancels both the activity's
 * subscriptions and the presenter's, unregisters from EventBus and dismisses the loading dialog.
 */
package com.weldemex.kuozhi.ui.base.standard;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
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
 * 页面基类：setContentView(layoutId()) 后绑定 ButterKnife，再依次 createPresenter、initView、loadData；
 * 标题栏是布局里 id 为 toolBar 的 Toolbar，下拉刷新是 id 为 smartRefreshLayout 的 SmartRefreshLayout
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity
        implements IBaseView, OnRefreshLoadMoreListener {

    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected P mPresenter;
    protected CompositeSubscription mSubscriptions = new CompositeSubscription();
    protected ImmersionBar mImmersionBar;
    protected SmartRefreshLayout mSmartRefreshLayout;
    private Toolbar mToolbar;
    private LoadDialog mLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 标题栏由布局里的 toolBar 充当，不要窗口自带的 ActionBar
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        setContentView(layoutId());
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        initStatusBar();
        // The presenter exists before initView and loadData, so both may use mPresenter. It stays
        // null unless createPresenter is overridden.
        mPresenter = createPresenter();
        initView();
        loadData();
        // Registered last, so events, including sticky ones delivered on registration, arrive only
        // after setup and the first load have started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancels requests held in the activity's own container; the presenter's are cancelled
        // separately below.
        mSubscriptions.clear();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        dismissLoadingDialog();
        super.onDestroy();
    }

    protected abstract int layoutId();

    protected void initView() {
    }

    protected void loadData() {
    }

    protected P createPresenter() {
        return null;
    }

    protected void initStatusBar() {
        // Default status bar: white background, dark icons, and content kept clear of the bar.
        // Subclasses change the colour through getStatusColor.
        mImmersionBar.statusBarColor(getStatusColor()).fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    protected int getStatusColor() {
        return android.R.color.white;
    }

    /**
     * Needs a Toolbar with id toolBar in the layout, or setNavigationIcon throws on null. The back
     * arrow finishes the activity.
     */
    protected void initToolBar(String title) {
        mToolbar = findViewById(R.id.toolBar);
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mToolbar.setNavigationOnClickListener(v -> finish());
        // setTitle reaches the toolbar through onTitleChanged below, which works only now that
        // mToolbar is set.
        setTitle(title);
    }

    /**
     * setTitle 的标题显示在 toolBar 上
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // On screens that never call initToolBar, mToolbar stays null and the toolbar update is
        // skipped.
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Must run before any refresh helper below, since those helpers use mSmartRefreshLayout
     * without a null check. The activity itself listens for both gestures.
     */
    protected void initSmartRefreshLayout() {
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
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
     * Empty defaults. A subclass that enables refresh overrides these and ends each gesture with
     * finishRefresh or a finishLoadMore helper.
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
            mLoadDialog = LoadDialog.create(this);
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
        finish();
    }

    /**
     * Delivered on the main thread, so overrides may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent event) {
    }

    @Subscribe
    public void onCredentialExpired(MessageEvent event) {
    }
}
