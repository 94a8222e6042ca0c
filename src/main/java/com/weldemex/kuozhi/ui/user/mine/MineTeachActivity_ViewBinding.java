/*
 * Binds MineTeachActivity's tabLayout and vpTeachList to the views with matching ids, failing with
 * the quoted field name if a view is missing. unbind sets both fields back to null.
 */
package com.weldemex.kuozhi.ui.user.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.google.android.material.tabs.TabLayout;

public class MineTeachActivity_ViewBinding implements Unbinder {
  private MineTeachActivity target;

  public MineTeachActivity_ViewBinding(MineTeachActivity target) {
    // With no view given, the activity's window decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MineTeachActivity_ViewBinding(MineTeachActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpTeachList = Utils.findRequiredViewAsType(source, R.id.vp_teach_list, "field 'vpTeachList'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineTeachActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpTeachList = null;
  }
}
