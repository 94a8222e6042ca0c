/*
 * Minimal MVP activity base that implements only the view callbacks and ties EventBus
 * registration, presenter cancellation and the loading dialog to the activity lifecycle. Layout,
 * binding and presenter creation are left to the subclass, which must assign mPresenter itself.
 */
package com.weldemex.kuozhi.ui.base.clean;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.IBaseView;
import com.weldemex.kuozhi.ui.widget.dialog.LoadDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import utils.ToastUtils;

/**
 * MVP 页面基类：子类自己 setContentView、绑定视图并创建 mPresenter；
 * 子类的 onCreate 走完后才注册 EventBus，粘性消息到达时页面已就绪
 */
public class BaseActivity<P extends IBasePresenter> extends AppCompatActivity implements IBaseView {

    public P mPresenter;
    private LoadDialog mLoadDialog;

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events reaching a screen that is being torn down. The
        // presenter, if one was set, then cancels its requests.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        dismissLoadingDialog();
        super.onDestroy();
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
            // Created once and reused by every later call; only the message changes.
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

    @Subscribe
    public void onReceiveMessage(MessageEvent event) {
    }

    @Subscribe
    public void onCredentialExpired(MessageEvent event) {
    }
}
