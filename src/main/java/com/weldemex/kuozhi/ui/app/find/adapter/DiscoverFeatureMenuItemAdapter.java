/*
 * Binds each image-text menu entry to its layout: the title text, and the icon loaded by Glide
 * from the address produced by handleImgUrl. DiscoverAdapter creates one of these adapters per
 * graphic navigation row and handles the clicks.
 */
package com.weldemex.kuozhi.ui.app.find.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;

import utils.GlideApp;

/**
 * 发现页的图文导航：图标和标题
 */
public class DiscoverFeatureMenuItemAdapter extends BaseQuickAdapter<DiscoverItemRes.ImageTextMenuBean, BaseViewHolder> {

    private final Context mContext;

    public DiscoverFeatureMenuItemAdapter(Context context) {
        super(R.layout.item_discover_feature_menu);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscoverItemRes.ImageTextMenuBean item) {
        holder.setText(R.id.tv_title, item.title);
        // Loads through the context given to the constructor, so Glide ties the request to that
        // context's lifecycle rather than the view's.
        GlideApp.with(mContext).load(DiscoverItemRes.handleImgUrl(item.img)).into((ImageView) holder.getView(R.id.iv_icon));
    }
}
