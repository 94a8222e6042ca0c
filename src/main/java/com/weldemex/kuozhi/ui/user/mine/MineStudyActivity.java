/*
 * Shows one of the user's study lists in a single activity: the integer 'type' extra from the
 * launching intent picks a toolbar title and which list fragment is added to fl_container, matched
 * against the three type constants below.
 */
package com.weldemex.kuozhi.ui.user.mine;

import androidx.fragment.app.FragmentTransaction;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.study.StudyClassroomListFragment;
import com.weldemex.kuozhi.ui.study.StudyCourseListFragment;
import com.weldemex.kuozhi.ui.study.StudyItemBankExercisesListFragment;

/**
 * @描述： 我的学习页面：包含课程，训练营和题库
 */

public class MineStudyActivity extends BaseActivity {

    public final static int COURSE_TYPE = 0;

    public final static int CLASSROOM_TYPE = 1;

    public final static int STUDY_ITEM_BANK_TYPE = 2;

    @Override
    protected int layoutId() {
        return R.layout.activity_mine_study;
    }

    @Override
    protected void initView() {
        super.initView();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The extras bundle and its 'type' int are read directly. A value that matches none of the
        // cases calls no initToolBar and adds no fragment, so the container stays empty.
        int type = getIntent().getExtras().getInt("type");
        switch (type) {
            case COURSE_TYPE:
                initToolBar("我的学习-课程");
                transaction.add(R.id.fl_container, new StudyCourseListFragment(true))
                        .commit();
                break;
            case CLASSROOM_TYPE:
                initToolBar("我的学习-训练营");
                transaction.add(R.id.fl_container, new StudyClassroomListFragment(true))
                        .commit();
                break;
            case STUDY_ITEM_BANK_TYPE:
                initToolBar("我的学习-题库");
                transaction.add(R.id.fl_container, new StudyItemBankExercisesListFragment(true))
                        .commit();
                break;
        }
    }
}
