package com.weldemex.kuozhi.ui.study.course;

import com.weldemex.kuozhi.bean.study.common.TaskEvent;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.task.CloudTaskResourceBean;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.IBaseView;

import java.util.List;

/**
 * Contract between the course learning screen and its presenter.
 */
public class CourseProjectContract {
    interface View extends IBaseView {
        /**
         * latestTask is the task the learner goes on with, or null when the course has none.
         */
        void showCourseProject(CourseProject project, List<CourseItemBean> items, CourseTaskBean latestTask);

        void showLoadView(boolean isShow);

        void showJoined(boolean joined);

        void showFavorite(boolean favorite);

        /**
         * Fills the question list panel; an empty list shows its empty text.
         */
        void showTextList(List<String> texts);

        void showNote(String content, List<String> notes);

        void playMedia(CourseTaskBean task, CloudTaskResourceBean resource);

        void onTaskFinished(CourseTaskBean task, TaskEvent event);
    }

    interface Presenter extends IBasePresenter {
        CourseProject getCourseProject();

        void favorite(boolean add);

        void join();

        void leave();

        void createReview(int rating, String content);

        void getQuestionMarkers(CourseTaskBean task);

        void getReviews();

        void getNote(CourseTaskBean task);

        void saveNote(CourseTaskBean task, String content, boolean share);

        void playTask(CourseTaskBean task);

        void finishTask(CourseTaskBean task);
    }
}
