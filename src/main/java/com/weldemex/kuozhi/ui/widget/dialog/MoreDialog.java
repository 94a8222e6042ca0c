/*
 * Options dialog with move, share and cancel rows. init sets the move label and sends each click,
 * with the dialog itself, to one MoreCallBack method; no click closes the dialog here.
 */
package com.weldemex.kuozhi.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.weldemex.kuozhi.R;

/**
 * 列表条目的更多菜单：退出（文字由 init 指定）、分享、取消，点击交给 MoreCallBack 处理（含关闭对话框）
 */
public class MoreDialog extends Dialog {

    public MoreDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_more);
    }

    /**
     * Call after construction and before the user can click; returns this so it chains with
     * show().
     */
    public MoreDialog init(String moveText, MoreCallBack callBack) {
        TextView tvMove = findViewById(R.id.tv_move);
        tvMove.setText(moveText);
        tvMove.setOnClickListener(v -> callBack.onMoveClick(v, this));
        findViewById(R.id.tv_share).setOnClickListener(v -> callBack.onShareClick(v, this));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> callBack.onCancelClick(v, this));
        return this;
    }

    public interface MoreCallBack {
        void onMoveClick(View view, Dialog dialog);

        void onShareClick(View view, Dialog dialog);

        void onCancelClick(View view, Dialog dialog);
    }
}
