/*
 * A Toolbar subclass with the code and layout constructors, adding no behavior of its own.
 */
package com.weldemex.kuozhi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * 页面标题栏（layout_toolbar 的根视图，id 为 toolBar）
 */
public class MyToolBar extends Toolbar {

    public MyToolBar(Context context) {
        super(context);
    }

    public MyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
