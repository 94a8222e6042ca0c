/*
 * A Dialog subclass that adds no behaviour; each constructor passes its context, theme id or
 * cancel settings straight to Dialog.
 */
package com.weldemex.kuozhi.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class ComplainDlg extends Dialog {
    public ComplainDlg(Context context) {
        super(context);
    }

    public ComplainDlg(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ComplainDlg(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
