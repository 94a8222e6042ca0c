package com.weldemex.kuozhi.ui.base;

/**
 * MVP 中 presenter 一方：subscribe 开始加载，unsubscribe 取消未完成的请求
 */
public interface IBasePresenter {

    void subscribe();

    void unsubscribe();
}
