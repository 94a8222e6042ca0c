/*
 * Keeps its own list of chapter items, filled one at a time through addItem after clearAllItem.
 * One position is marked through the row view's selected state. Clicks go to the listener with the
 * holder's current adapter position. The adapter never changes the selection on a click; its owner
 * must call setSelectItem.
 */
package com.weldemex.kuozhi.ui.study.task.catalog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal strip of chapters above the task list; the selected chapter is marked.
 */
public class CourseTaskHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<CourseItemBean> mItems = new ArrayList<>();
    /**
     * Starts at 0, so the first chapter is marked before any setSelectItem call. Any index is
     * accepted, and one outside the list marks no row.
     */
    private int mSelectPosition;
    private OnItemClickListener mOnItemClickListener;

    public CourseTaskHeaderAdapter(Context context) {
        mContext = context;
    }

    public void clearAllItem() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void addItem(CourseItemBean item) {
        mItems.add(item);
        // Only the new last row is announced, so each append is its own insert notification.
        notifyItemInserted(mItems.size() - 1);
    }

    public void setSelectItem(int position) {
        mSelectPosition = position;
        // Every row is redrawn because both the previously selected row and the newly selected row
        // change.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        view.setPadding(30, 20, 30, 20);
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(mItems.get(position).title);
        // Only the selected state is set, so how the mark looks depends on the view's state-based
        // styling.
        view.setSelected(position == mSelectPosition);
        view.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at click time, so it stays correct after inserts. It can be
                // NO_POSITION (-1) while a layout is pending.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
