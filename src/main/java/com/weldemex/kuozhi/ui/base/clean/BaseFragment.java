/*
 * MVP fragment base that inflates a layout chosen by the subclass, binds its views and registers
 * with EventBus once the view exists. onDestroyView reverses this and cancels the presenter's
 * requests, so the work follows the view's life rather than the fragment's. The subclass supplies
 * the layout id and the presenter.
 */
package com.weldemex.kuozhi.ui.base.clean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.IBaseView;
import com.weldemex.kuozhi.ui.widget.dialog.LoadDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;
import utils.ToastUtils;

/**
 * MVP Fragment 基类：子类在 onCreate 里 setContentView 指定布局，视图建好即绑定 ButterKnife，
 * 子类的 onViewCreated 里已能用绑定的视图
 */
public class BaseFragment<P extends IBasePresenter> extends Fragment implements IBaseView {

    protected P mPresenter;
    private int mLayoutId;
    private LoadDialog mLoadDialog;

    /**
     * Only records the id. It must be called before onCreateView runs, because the field starts at
     * 0 and inflating resource 0 fails.
     */
    protected void setContentView(int layoutId) {
        mLayoutId = layoutId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutId, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView keeps events from reaching a view that is going
        // away. A later onViewCreated registers again.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        dismissLoadingDialog();
        super.onDestroyView();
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
            // requireContext throws if the fragment is not attached, so this works only while
            // attached; after that the dialog is reused.
            mLoadDialog = LoadDialog.create(requireContext());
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
        requireActivity().finish();
    }

    @Subscribe
    public void onReceiveMessage(MessageEvent event) {
    }
}
