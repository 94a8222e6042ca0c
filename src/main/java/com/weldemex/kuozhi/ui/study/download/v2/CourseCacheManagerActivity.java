/*
 * Started by toActivity with a course id and a classroom flag. initView only sets the toolbar.
 * loadData fetches the course by id with the app's token and, on success, writes the course set's
 * title into the layout. The classroom flag is stored but never read here, and a failed fetch
 * leaves the title unset.
 */
package com.weldemex.kuozhi.ui.study.download.v2;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

/**
 * 课程缓存管理（新版缓存）：按课程 id 取课程并显示
 */
public class CourseCacheManagerActivity extends BaseActivity<IBasePresenter> {

    public static final String COURSE_ID = "courseId";
    public static final String IS_CLASSROOM = "isClassroom";

    public static void toActivity(Context context, int courseId, boolean isClassroom) {
        context.startActivity(new Intent(context, CourseCacheManagerActivity.class)
                .putExtra(COURSE_ID, courseId)
                .putExtra(IS_CLASSROOM, isClassroom));
    }

    @Override
    protected int layoutId() {
        // Uses the same layout as DownloadSelectActivity, which provides tv_course_title.
        return R.layout.activity_download_select;
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.course_cache_title));
    }

    @Override
    protected void loadData() {
        // A missing course id extra falls back to 0, and that 0 is still sent to the service.
        new CourseServiceImpl().getCourse(getIntent().getIntExtra(COURSE_ID, 0), WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                    @Override
                    public void onNext(CourseProject courseProject) {
                        // The title view is found when the response arrives rather than cached in
                        // initView.
                        TextView tvCourseTitle = findViewById(R.id.tv_course_title);
                        tvCourseTitle.setText(courseProject.courseSet.title);
                    }
                });
    }
}
