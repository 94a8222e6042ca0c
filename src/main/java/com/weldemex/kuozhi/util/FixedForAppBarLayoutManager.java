/*
 * A plain LinearLayoutManager in its default vertical orientation, and the constructor adds
 * nothing of its own.
 */
package com.weldemex.kuozhi.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 放在可折叠 AppBarLayout 下面的竖直列表用的布局管理器
 */
public class FixedForAppBarLayoutManager extends LinearLayoutManager {

    public FixedForAppBarLayoutManager(Context context) {
        super(context);
    }
}
