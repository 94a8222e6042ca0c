/*
 * Dialog fragment that shows the terms and privacy text with agree and disagree buttons. Each
 * button passes this fragment to its optional listener. The listener setters return the fragment
 * so calls can be chained. The outside-touch flag is applied only when the dialog is built.
 */
package com.weldemex.kuozhi.ui.app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.R;

/**
 * 用户协议与隐私政策弹窗：同意或不同意由调用方处理
 */
public class PolicyAndServiceDialog extends DialogFragment {

    /**
     * Read only in onCreateDialog, so it has to be set before the dialog is shown.
     */
    private boolean mCanceledOnTouchOutside = true;
    /**
     * Listeners are plain fields, not arguments, so a fragment rebuilt after a configuration
     * change has none and its buttons just close the dialog.
     */
    private DialogButtonClickListener mConfirmListener;
    private DialogButtonClickListener mCancelListener;

    public static PolicyAndServiceDialog newInstance() {
        return new PolicyAndServiceDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.policy_title)
                .setMessage(R.string.policy_content)
                .setPositiveButton(R.string.policy_agree, (d, which) -> {
                    // Without a listener the button only dismisses the dialog.
                    if (mConfirmListener != null) {
                        mConfirmListener.onClick(this);
                    }
                })
                .setNegativeButton(R.string.policy_disagree, (d, which) -> {
                    if (mCancelListener != null) {
                        mCancelListener.onClick(this);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        return dialog;
    }

    /**
     * Unlike the listener setters, this one returns nothing and cannot be chained.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    public PolicyAndServiceDialog setConfirmListener(DialogButtonClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    public PolicyAndServiceDialog setCancelListener(DialogButtonClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public interface DialogButtonClickListener {
        void onClick(DialogFragment dialog);
    }
}
