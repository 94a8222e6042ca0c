/*
 * Classroom tab of my study. The base fragment's list uses StudyClassroomListAdapter, and
 * getListData requests the classroom list. Tapping a row opens ClassroomActivity with that
 * classroom's id.
 */
package com.weldemex.kuozhi.ui.study;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.kuozhi.ui.study.adapter.StudyClassroomListAdapter;
import com.weldemex.kuozhi.ui.study.classroom.ClassroomActivity;

/**
 * 我的学习-训练营（me/classrooms，一次取完）
 */
public class StudyClassroomListFragment extends BaseStudyTypeListFragment<StudyClassroomListAdapter> {

    /**
     * @param isMine 我的学习页（MineStudyActivity）里打开时为 true
     */
    public StudyClassroomListFragment(boolean isMine) {
    }

    @Override
    protected StudyClassroomListAdapter createAdapter() {
        return new StudyClassroomListAdapter();
    }

    @Override
    protected void getListData() {
        getMyStudyClassRoom();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked position indexes the adapter's data directly.
        ClassroomActivity.launch(mContext, mAdapter.getItem(position).id);
    }
}
