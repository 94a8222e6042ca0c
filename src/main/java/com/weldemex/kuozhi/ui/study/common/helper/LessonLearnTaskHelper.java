/*
 * Builds, through its Builder, a helper that opens a single task either as an audio transcript
 * page or through the "LessonActivity" plugin. toLearnTask first fetches the course with the
 * stored token, keeps the fetched course in place of any given to the builder, and then calls
 * learnTask with the type of the builder's task. learnTask decides between the two screens and
 * passes the course mode, preview flag and task data along. Requests made here are tracked in one
 * subscription set that unSubscription clears.
 */
package com.weldemex.kuozhi.ui.study.common.helper;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.ui.study.tasks.audio.document.AudioDocumentActivity;
import com.weldemex.kuozhi.util.core.CoreEngine;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import rx.subscriptions.CompositeSubscription;

/**
 * 学习一个课时：取到课程后打开课时学习页（插件 LessonActivity），音频任务打开 AudioDocumentActivity
 */
public class LessonLearnTaskHelper {

    /**
     * Its name() travels as the "course_mode" extra, so renaming a constant changes that value.
     */
    public enum CourseMode {
        open, normal
    }

    private FragmentActivity mActivity;
    private CourseMode mCourseMode;
    /**
     * Defaults to 0 unless setPreview is called; learnTask passes 1 instead whenever login is
     * false.
     */
    private int mPreview;
    private CourseProject mCourseProject;
    private CourseTaskBean mCourseTaskBean;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    private LessonLearnTaskHelper(Builder builder) {
        mActivity = builder.mActivity;
        mCourseMode = builder.mCourseMode;
        mPreview = builder.mPreview;
        mCourseProject = builder.mCourseProject;
        mCourseTaskBean = builder.mCourseTaskBean;
    }

    /**
     * courseId and taskId go to learnTask unchanged; only the course is fetched here.
     */
    public void toLearnTask(int courseId, int taskId) {
        new CourseServiceImpl().getCourse(courseId, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                    @Override
                    public void onNext(CourseProject courseProject) {
                        mCourseProject = courseProject;
                        // With no task given to the builder the type is null, which skips the
                        // audio branch and opens the lesson plugin.
                        learnTask(courseId, taskId, mCourseTaskBean == null ? null : mCourseTaskBean.type,
                                !TextUtils.isEmpty(ApiTokenUtils.getToken()));
                    }
                });
    }

    /**
     * 未登录只能试看；音频任务打开音频文稿页
     */
    public void learnTask(int courseId, int taskId, String type, boolean login) {
        if ("audio".equals(type)) {
            // Example: logged out with a builder preview of 0 still passes 1; logged in passes the
            // builder's value.
            AudioDocumentActivity.launch(mActivity, mCourseTaskBean, login ? mPreview : 1);
            return;
        }
        CoreEngine.create(mActivity).runNormalPlugin("LessonActivity", mActivity, intent -> {
            intent.putExtra("lessonId", taskId);
            intent.putExtra("courseId", courseId);
            intent.putExtra("type", type);
            intent.putExtra("course", mCourseProject);
            intent.putExtra("course_task", mCourseTaskBean);
            intent.putExtra("course_mode", mCourseMode.name());
            intent.putExtra("preview", login ? mPreview : 1);
        });
    }

    /**
     * Unsubscribes every pending request in the set; the set can still take new ones afterward.
     */
    public void unSubscription() {
        mSubscriptions.clear();
    }

    public static class Builder {
        private FragmentActivity mActivity;
        private CourseMode mCourseMode = CourseMode.normal;
        private int mPreview;
        private CourseProject mCourseProject;
        private CourseTaskBean mCourseTaskBean;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public Builder setCourseMode(CourseMode courseMode) {
            mCourseMode = courseMode;
            return this;
        }

        public Builder setPreview(int preview) {
            mPreview = preview;
            return this;
        }

        public Builder setCourseProject(CourseProject courseProject) {
            mCourseProject = courseProject;
            return this;
        }

        public Builder setCourseTaskBean(CourseTaskBean courseTaskBean) {
            mCourseTaskBean = courseTaskBean;
            return this;
        }

        public LessonLearnTaskHelper build() {
            return new LessonLearnTaskHelper(this);
        }
    }
}
