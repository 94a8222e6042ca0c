/*
 * Both members are empty, so an instance that is not subclassed does nothing when a task finishes.
 */
package com.weldemex.kuozhi.ui.study.common.helper;

import com.weldemex.kuozhi.bean.study.common.TaskEvent;

/**
 * 任务完成后的动作，学习页按需覆盖 onShowFinishDialog（例如弹出完成对话框）
 */
public class TaskFinishActionHelper {

    public TaskFinishActionHelper() {
    }

    public void onShowFinishDialog(TaskEvent event) {
    }
}
