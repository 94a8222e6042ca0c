/*
 * Binds ClassroomBean rows into the shared study-course layout. Each row gets its title text and
 * its middle-size cover, loaded through Glide with the course image options. LoadMoreModule adds
 * the library's load-more support to this adapter.
 */
package com.weldemex.kuozhi.ui.study.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.module.Constants;

import utils.GlideApp;

/**
 * 我的学习-训练营：封面、标题，右侧更多按钮 ivMenu
 */
public class StudyClassroomListAdapter extends BaseQuickAdapter<ClassroomBean, BaseViewHolder> implements LoadMoreModule {

    public StudyClassroomListAdapter() {
        super(R.layout.item_study_course);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ClassroomBean classroom) {
        holder.setText(R.id.tv_title, classroom.title);
        // A missing cover gives a null model, so Glide shows the options' fallback image instead
        // of failing.
        GlideApp.with(getContext())
                .load(classroom.cover != null ? classroom.cover.middle : null)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into((ImageView) holder.getView(R.id.iv_cover));
    }
}
