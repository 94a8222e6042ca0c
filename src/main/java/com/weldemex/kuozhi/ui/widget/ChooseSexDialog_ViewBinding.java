/*
 * Connects ChooseSexDialog's three text view fields to views found by id in a source view tree,
 * and routes each view's clicks to the matching handler method. unbind reverses this by clearing
 * the dialog's fields, detaching the click listeners and dropping every held reference. Because
 * unbind nulls the target first, it can succeed only once per binding.
 */
package com.weldemex.kuozhi.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

public class ChooseSexDialog_ViewBinding implements Unbinder {
  private ChooseSexDialog target;

  /**
   * Each clicked view is held so that unbind can detach its click listener later.
   */
  private View tvBoyView;
  private View tvGirlView;
  private View tvCancelView;

  public ChooseSexDialog_ViewBinding(ChooseSexDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tvBoy, "field 'tvBoy' and method 'onTvBoyClicked'");
    target.tvBoy = Utils.castView(view, R.id.tvBoy, "field 'tvBoy'", TextView.class);
    tvBoyView = view;
    // The debouncing listener suppresses a click arriving right after another, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvBoyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGirl, "field 'tvGirl' and method 'onTvGirlClicked'");
    target.tvGirl = Utils.castView(view, R.id.tvGirl, "field 'tvGirl'", TextView.class);
    tvGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvGirlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onTvCancelClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSexDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBoy = null;
    target.tvGirl = null;
    target.tvCancel = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // dialog.
    tvBoyView.setOnClickListener(null);
    tvBoyView = null;
    tvGirlView.setOnClickListener(null);
    tvGirlView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
