/*
 * Calls a presenter makes back on its screen: toasts, a loading dialog and closing.
 */
package com.weldemex.kuozhi.ui.base;

/**
 * MVP 中页面一方，presenter 通过它提示、关闭加载框或关闭页面
 */
public interface IBaseView {

    void showToast(int resId);

    void showToast(String msg);

    void showLoadingDialog(String msg);

    void dismissLoadingDialog();

    void close();
}
