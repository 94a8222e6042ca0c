/*
 * Keeps one instance per RecyclerView in a view tag, and its attach listener puts one shared click
 * handler on each row. That handler forwards to whichever OnItemClickListener was set last.
 */
package com.weldemex.kuozhi.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;

/**
 * 给 RecyclerView 的每一行加点击：行视图挂到列表上时设置点击监听，点击时回调行的 adapter 位置
 */
public class ItemClickSupport {

    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Row views are the RecyclerView's direct children, so getChildViewHolder finds their holder,
     * but the position can be NO_POSITION (-1) while adapter updates are waiting for layout.
     */
    private final View.OnClickListener mOnClickListener = v -> {
        if (mOnItemClickListener != null) {
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
            mOnItemClickListener.onItemClicked(mRecyclerView, holder.getAdapterPosition(), v);
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Storing itself under this tag is what lets addTo return the existing instance instead of
        // adding a second attach listener.
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Recycled rows are attached again and get the same listener again, and it
                // replaces any click listener the adapter put on the row's root view.
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    /**
     * 同一个列表只挂一次，再次调用返回已挂上的那个
     */
    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        return support != null ? support : new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
