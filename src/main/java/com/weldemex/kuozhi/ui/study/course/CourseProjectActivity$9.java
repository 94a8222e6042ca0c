package com.weldemex.kuozhi.ui.study.course;

import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.bean.study.common.TaskEvent;
import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.ui.study.common.helper.TaskFinishActionHelper;
import com.weldemex.kuozhi.ui.study.common.widget.dialog.TaskFinishDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * A finish-action helper tied to one activity and one task.
 */
class CourseProjectActivity$9 extends TaskFinishActionHelper {
  final CourseProjectActivity activity;
  final CourseTaskBean task;

  CourseProjectActivity$9(final CourseProjectActivity activity, final CourseTaskBean bean) {
    super();
    this.activity = activity;
    this.task = bean;
  }

  @Override
  public void onShowFinishDialog(final TaskEvent event) {
    // This event is posted on every call, whether or not the dialog is shown.
    EventBus.getDefault().post(new MessageEvent(this.task, 4));
    // The finish dialog is shown only when the course project's enableFinish is 0.
    if (this.activity.mPresenter.getCourseProject().enableFinish == 0) {
      TaskFinishDialog.newInstance(event, this.task, this.activity.mPresenter.getCourseProject()).show(this.activity.getSupportFragmentManager(), "mTaskFinishDialog");
    }
  }
}
