/*
 * Package-private callbacks that a study list screen implements. Course and item-bank pages arrive
 * with the request offset and the server's total. Live courses and classrooms arrive as whole
 * lists.
 */
package com.weldemex.kuozhi.ui.study;

import com.weldemex.kuozhi.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.bean.study.courseset.Study;
import com.weldemex.kuozhi.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.kuozhi.ui.base.IBaseView;

import java.util.List;

interface MyStudyContract {

    interface View extends IBaseView {

        void showStudyCourse(List<StudyCourse> courses, int offset, int total);

        void showLiveCourse(List<Study> studyList);

        void showClassRoom(List<ClassroomBean> list);

        void showItemBankExercisesProject(List<StudyItemBankExercise> studies, int offset, int total);
    }
}
