/*
 * Drives account destruction for a DestroyAccountContract.View. Through IUserService it loads the
 * destruction info, submits an application with a reason, and cancels a pending application. Each
 * result returns to the view as a callback. A load error becomes a toast, while apply and cancel
 * errors are reported as false. Every request is registered with mSubscriptions from the base
 * presenter.
 */
package com.weldemex.kuozhi.ui.setting.account;

import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.user.AccountDestroyInfo;
import com.weldemex.kuozhi.module.user.service.IUserService;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

/**
 * 注销帐号：读注销信息、提交注销申请、撤销申请
 */
public class DestroyAccountPresenter extends BaseRecyclePresenter<DestroyAccountContract.View> {

    /**
     * Set once in the constructor. Every callback in this class is delivered to this view.
     */
    private final DestroyAccountContract.View mView;
    private final IUserService mUserService = new UserServiceImpl();

    public DestroyAccountPresenter(DestroyAccountContract.View view) {
        mView = view;
    }

    public void getDestroyInfo() {
        mUserService.getUserAccountDestroyInfo().subscribe(new BaseSubscriber<AccountDestroyInfo>(mSubscriptions) {
            @Override
            public void onNext(AccountDestroyInfo info) {
                mView.initAccountDestroyView(info);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                mView.showToast(error.message);
            }
        });
    }

    /**
     * 学校应答即申请成功
     */
    @SuppressWarnings("unchecked")
    public void applyDestroy(String reason) {
        mUserService.applyAccountDestroy(reason).subscribe(new BaseSubscriber<Object>(mSubscriptions) {
            @Override
            public void onNext(Object result) {
                // Any reply counts as success, and the body is never inspected.
                mView.applyDestroySuccess(true);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                mView.applyDestroySuccess(false);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void cancelDestroy() {
        mUserService.cancelAccountDestroy().subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
            @Override
            public void onNext(Boolean success) {
                // Unlike apply, the Boolean in the reply decides success, so a false body is
                // reported as failure.
                mView.cancelDestroySuccess(success);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                mView.cancelDestroySuccess(false);
            }
        });
    }
}
