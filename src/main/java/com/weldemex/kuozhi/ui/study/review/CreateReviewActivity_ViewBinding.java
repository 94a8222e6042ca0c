/*
 * Connects CreateReviewActivity's bound fields to views found in a given root and routes taps on
 * tv_sure to its onClick; unbind reverses both. Each lookup requires the view to exist with the
 * expected type and throws otherwise.
 */
package com.weldemex.kuozhi.ui.study.review;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

public class CreateReviewActivity_ViewBinding implements Unbinder {
    private CreateReviewActivity target;

    private View tvSureView;

    public CreateReviewActivity_ViewBinding(CreateReviewActivity target) {
        // With no root given, the activity window's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CreateReviewActivity_ViewBinding(final CreateReviewActivity target, View source) {
        this.target = target;

        View view;
        target.mLayoutStar = Utils.findRequiredViewAsType(source, R.id.layout_star, "field 'mLayoutStar'", LinearLayout.class);
        target.mEtReview = Utils.findRequiredViewAsType(source, R.id.et_review, "field 'mEtReview'", EditText.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        tvSureView = view;
        // The debouncing listener drops taps that follow too closely on an earlier one before
        // forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateReviewActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutStar = null;
        target.mEtReview = null;
        target.mTvTitle = null;

        // Removing the listener cuts the click path back to the activity.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
