/*
 * Binds StudyCourse rows into the shared study-course layout. Each row is titled from its course
 * set, and the cover is the course set's middle-size image loaded with the course image options.
 */
package com.weldemex.kuozhi.ui.study.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.module.Constants;

import utils.GlideApp;

/**
 * 我的学习-课程：封面、课程名（计划名不为空时接在后面），右侧更多按钮 ivMenu
 */
public class StudyCourseListAdapter extends BaseQuickAdapter<StudyCourse, BaseViewHolder> implements LoadMoreModule {

    public StudyCourseListAdapter() {
        super(R.layout.item_study_course);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StudyCourse course) {
        // The plan title is appended after a dash only when it is neither null nor empty. Course
        // set A with plan B shows "A-B"; with an empty plan it shows just "A".
        holder.setText(R.id.tv_title, course.courseSet.title + (course.title == null || course.title.isEmpty() ? "" : "-" + course.title));
        GlideApp.with(getContext())
                .load(course.courseSet.cover != null ? course.courseSet.cover.middle : null)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into((ImageView) holder.getView(R.id.iv_cover));
    }
}
