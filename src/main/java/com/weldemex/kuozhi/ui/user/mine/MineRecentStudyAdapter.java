/*
 * Shows recently studied courses as a row of fixed-size cover images, each opening its course when
 * tapped. Each row is a plain ImageView wrapped in an EmptyViewHolder, and binding resets it to a
 * default cover before loading the course's large cover through Glide. The list is the caller's
 * own reference, so changes the caller makes appear once it notifies the adapter.
 */
package com.weldemex.kuozhi.ui.user.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.Cover;
import com.weldemex.kuozhi.bean.user.MineRecentStudyBean;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;

import java.util.List;

import utils.ConvertUtils;
import utils.GlideApp;

public class MineRecentStudyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MineRecentStudyBean> mRecentStudyList;

    public MineRecentStudyAdapter(Context context, List<MineRecentStudyBean> list) {
        this.mContext = context;
        this.mRecentStudyList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, and each item is a bare ImageView of 130 by 80 dp.
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ConvertUtils.dp2px(130), ConvertUtils.dp2px(80)));
        return new EmptyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates an ImageView as the item
        // view.
        ImageView imageView = (ImageView) holder.itemView;
        // Cancelling a pending load and resetting to the placeholder first matters because a
        // recycled image view would otherwise get the previous item's cover when this item has none.
        GlideApp.with(mContext).clear(imageView);
        imageView.setImageResource(R.drawable.bg_default_course);
        MineRecentStudyBean mineRecentStudy = mRecentStudyList.get(position);
        // The chain expects every item to have a target and a course; only the cover may be null
        // or have an empty large URL.
        Cover cover = mineRecentStudy.getTarget().getCourse().getCover();
        if (cover != null && !TextUtils.isEmpty(cover.large)) {
            String imageUrl = cover.large;
            imageUrl = imageUrl.replace("public://", WeldemexApp.app.host + "/files/");
            GlideApp.with(mContext).load(imageUrl).into(imageView);
        }

        // The listener is set again on every bind, so a recycled view opens the course of its
        // current item. parseInt throws NumberFormatException when the course id is not a decimal
        // integer.
        imageView.setOnClickListener(v -> CourseProjectActivity.launch(mContext, Integer.parseInt(mineRecentStudy.getTarget().getCourse().getId()), 0));
    }

    @Override
    public int getItemCount() {
        return mRecentStudyList.size();
    }

}
