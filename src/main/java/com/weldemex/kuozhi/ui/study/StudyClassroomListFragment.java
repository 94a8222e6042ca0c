package com.weldemex.kuozhi.ui.study;

import com.weldemex.kuozhi.ui.study.adapter.StudyClassroomListAdapter;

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
}
