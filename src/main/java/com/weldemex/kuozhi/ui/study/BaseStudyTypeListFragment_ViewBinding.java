/*
 * Butter Knife binding for BaseStudyTypeListFragment. It fills recyclerView from rvMyStudy and
 * statusView from statusView in the given view, and unbind sets both back to null.
 */
package com.weldemex.kuozhi.ui.study;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.StatusView;

public class BaseStudyTypeListFragment_ViewBinding implements Unbinder {
    private BaseStudyTypeListFragment target;

    /**
     * Only the constructor that takes a source view exists, so the fragment must pass its inflated
     * root.
     */
    public BaseStudyTypeListFragment_ViewBinding(BaseStudyTypeListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvMyStudy, "field 'recyclerView'", RecyclerView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
    }

    @Override
    public void unbind() {
        BaseStudyTypeListFragment target = this.target;
        // This is thrown on a second unbind, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.statusView = null;
    }
}
