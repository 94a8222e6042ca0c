/*
 * Binds the friend button of a MineNewsActivity layout to its ibFriend field and clears that field
 * once on unbind.
 */
package com.weldemex.kuozhi.ui.user.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.ESNewIconView;

public class MineNewsActivity_ViewBinding implements Unbinder {
  private MineNewsActivity target;

  public MineNewsActivity_ViewBinding(MineNewsActivity target) {
    // Without an explicit root, the activity's window decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineNewsActivity_ViewBinding(MineNewsActivity target, View source) {
    this.target = target;

    target.ibFriend = Utils.findRequiredViewAsType(source, R.id.ib_friend, "field 'ibFriend'", ESNewIconView.class);
  }

  @Override
  public void unbind() {
    MineNewsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibFriend = null;
  }
}
