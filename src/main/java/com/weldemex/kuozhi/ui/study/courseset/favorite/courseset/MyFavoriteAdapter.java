/*
 * Backs a RecyclerView of favorites. setData copies the caller's items into the adapter's own list
 * and redraws everything. Each bind then fills one row's cover and title from that list and sets
 * its click to open the goods page. The list is only changed through setData.
 */
package com.weldemex.kuozhi.ui.study.courseset.favorite.courseset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.favorite.FavoriteStudy;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;

import java.util.ArrayList;
import java.util.List;

import utils.GlideApp;

/**
 * 收藏列表：每项显示封面和标题，点开其商品页；setData 整体替换
 */
public class MyFavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<FavoriteStudy> mList = new ArrayList<>();

    public MyFavoriteAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<FavoriteStudy> list) {
        // The list is cleared even when the argument is null, so a null input empties the adapter
        // instead of keeping the old rows.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // Every row is redrawn because the old and new lists are never compared.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout. Views inside a row are found by id at bind time rather
        // than cached in the holder.
        return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FavoriteStudy item = mList.get(position);
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        // When the item has no images, null is loaded in place of the middle-size URL, so a
        // recycled row still gets a new request instead of keeping its cover.
        GlideApp.with(mContext)
                .load(item.getImages() != null ? item.getImages().middle : null)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into((ImageView) itemView.findViewById(R.id.iv_cover));
        // The listener is reset on every bind and captures this position's item. The spec id
        // passed is always 0.
        itemView.setOnClickListener(v -> GoodsActivity.launch(mContext, item.getGoodsId(), 0));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
