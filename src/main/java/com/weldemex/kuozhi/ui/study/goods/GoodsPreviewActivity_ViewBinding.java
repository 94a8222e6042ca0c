/*
 * Connects GoodsPreviewActivity's annotated fields to views in its layout and sends clicks on the
 * back, back-to-top and publish views to the activity's onClick. The constructor looks each id up
 * in the source view, casts it to the field's type and assigns it. Each of the three click
 * listeners goes through a debouncing listener. unbind reverses this: it nulls every field and
 * listener, and it can run only once.
 */
package com.weldemex.kuozhi.ui.study.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.study.goods.widget.DetailView;
import com.weldemex.kuozhi.ui.study.goods.widget.LimitActivitiesView;
import com.weldemex.kuozhi.ui.study.goods.widget.ServicesView;
import com.weldemex.kuozhi.ui.study.goods.widget.SimpleInfoView;
import com.weldemex.kuozhi.ui.widget.ESContentLoadingLayout;
import com.weldemex.kuozhi.ui.widget.ESNewIconView;
import com.weldemex.kuozhi.ui.widget.ScrollableAppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class GoodsPreviewActivity_ViewBinding implements Unbinder {
  private GoodsPreviewActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View ivBackView;

  private View tvBackToTopView;

  private View tvPublishView;

  /**
   * Uses the window's decor view as the root in which all ids are looked up.
   */
  public GoodsPreviewActivity_ViewBinding(GoodsPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsPreviewActivity_ViewBinding(final GoodsPreviewActivity target, View source) {
    this.target = target;

    // A required lookup fails with an error that names the given field when the id is missing from
    // the layout.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvCover'", ImageView.class);
    View view;
    // The back view is both a bound field and a click target, so one lookup serves both, with a
    // cast done separately.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ESNewIconView.class);
    ivBackView = view;
    // The debouncing listener drops quick repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.line = Utils.findRequiredView(source, R.id.v_breakline, "field 'line'");
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ESContentLoadingLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", ScrollableAppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.mDetailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'mDetailView'", DetailView.class);
    target.mLimitActivitiesView = Utils.findRequiredViewAsType(source, R.id.include_limit_activities, "field 'mLimitActivitiesView'", LimitActivitiesView.class);
    target.mSimpleInfoView = Utils.findRequiredViewAsType(source, R.id.include_goods_simple_info_layout, "field 'mSimpleInfoView'", SimpleInfoView.class);
    target.mServicesView = Utils.findRequiredViewAsType(source, R.id.include_services, "field 'mServicesView'", ServicesView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_to_top, "field 'mTvBackToTop' and method 'onClick'");
    target.mTvBackToTop = Utils.castView(view, R.id.tv_back_to_top, "field 'mTvBackToTop'", TextView.class);
    tvBackToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The publish view has no field in the activity, only a click handler, so it is kept solely in
    // tvPublishView.
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsPreviewActivity target = this.target;
    // A second unbind call throws instead of failing on already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call is detected even if the steps below fail.
    this.target = null;

    target.mIvCover = null;
    target.ivBack = null;
    target.toolbar = null;
    target.line = null;
    target.loading = null;
    target.appBarLayout = null;
    target.toolbarLayout = null;
    target.tabs = null;
    target.mDetailView = null;
    target.mLimitActivitiesView = null;
    target.mSimpleInfoView = null;
    target.mServicesView = null;
    target.mTvBackToTop = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackToTopView.setOnClickListener(null);
    tvBackToTopView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}
