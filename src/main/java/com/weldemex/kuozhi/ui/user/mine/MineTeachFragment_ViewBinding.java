/*
 * Binds MineTeachFragment's rvContent and statusView from the given root view, failing with the
 * field name if an id is missing. unbind sets both fields back to null.
 */
package com.weldemex.kuozhi.ui.user.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.StatusView;

public class MineTeachFragment_ViewBinding implements Unbinder {
  private MineTeachFragment target;

  public MineTeachFragment_ViewBinding(MineTeachFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    MineTeachFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target before setting the fields
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.statusView = null;
  }
}
