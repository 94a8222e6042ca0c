/*
 * ButterKnife binding for ClassroomCatalogView. The constructor finds rv_class in the source view
 * and stores it in the target's mRvClass. unbind clears that field and drops the target reference.
 */
package com.weldemex.kuozhi.ui.study.goods.widget.details.catalog.classroom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

public class ClassroomCatalogView_ViewBinding implements Unbinder {
  private ClassroomCatalogView target;

  public ClassroomCatalogView_ViewBinding(ClassroomCatalogView target) {
    // The one-argument form uses the target view itself as the source to search.
    this(target, target);
  }

  public ClassroomCatalogView_ViewBinding(ClassroomCatalogView target, View source) {
    this.target = target;

    // Throws if rv_class is missing or is not a RecyclerView; the error names the field.
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'mRvClass'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassroomCatalogView target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvClass = null;
  }
}
