/*
 * Looks up the review list and the status view by id in a root view and assigns them to
 * MineReviewActivity's fields, throwing if either is missing or of the wrong type; unbind nulls
 * them again.
 */
package com.weldemex.kuozhi.ui.study.review;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.StatusView;

public class MineReviewActivity_ViewBinding implements Unbinder {
    private MineReviewActivity target;

    public MineReviewActivity_ViewBinding(MineReviewActivity target) {
        // Without a root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MineReviewActivity_ViewBinding(MineReviewActivity target, View source) {
        this.target = target;

        target.rvReviewList = Utils.findRequiredViewAsType(source, R.id.rv_review_list, "field 'rvReviewList'", RecyclerView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
    }

    @Override
    public void unbind() {
        MineReviewActivity target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvReviewList = null;
        target.statusView = null;
    }
}
