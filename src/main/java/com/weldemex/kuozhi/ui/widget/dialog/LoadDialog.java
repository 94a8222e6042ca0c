/*
 * Untitled loading dialog, built only through create, that shows the dialog_load layout with a
 * message line.
 */
package com.weldemex.kuozhi.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.weldemex.kuozhi.R;

/**
 * 加载中的对话框：转圈加一行提示文字
 */
public class LoadDialog extends Dialog {

    private final TextView mMessageView;

    private LoadDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_load);
        // Looked up right after setContentView, so setMessage can change the text at any time.
        mMessageView = findViewById(R.id.tv_load_message);
    }

    public static LoadDialog create(Context context) {
        return new LoadDialog(context);
    }

    public void setMessage(String message) {
        mMessageView.setText(message);
    }
}
