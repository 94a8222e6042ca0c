/*
 * Butter Knife binding for ESLoginTextSwitch. The constructor looks up the text and underline
 * views in source and assigns them to the target's fields, and unbind clears those fields again.
 * The one-argument constructor binds against the target view itself.
 */
package com.weldemex.kuozhi.ui.user.login.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

public class ESLoginTextSwitch_ViewBinding implements Unbinder {
  private ESLoginTextSwitch target;

  public ESLoginTextSwitch_ViewBinding(ESLoginTextSwitch target) {
    this(target, target);
  }

  public ESLoginTextSwitch_ViewBinding(ESLoginTextSwitch target, View source) {
    this.target = target;

    // A missing id fails here with the quoted field name in the message.
    target.tvSwitchText = Utils.findRequiredViewAsType(source, R.id.tv_switch_text, "field 'tvSwitchText'", TextView.class);
    target.vSwitchUnderline = Utils.findRequiredView(source, R.id.v_switch_underline, "field 'vSwitchUnderline'");
  }

  @Override
  public void unbind() {
    ESLoginTextSwitch target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwitchText = null;
    target.vSwitchUnderline = null;
  }
}
