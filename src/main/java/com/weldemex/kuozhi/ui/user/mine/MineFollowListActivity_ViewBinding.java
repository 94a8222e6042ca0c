/*
 * Binds MineFollowListActivity's list and status view by id and clears them on unbind. The
 * one-argument constructor looks them up in the window's decor view, and a missing or mistyped
 * view makes findRequiredViewAsType throw. Unbinding nulls the stored target first, so calling it
 * twice throws IllegalStateException.
 */
package com.weldemex.kuozhi.ui.user.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.StatusView;

public class MineFollowListActivity_ViewBinding implements Unbinder {
  private MineFollowListActivity target;

  @UiThread
  public MineFollowListActivity_ViewBinding(MineFollowListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineFollowListActivity_ViewBinding(MineFollowListActivity target, View source) {
    this.target = target;

    target.rvFollow = Utils.findRequiredViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFollowListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFollow = null;
    target.statusView = null;
  }
}
