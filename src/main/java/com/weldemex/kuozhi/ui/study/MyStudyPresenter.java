/*
 * Fetches the lists behind the my-study tabs and passes each result to MyStudyContract.View.
 * Courses and item-bank exercises are paged by the caller's offset, with LIMIT items per request.
 * The view receives that offset and the total so it can append pages and decide whether to load
 * more. Classrooms come from one request, and live courses are answered locally with an empty
 * list. Every method ends by asking the view to dismiss its loading dialog.
 */
package com.weldemex.kuozhi.ui.study;

import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.kuozhi.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.kuozhi.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的学习列表的请求：课程和题库按 offset 分页，每页 10 条；训练营一次取完。每次请求结束都调 dismissLoadingDialog，
 * 由页面决定显示列表还是空页面
 */
public class MyStudyPresenter extends BaseRecyclePresenter<MyStudyContract.View> {

    /**
     * Page size passed as the limit. For example, offset 20 with LIMIT 10 asks for the third page
     * of ten.
     */
    private static final int LIMIT = 10;
    private final MyStudyContract.View mView;

    public MyStudyPresenter(MyStudyContract.View view) {
        mView = view;
    }

    public void getMyStudyCourse(int offset) {
        // The token is read from the app when the request is made, so it reflects the current
        // login.
        new CourseServiceImpl().getMyStudyCourse(offset, LIMIT, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<DataPageResult<StudyCourse>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<StudyCourse> page) {
                        // Passes back the offset this request used, together with the server's
                        // total.
                        mView.showStudyCourse(page.data, offset, page.paging.getTotal());
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }
                });
    }

    public void getMyStudyClassRoom(int offset) {
        // A limit of 1000 fetches all classrooms in a single request. The offset is still passed
        // through unchanged.
        new ClassroomServiceImpl().getMyClassrooms(offset, 1000, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<List<ClassroomBean>>(mSubscriptions) {
                    @Override
                    public void onNext(List<ClassroomBean> list) {
                        mView.showClassRoom(list);
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }
                });
    }

    /**
     * 没有“我的直播课”的接口，列表为空
     */
    public void getMyStudyLiveCourseSet(int offset) {
        // The answer is synchronous, so the view gets the empty list and the dialog dismissal
        // before this method returns.
        mView.showLiveCourse(new ArrayList<>());
        mView.dismissLoadingDialog();
    }

    public void findMyStudyItemBankExercises(int offset) {
        new CourseServiceImpl().getMyStudyItemBankExercises(offset, LIMIT, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<DataPageResult<StudyItemBankExercise>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<StudyItemBankExercise> page) {
                        mView.showItemBankExercisesProject(page.data, offset, page.paging.getTotal());
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }
                });
    }
}
