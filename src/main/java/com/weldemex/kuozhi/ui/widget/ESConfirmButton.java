/*
 * A confirm button that can only be inflated from layouts, since its one constructor takes
 * attributes.
 */
package com.weldemex.kuozhi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 确认按钮
 */
public class ESConfirmButton extends AppCompatButton {

    public ESConfirmButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
