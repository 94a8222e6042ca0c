/*
 * View side of the course certificate screen: on top of the shared view calls, it receives a page
 * of certificates to show.
 */
package com.weldemex.kuozhi.ui.certificate;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.certificate.Certificate;
import com.weldemex.kuozhi.ui.base.IBaseView;

public interface CourseCertificateContract {

    interface View extends IBaseView {

        void showData(DataPageResult<Certificate> dataPageResult);
    }
}
