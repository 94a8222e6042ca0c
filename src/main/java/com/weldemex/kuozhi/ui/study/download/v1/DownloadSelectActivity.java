/*
 * Opened through launch with a course id and a serializable course project. initView sets the
 * toolbar and shows the course set's title taken from the project extra. The course id extra is
 * written but never read in this class, and the main-thread event subscriber is empty.
 */
package com.weldemex.kuozhi.ui.study.download.v1;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择要下载的课时（旧版缓存）：显示打开它的课程计划
 */
public class DownloadSelectActivity extends BaseActivity<IBasePresenter> {

    public static final String COURSE_ID = "courseId";
    public static final String COURSE_PROJECT = "courseProject";

    /**
     * CourseProject travels as a Serializable extra that initView casts back, so both sides must
     * agree on that type.
     */
    public static void launch(Context context, int courseId, CourseProject courseProject) {
        context.startActivity(new Intent(context, DownloadSelectActivity.class)
                .putExtra(COURSE_ID, courseId)
                .putExtra(COURSE_PROJECT, courseProject));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_download_select;
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.download_select_title));
        CourseProject courseProject = (CourseProject) getIntent().getSerializableExtra(COURSE_PROJECT);
        TextView tvCourseTitle = findViewById(R.id.tv_course_title);
        // Requires the screen to be started through launch, so that the project extra and its
        // courseSet are non-null.
        tvCourseTitle.setText(courseProject.courseSet.title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadStatus(MessageEvent event) {
    }
}
