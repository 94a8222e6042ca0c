/*
 * Binds each open-course lesson to its layout: the lesson title from getLessonTitle, and the
 * middle-size cover loaded by Glide with the shared course image options.
 */
package com.weldemex.kuozhi.ui.app.find.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.module.Constants;

import utils.GlideApp;

/**
 * 发现页公开课：封面和课时标题
 */
public class DiscoverOpenCourseItemAdapter extends BaseQuickAdapter<DiscoverItemRes.CourseClassRoom.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    public DiscoverOpenCourseItemAdapter(Context context) {
        super(R.layout.item_discover_open_course);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscoverItemRes.CourseClassRoom.ItemsBean item) {
        holder.setText(R.id.tv_title, item.getLessonTitle());
        // A lesson without a cover gives Glide a null model, so nothing is fetched, and what shows
        // depends on IMAGE_COURSE_OPTION.
        GlideApp.with(mContext).load(item.cover == null ? null : item.cover.middle)
                .apply(Constants.IMAGE_COURSE_OPTION).into((ImageView) holder.getView(R.id.iv_cover));
    }
}
