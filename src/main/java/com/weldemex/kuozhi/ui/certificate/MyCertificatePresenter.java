/*
 * Fetches the current user's certificates and hands them to the view. On failure it shows the
 * error message and passes an empty page, so the view gets showData either way.
 */
package com.weldemex.kuozhi.ui.certificate;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.certificate.MyCertificate;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

/**
 * 加载我的证书；失败时提示并按没有证书显示
 */
public class MyCertificatePresenter extends BaseRecyclePresenter<MyCertificateContract.View> {

    private final MyCertificateContract.View mView;

    public MyCertificatePresenter(MyCertificateContract.View view) {
        mView = view;
    }

    @Override
    public void subscribe() {
        // Each subscribe call starts a new request. The subscriber is given mSubscriptions, the
        // container that unsubscribe clears.
        new UserServiceImpl().getMyCertificates()
                .subscribe(new BaseSubscriber<DataPageResult<MyCertificate>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<MyCertificate> result) {
                        mView.showData(result);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showToast(error.message);
                        // A newly constructed page stands for no certificates.
                        mView.showData(new DataPageResult<>());
                    }
                });
    }
}
