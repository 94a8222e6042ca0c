/*
 * Shows a bottom-anchored dialog with two choice labels and a cancel label. Tapping a choice
 * dismisses the dialog and passes that label's displayed text to the listener set through the
 * chained setter. Cancel only dismisses. The layout and window styling come from the two overrides
 * of the base dialog fragment, and the view fields are filled by the matching binding class.
 */
package com.weldemex.kuozhi.ui.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.base.standard.BaseDialogFragment;

/**
 * 选择性别弹框
 **/
public class ChooseSexDialog extends BaseDialogFragment {

    @BindView(R.id.tvBoy)
    TextView tvBoy;
    @BindView(R.id.tvGirl)
    TextView tvGirl;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    Unbinder unbinder;

    private String selectValue;

    private OnResultListener mOnResultListener;


    @Override
    protected int layoutId() {
        return R.layout.dialog_choose_sex;
    }

    @Override
    protected void setDialogStyle() {
        // Needs the dialog to exist already, because getDialog() returns null before the fragment
        // creates it.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with full width makes the dialog span the screen edge like a sheet, and
        // the transparent background lets the layout's own shape show instead of the default
        // window frame.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Returns this so calls chain, for example new
     * ChooseSexDialog().setSelect(v).setOnResultListener(l).
     */
    public ChooseSexDialog setSelect(String selectValue) {
        this.selectValue = selectValue;
        return this;
    }

    public ChooseSexDialog setOnResultListener(OnResultListener onResultListener) {
        mOnResultListener = onResultListener;
        return this;
    }


    /**
     * Dismissal is requested before the callback runs, and the value sent is the label's text, so
     * the caller receives exactly what the layout displays.
     */
    @OnClick(R.id.tvBoy)
    public void onTvBoyClicked() {
        dismiss();
        // With no listener set, a choice just closes the dialog.
        if (mOnResultListener != null) {
            mOnResultListener.onResult(tvBoy.getText().toString());
        }
    }

    @OnClick(R.id.tvGirl)
    public void onTvGirlClicked() {
        dismiss();
        if (mOnResultListener != null) {
            mOnResultListener.onResult(tvGirl.getText().toString());
        }
    }

    @OnClick(R.id.tvCancel)
    public void onTvCancelClicked() {
        dismiss();
    }

    /**
     * Receives the chosen label's text; it is never called on cancel.
     */
    public interface OnResultListener {
        void onResult(String value);
    }
}
