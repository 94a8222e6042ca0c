/*
 * A notice bar that keeps its laid-out visibility until showNoticeText sets its text and makes it
 * visible.
 */
package com.weldemex.kuozhi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 页面顶部的提示条，如加载失败的原因
 */
public class ESNoticeView extends AppCompatTextView {

    public ESNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNoticeText(String text) {
        setText(text);
        setVisibility(VISIBLE);
    }
}
