/*
 * A frame layer with a centered spinner that covers its content; showing and hiding toggle the
 * whole layer, and a click anywhere on it goes to the reload listener.
 */
package com.weldemex.kuozhi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 盖在内容上的加载层：加载时显示转圈并挡住内容，加载完隐藏；点击加载层重新加载
 */
public class ESContentLoadingLayout extends FrameLayout {

    public ESContentLoadingLayout(Context context) {
        this(context, null);
    }

    public ESContentLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The spinner is added in code, so layouts need not supply one; the one-argument
        // constructor also reaches this, with null attributes.
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoading() {
        setVisibility(VISIBLE);
    }

    public void hideLoading() {
        setVisibility(GONE);
    }

    public void setReloadClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
