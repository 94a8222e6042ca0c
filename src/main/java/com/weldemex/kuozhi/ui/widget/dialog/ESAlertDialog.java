/*
 * Alert dialog fragment whose texts travel in its arguments bundle, which newInstance builds.
 * Message gravity, outside-touch cancel and button listeners are set on the instance through
 * chained setters. onCreateView reads gravity and outside-touch cancel when it builds the layout,
 * so those setters take effect only if called before the dialog is shown. Each button goes through
 * onButtonClick, which either dismisses the dialog or leaves closing to the listener.
 */
package com.weldemex.kuozhi.ui.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.R;

/**
 * 提示对话框：标题、内容、确定和取消按钮；没给监听时点按钮只关闭对话框，取消文字为空时不显示取消按钮
 */
public class ESAlertDialog extends DialogFragment {

    /**
     * Argument keys for the four texts stored by newInstance and read in onCreateView.
     */
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String CONFIRM = "confirm";
    private static final String CANCEL = "cancel";

    private int mMessageGravity = Gravity.CENTER;
    /**
     * These settings live only on the instance and are not saved in the arguments, so a dialog
     * re-created by the system gets the defaults and no listeners.
     */
    private boolean mCanceledOnTouchOutside;
    private DialogButtonClickListener mConfirmListener;
    private DialogButtonClickListener mCancelListener;

    /**
     * Texts go into the arguments bundle; a null or empty title or cancel text hides that view
     * later.
     */
    public static ESAlertDialog newInstance(String title, String message, String confirm, String cancel) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(CONFIRM, confirm);
        args.putString(CANCEL, cancel);
        ESAlertDialog dialog = new ESAlertDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public ESAlertDialog setMessageGravity(int gravity) {
        mMessageGravity = gravity;
        return this;
    }

    public ESAlertDialog setConfirmListener(DialogButtonClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    public ESAlertDialog setCancelListener(DialogButtonClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public ESAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog's own title bar is removed because the layout carries its own title view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        View view = inflater.inflate(R.layout.dialog_es_alert, container, false);
        Bundle args = requireArguments();
        TextView tvTitle = view.findViewById(R.id.tv_alert_title);
        tvTitle.setText(args.getString(TITLE));
        // An empty title hides the title row; an empty cancel text below hides the cancel button
        // the same way, leaving only confirm.
        tvTitle.setVisibility(TextUtils.isEmpty(args.getString(TITLE)) ? View.GONE : View.VISIBLE);
        TextView tvMessage = view.findViewById(R.id.tv_alert_message);
        tvMessage.setText(args.getString(MESSAGE));
        tvMessage.setGravity(mMessageGravity);
        TextView tvConfirm = view.findViewById(R.id.tv_alert_confirm);
        tvConfirm.setText(args.getString(CONFIRM));
        // Listeners are read at click time, so a listener set after the view is built still
        // applies.
        tvConfirm.setOnClickListener(v -> onButtonClick(mConfirmListener));
        TextView tvCancel = view.findViewById(R.id.tv_alert_cancel);
        tvCancel.setText(args.getString(CANCEL));
        tvCancel.setVisibility(TextUtils.isEmpty(args.getString(CANCEL)) ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(v -> onButtonClick(mCancelListener));
        return view;
    }

    /**
     * With no listener the button only closes the dialog; with one, closing is the listener's job,
     * since it receives this dialog.
     */
    private void onButtonClick(DialogButtonClickListener listener) {
        if (listener == null) {
            dismiss();
        } else {
            listener.onClick(this);
        }
    }

    public interface DialogButtonClickListener {
        void onClick(DialogFragment dialog);
    }
}
