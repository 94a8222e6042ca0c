/*
 * An AppBarLayout subclass with the code and layout constructors; collapsing and offsets come from
 * AppBarLayout itself.
 */
package com.weldemex.kuozhi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 可随内容折叠的 AppBarLayout，页面用它监听折叠偏移、展开或收起
 */
public class ScrollableAppBarLayout extends AppBarLayout {

    public ScrollableAppBarLayout(Context context) {
        super(context);
    }

    public ScrollableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
