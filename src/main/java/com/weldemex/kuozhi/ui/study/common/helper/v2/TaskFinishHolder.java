/*
 * One static slot shared by every screen in the process, with clear() resetting it to null.
 */
package com.weldemex.kuozhi.ui.study.common.helper.v2;

import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;

/**
 * 记住正在学习、学完后要标记完成的任务；离开学习页时清掉
 */
public class TaskFinishHolder {

    public static CourseTaskBean sLearningTask;

    public static void clear() {
        sLearningTask = null;
    }
}
