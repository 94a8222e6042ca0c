/*
 * Binds MineCouponFragment's list and status view from the fragment's inflated view and clears
 * them on unbind. It has only the two-argument constructor, so the caller must supply that source
 * view; unbinding nulls the stored target first, so a second call throws IllegalStateException.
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

public class MineCouponFragment_ViewBinding implements Unbinder {
  private MineCouponFragment target;

  @UiThread
  public MineCouponFragment_ViewBinding(MineCouponFragment target, View source) {
    this.target = target;

    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
    target.statusView = null;
  }
}
