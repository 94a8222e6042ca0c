/*
 * Looks up the fragment's RecyclerView and StatusView by id in the given view and assigns them to
 * its fields, failing if either is absent. Unbind clears them.
 */
package com.weldemex.kuozhi.ui.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.StatusView;

public class HomeNewsSubFragment_ViewBinding implements Unbinder {
  private HomeNewsSubFragment target;

  public HomeNewsSubFragment_ViewBinding(HomeNewsSubFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    HomeNewsSubFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.statusView = null;
  }
}
