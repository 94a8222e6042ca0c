/*
 * Wires DestroyAccountActivity to its layout in ButterKnife style. The constructor looks up each
 * bound view by id and assigns it to the activity's field. The next-step, apply and cancel buttons
 * get debouncing listeners that forward to the activity's onClick. unbind() nulls every field,
 * removes the three listeners and refuses to run twice.
 */
package com.weldemex.kuozhi.ui.setting.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.ESConfirmButton;

public class DestroyAccountActivity_ViewBinding implements Unbinder {
  private DestroyAccountActivity target;

  /**
   * nextStepView, btnApplyAccountDestroyView and btnCancelAccountDestroyView keep the three
   * buttons so unbind() can remove their listeners.
   */
  private View nextStepView;

  private View btnApplyAccountDestroyView;

  private View btnCancelAccountDestroyView;

  public DestroyAccountActivity_ViewBinding(DestroyAccountActivity target) {
    // Every id is looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DestroyAccountActivity_ViewBinding(final DestroyAccountActivity target, View source) {
    this.target = target;

    View view;
    // These two layouts are bound as plain View, so no type check is made for them.
    target.mApplyLayout = Utils.findRequiredView(source, R.id.apply_account_destroy_layout, "field 'mApplyLayout'");
    target.mAppliedLayout = Utils.findRequiredView(source, R.id.applied_account_destroy_layout, "field 'mAppliedLayout'");
    target.mLlStep1 = Utils.findRequiredViewAsType(source, R.id.ll_step_1_content, "field 'mLlStep1'", LinearLayout.class);
    target.mLlStep2 = Utils.findRequiredViewAsType(source, R.id.ll_step_2_content, "field 'mLlStep2'", LinearLayout.class);
    // The view is found once and used both for the typed field and for the click listener; the
    // text names both so a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'mBtnNextStep' and method 'onClick'");
    // castView throws IllegalStateException if the view with this id is not an ESConfirmButton.
    target.mBtnNextStep = Utils.castView(view, R.id.next_step, "field 'mBtnNextStep'", ESConfirmButton.class);
    nextStepView = view;
    // Debouncing drops a rapid repeat tap, so one double tap moves the step forward only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check; either failure throws with
    // the field name in its text.
    target.mCbAccountDestroyAgreement = Utils.findRequiredViewAsType(source, R.id.cb_account_destroy_agreement, "field 'mCbAccountDestroyAgreement'", AppCompatCheckBox.class);
    target.mTvAccountDestroyAgreement = Utils.findRequiredViewAsType(source, R.id.tv_account_destroy_agreement, "field 'mTvAccountDestroyAgreement'", TextView.class);
    target.mRgAccountDestroyReason = Utils.findRequiredViewAsType(source, R.id.rg_account_destroy_reason, "field 'mRgAccountDestroyReason'", RadioGroup.class);
    target.mEtOtherAccountDestroyReason = Utils.findRequiredViewAsType(source, R.id.et_other_destroy_reason, "field 'mEtOtherAccountDestroyReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_apply_account_destroy, "field 'mBtnApplyAccountDestroy' and method 'onClick'");
    target.mBtnApplyAccountDestroy = Utils.castView(view, R.id.btn_apply_account_destroy, "field 'mBtnApplyAccountDestroy'", Button.class);
    btnApplyAccountDestroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_account_destroy, "field 'mBtnCancelAccountDestroy' and method 'onClick'");
    target.mBtnCancelAccountDestroy = Utils.castView(view, R.id.btn_cancel_account_destroy, "field 'mBtnCancelAccountDestroy'", Button.class);
    btnCancelAccountDestroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DestroyAccountActivity target = this.target;
    // Clearing target first makes any later unbind() throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops them from keeping the destroyed view tree reachable.
    target.mApplyLayout = null;
    target.mAppliedLayout = null;
    target.mLlStep1 = null;
    target.mLlStep2 = null;
    target.mBtnNextStep = null;
    target.mCbAccountDestroyAgreement = null;
    target.mTvAccountDestroyAgreement = null;
    target.mRgAccountDestroyReason = null;
    target.mEtOtherAccountDestroyReason = null;
    target.mBtnApplyAccountDestroy = null;
    target.mBtnCancelAccountDestroy = null;

    // Listeners are removed as well, because each one holds the activity as its target.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    btnApplyAccountDestroyView.setOnClickListener(null);
    btnApplyAccountDestroyView = null;
    btnCancelAccountDestroyView.setOnClickListener(null);
    btnCancelAccountDestroyView = null;
  }
}
