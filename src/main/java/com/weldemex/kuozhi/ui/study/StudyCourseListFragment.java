/*
 * Course tab of my study. The base fragment's list uses StudyCourseListAdapter, and getListData
 * requests the user's courses page by page. Tapping a row opens CourseProjectActivity with that
 * course's id.
 */
package com.weldemex.kuozhi.ui.study;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.kuozhi.ui.study.adapter.StudyCourseListAdapter;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;

/**
 * 我的学习-课程（me/courses，按 offset 分页）
 */
public class StudyCourseListFragment extends BaseStudyTypeListFragment<StudyCourseListAdapter> {

    /**
     * @param isMine 我的学习页（MineStudyActivity）里打开时为 true
     */
    public StudyCourseListFragment(boolean isMine) {
    }

    @Override
    protected StudyCourseListAdapter createAdapter() {
        return new StudyCourseListAdapter();
    }

    @Override
    protected void getListData() {
        getMyStudyCourse();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CourseProjectActivity.launch(mContext, mAdapter.getItem(position).id, 0);
    }
}
