/*
 * A ListView subclass built from layout attributes; it adds no menu behavior of its own.
 */
package com.weldemex.kuozhi.ui.widget.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可侧滑出菜单的列表；这里的列表没有设置菜单，按普通 ListView 显示
 */
public class SwipeMenuListView extends ListView {

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
