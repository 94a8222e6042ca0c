/*
 * Binds the activity's list and status view fields to their layout views, and clears those fields
 * again on unbind.
 */
package com.weldemex.kuozhi.ui.study.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.StatusView;

public class CourseMemberListActivity_ViewBinding implements Unbinder {
  private CourseMemberListActivity target;

  /**
   * Looks the views up in the activity window's decor view.
   */
  public CourseMemberListActivity_ViewBinding(CourseMemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseMemberListActivity_ViewBinding(CourseMemberListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the string
    // names the field in that message.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    CourseMemberListActivity target = this.target;
    // A second unbind fails because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.statusView = null;
  }
}
