/*
 * A dialog fragment where the user enters a password. Cancel forwards to CancelListener, and
 * confirm sends the text to accountPasswordValidate. The reply, or false on any error, goes to
 * ValidateResultListener together with this dialog, and neither path dismisses it. Both listeners
 * are set through the chained setters and must be present before the buttons are tapped, since
 * they are called directly.
 */
package com.weldemex.kuozhi.ui.setting.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

/**
 * 输入登录密码，由学校验证；结果交给 ValidateResultListener，对话框是否关闭由调用方决定
 */
public class AccountValidateDialog extends DialogFragment {

    private CancelListener mCancelListener;
    private ValidateResultListener mValidateResultListener;

    public static AccountValidateDialog newInstance() {
        return new AccountValidateDialog();
    }

    public AccountValidateDialog setCancelListener(CancelListener listener) {
        mCancelListener = listener;
        return this;
    }

    public AccountValidateDialog setValidateResultListener(ValidateResultListener listener) {
        mValidateResultListener = listener;
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_account_validate, container, false);
        EditText etPassword = view.findViewById(R.id.et_password);
        // Cancel only notifies the listener, which decides whether to dismiss the dialog.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> mCancelListener.onCancel(this));
        // The password is sent exactly as typed, with no trimming and no empty check.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> validate(etPassword.getText().toString()));
        return view;
    }

    @SuppressWarnings("unchecked")
    private void validate(String password) {
        // The subscriber uses the no-argument BaseSubscriber constructor, so this request is not
        // added to any shared subscription holder.
        new UserServiceImpl().accountPasswordValidate(password).subscribe(new BaseSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                mValidateResultListener.onResult(AccountValidateDialog.this, success);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // A request error is reported the same way as a wrong password, as false.
                mValidateResultListener.onResult(AccountValidateDialog.this, false);
            }
        });
    }

    public interface CancelListener {
        void onCancel(DialogFragment dialog);
    }

    public interface ValidateResultListener {
        void onResult(DialogFragment dialog, boolean validSuccess);
    }
}
