/*
 * A plain ViewHolder with no cached child views; it only wraps the item view it is given.
 */
package com.weldemex.kuozhi.ui.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 不持有子视图的 ViewHolder，绑定时由 adapter 自己从 itemView 查找
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
