/*
 * Fills DynamicFragment's swipe-menu news list and status view from the given root view by id.
 * unbind nulls both fields so the fragment no longer holds those views.
 */
package com.weldemex.kuozhi.ui.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.ui.widget.swipemenulistview.SwipeMenuListView;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    target.lvNewsList = Utils.findRequiredViewAsType(source, R.id.lv_news_list, "field 'lvNewsList'", SwipeMenuListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'mEmptyView'", StatusView.class);
  }

  @Override
  public void unbind() {
    DynamicFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNewsList = null;
    target.mEmptyView = null;
  }
}
