/*
 * Fills StatusView's five view fields by looking up their ids in a source view. unbind nulls those
 * fields again. It works only once, because the target is cleared first.
 */
package com.weldemex.kuozhi.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

public class StatusView_ViewBinding implements Unbinder {
  private StatusView target;

  /**
   * Uses the view itself as the lookup source, which fits a view that binds its own inflated
   * children.
   */
  public StatusView_ViewBinding(StatusView target) {
    this(target, target);
  }

  public StatusView_ViewBinding(StatusView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", AppCompatButton.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StatusView target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.ivContent = null;
    target.tvContent = null;
    target.btnAction = null;
    target.flLoading = null;
  }
}
