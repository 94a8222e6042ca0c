/*
 * Dialog fragment showing the current school host and the app's version name and code, with a
 * confirm button that just closes it.
 */
package com.weldemex.kuozhi.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.AppUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

/**
 * 调试信息：当前学校地址和应用版本
 */
public class DebugOptionDialog extends DialogFragment {

    public void show(FragmentManager manager) {
        // Shown under a fixed tag, so the fragment manager can find it by that name.
        show(manager, "DebugOptionDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("调试信息")
                .setMessage("学校：" + WeldemexApp.app.host + "\n版本：" + AppUtils.getAppVersionName() + " - " + AppUtils.getAppVersionCode())
                .setPositiveButton(R.string.dialog_confirm, null)
                .create();
    }
}
