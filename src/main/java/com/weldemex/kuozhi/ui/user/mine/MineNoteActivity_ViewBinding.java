/*
 * Binds the note list and status view of a MineNoteActivity layout to its fields and nulls both on
 * a single unbind.
 */
package com.weldemex.kuozhi.ui.user.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.StatusView;

public class MineNoteActivity_ViewBinding implements Unbinder {
  private MineNoteActivity target;

  public MineNoteActivity_ViewBinding(MineNoteActivity target) {
    // This form searches the activity's window decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public MineNoteActivity_ViewBinding(MineNoteActivity target, View source) {
    this.target = target;

    target.rvNoteList = Utils.findRequiredViewAsType(source, R.id.rv_note_list, "field 'rvNoteList'", RecyclerView.class);
    // Both ids are required; a missing one or a view of the wrong class throws here with the field
    // name.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    MineNoteActivity target = this.target;
    // target doubles as the bound flag, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNoteList = null;
    target.statusView = null;
  }
}
