/*
 * Wires AboutActivity to its layout in ButterKnife style. The constructor looks up the two bound
 * views by id, stores them in the activity's fields, and gives both clickable rows debouncing
 * listeners that forward to the activity's onClick. unbind() reverses all of this and may run only
 * once.
 */
package com.weldemex.kuozhi.ui.setting.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * rlAboutSchoolView and rlUpdateView keep the two clickable rows so unbind() can detach their
   * listeners.
   */
  private View rlAboutSchoolView;

  private View rlUpdateView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field or method in its text when
    // the id is absent from the layout.
    target.tvCheckUpdate = Utils.findRequiredViewAsType(source, R.id.tv_check_update, "field 'tvCheckUpdate'", TextView.class);
    target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_about_school, "method 'onClick'");
    rlAboutSchoolView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onClick'");
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind() fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckUpdate = null;
    target.ivUpdate = null;

    rlAboutSchoolView.setOnClickListener(null);
    rlAboutSchoolView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
  }
}
