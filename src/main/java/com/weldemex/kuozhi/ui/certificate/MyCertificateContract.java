/*
 * View side of the my-certificates screen: on top of the shared view calls, it receives a page of
 * the user's certificates.
 */
package com.weldemex.kuozhi.ui.certificate;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.certificate.MyCertificate;
import com.weldemex.kuozhi.ui.base.IBaseView;

public interface MyCertificateContract {

    interface View extends IBaseView {

        void showData(DataPageResult<MyCertificate> dataPageResult);
    }
}
