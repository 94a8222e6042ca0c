/*
 * Binds UserAllCourseActivity's rvContent and statusView to the views with ids rv_content and
 * statusView, and unbind sets both to null. The one-argument constructor searches the window's
 * decor view, and findRequiredViewAsType throws when a view is missing or has another class.
 */
package com.weldemex.kuozhi.ui.user.teacher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.StatusView;

public class UserAllCourseActivity_ViewBinding implements Unbinder {
  private UserAllCourseActivity target;

  public UserAllCourseActivity_ViewBinding(UserAllCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAllCourseActivity_ViewBinding(UserAllCourseActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    UserAllCourseActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.statusView = null;
  }
}
