/*
 * Draws a copy of the current section's header row over the top of a RecyclerView. It walks back
 * from the first visible item to the nearest header position, binds a new view holder for it and
 * draws it at the top.
 */
package com.weldemex.kuozhi.ui.widget;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 把列表顶部那一行所在分组的标题行钉在列表顶端
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final RecyclerView.Adapter mAdapter;

    /**
     * The type bounds require an adapter that also implements StickyHeaderAdapter, which makes the
     * cast in onDrawOver hold.
     */
    public <A extends RecyclerView.Adapter & StickyHeaderAdapter> StickyHeaderDecoration(A adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Nothing is drawn when the list is empty or shows a different adapter than the one given
        // here.
        if (parent.getChildCount() == 0 || parent.getAdapter() != mAdapter) {
            return;
        }
        int header = parent.getChildAdapterPosition(parent.getChildAt(0));
        // From first visible position 7, with headers at 0 and 5, the loop stops at 5. With no
        // header at or before it, header reaches -1 and nothing is drawn.
        while (header >= 0 && !((StickyHeaderAdapter) mAdapter).isHeader(header)) {
            header--;
        }
        if (header < 0) {
            return;
        }
        RecyclerView.ViewHolder holder = mAdapter.createViewHolder(parent, mAdapter.getItemViewType(header));
        mAdapter.bindViewHolder(holder, header);
        View view = holder.itemView;
        // Measured at the list's full width and its own natural height, then laid out at 0,0 so it
        // draws at the list's top edge.
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(c);
    }

    /**
     * 列表的 adapter 说明哪些行是分组标题
     */
    public interface StickyHeaderAdapter {
        boolean isHeader(int position);
    }
}
