/*
 * A RecyclerView adapter over its own list of orders. addItems appends a page, clear empties the
 * list, and updateItem replaces individual orders parsed from JSON. Each row uses the platform
 * two-line list item, with the title on the first line and the status on the second.
 */
package com.weldemex.kuozhi.ui.user.mine.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.bean.order.OrderListItem;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;

import java.util.ArrayList;
import java.util.List;

import utils.GsonUtils;

/**
 * 订单列表：每行是订单标题和状态
 */
public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Owned by the adapter; callers change it only through clear, addItems and updateItem, each of
     * which notifies the view.
     */
    private final List<OrderListItem> mList = new ArrayList<>();

    public MyOrderAdapter(Context context) {
        mContext = context;
    }

    /**
     * 位置不在列表内时是 null
     */
    public OrderListItem getItem(int position) {
        // For a list of 3, getItem(3) and getItem(-1) both return null instead of throwing.
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<OrderListItem> items) {
        // Appends after the existing rows, then redraws the whole list.
        mList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * orderJson 是一个订单的 JSON，替换列表里 id 相同的那一行
     */
    public void updateItem(String orderJson) {
        // The JSON is parsed once and matched against every row by id.
        OrderListItem order = GsonUtils.parseJson(orderJson, OrderListItem.class);
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getId() == order.getId()) {
                // Every row with a matching id is replaced and redrawn alone; when no id matches,
                // the list is left unchanged and nothing is added.
                mList.set(i, order);
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single row type; the holder only wraps the inflated view, and its text views
        // are looked up by their platform ids in onBindViewHolder.
        return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderListItem order = mList.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(order.getTitle());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(order.getStatus());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
