/*
 * Lists certificates one per row in the platform's single-line text item, showing only each name.
 */
package com.weldemex.kuozhi.ui.certificate.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.bean.certificate.Certificate;

/**
 * 可获得的证书，每行显示证书名
 */
public class CourseCertificateAdapter extends BaseQuickAdapter<Certificate, BaseViewHolder> {

    public CourseCertificateAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder holder, Certificate certificate) {
        // text1 is the id of the text view inside that platform layout.
        holder.setText(android.R.id.text1, certificate.getName());
    }
}
