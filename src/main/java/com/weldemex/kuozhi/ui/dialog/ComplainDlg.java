/*
 * A Dialog subclass with only a context constructor and no behaviour.
 */
package com.weldemex.kuozhi.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class ComplainDlg extends Dialog {

    public ComplainDlg(Context context) {
        super(context);
    }
}
