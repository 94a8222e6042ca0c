/*
 * Untitled confirm dialog: init sets the prompt and sends each button's click, with the dialog, to
 * the CallBack, which handles dismissal.
 */
package com.weldemex.kuozhi.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.weldemex.kuozhi.R;

/**
 * 确认对话框：一行提示，确定和取消两个按钮，点击交给 CallBack 处理（含关闭对话框）
 */
public class SureDialog extends Dialog {

    public SureDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sure);
    }

    /**
     * Returns this for chaining with show(); until init runs, the buttons have no click listeners.
     */
    public SureDialog init(String title, CallBack callBack) {
        ((TextView) findViewById(R.id.tv_sure_title)).setText(title);
        findViewById(R.id.tv_sure).setOnClickListener(v -> callBack.onSureClick(v, this));
        findViewById(R.id.tv_sure_cancel).setOnClickListener(v -> callBack.onCancelClick(v, this));
        return this;
    }

    public interface CallBack {
        void onSureClick(View view, Dialog dialog);

        void onCancelClick(View view, Dialog dialog);
    }
}
