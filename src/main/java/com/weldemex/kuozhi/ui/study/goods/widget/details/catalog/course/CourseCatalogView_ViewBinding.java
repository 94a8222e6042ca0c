/*
 * ButterKnife binding for CourseCatalogView. The constructor finds the header and task
 * RecyclerViews by id and assigns them to rvHeader and rvTasks. unbind clears both fields and its
 * own target, so it can run only once.
 */
package com.weldemex.kuozhi.ui.study.goods.widget.details.catalog.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

public class CourseCatalogView_ViewBinding implements Unbinder {
  private CourseCatalogView target;

  public CourseCatalogView_ViewBinding(CourseCatalogView target) {
    this(target, target);
  }

  public CourseCatalogView_ViewBinding(CourseCatalogView target, View source) {
    this.target = target;

    // Both views are required; binding fails at the first one that is missing or has the wrong
    // type.
    target.rvHeader = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rvHeader'", RecyclerView.class);
    target.rvTasks = Utils.findRequiredViewAsType(source, R.id.rv_tasks, "field 'rvTasks'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseCatalogView target = this.target;
    // The target is nulled before the fields, so a repeated call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHeader = null;
    target.rvTasks = null;
  }
}
