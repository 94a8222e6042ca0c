/*
 * Fetches the certificates tied to one course or class target and hands the result to the view. On
 * failure it shows the error message and passes an empty page, so the view gets showData on both
 * success and failure.
 */
package com.weldemex.kuozhi.ui.certificate;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.certificate.Certificate;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

/**
 * 加载课程或班级可获得的证书；失败时提示并按没有证书显示
 */
public class CourseCertificatePresenter extends BaseRecyclePresenter<CourseCertificateContract.View> {

    private final CourseCertificateContract.View mView;
    private final int mTargetId;
    private final String mTargetType;

    public CourseCertificatePresenter(CourseCertificateContract.View view, int targetId, String targetType) {
        mView = view;
        mTargetId = targetId;
        mTargetType = targetType;
    }

    @Override
    public void subscribe() {
        // Each subscribe call starts a new request. The subscriber is given mSubscriptions, the
        // container that unsubscribe clears.
        new UserServiceImpl().getCertificates(mTargetType, mTargetId)
                .subscribe(new BaseSubscriber<DataPageResult<Certificate>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<Certificate> result) {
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
