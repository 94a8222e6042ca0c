/*
 * Gaps for linear and grid RecyclerViews: each item gets a leading gap, and side gaps computed
 * from its column so that every column keeps the same width.
 */
package com.weldemex.kuozhi.ui.widget.recycler.easyrecycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间留出 space 像素的间距（线性和网格布局）；paddingEdgeSide 时两侧也留，paddingStart 时第一行前也留
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    /**
     * Both edges and the first row get space by default.
     */
    private boolean mPaddingEdgeSide = true;
    private boolean mPaddingStart = true;
    /**
     * 头尾视图是否留间距；这里的列表没有头尾视图，只记下调用方的设置
     */
    private boolean mPaddingHeaderFooter = false;

    public SpaceDecoration(int space) {
        mSpace = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        mPaddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        mPaddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        mPaddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position get no offsets.
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Managers other than grids count as one column, and managers that are not linear count as
        // vertical; GridLayoutManager is a LinearLayoutManager, so its orientation is read too.
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        boolean vertical = !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        int column = position % spanCount;
        // 每列两侧的间距加起来相等，各列一样宽
        int before = mPaddingEdgeSide ? mSpace - column * mSpace / spanCount : column * mSpace / spanCount;
        int after = mPaddingEdgeSide ? (column + 1) * mSpace / spanCount : mSpace - (column + 1) * mSpace / spanCount;
        // The first spanCount positions form the first row and skip the leading gap only when
        // paddingStart is off; no trailing gap is added, so nothing follows the last row.
        int lead = position < spanCount && !mPaddingStart ? 0 : mSpace;
        if (vertical) {
            outRect.set(before, lead, after, 0);
        } else {
            // Horizontal lists swap axes: the leading gap goes on the left, and the column gaps go
            // on the top and bottom.
            outRect.set(lead, before, 0, after);
        }
    }
}
