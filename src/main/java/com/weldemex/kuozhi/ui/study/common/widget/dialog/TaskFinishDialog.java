/*
 * Packs the event, task and course into the fragment arguments and, on creation, builds an alert
 * whose message is the task title. Only the task is read back when the dialog is built.
 */
package com.weldemex.kuozhi.ui.study.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.bean.study.common.TaskEvent;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;

/**
 * 任务完成对话框：告诉学员哪个任务已完成
 */
public class TaskFinishDialog extends DialogFragment {

    public static TaskFinishDialog newInstance(TaskEvent event, CourseTaskBean task, CourseProject courseProject) {
        // Arguments are kept by the fragment framework, so the values survive the dialog being
        // recreated after a configuration change.
        Bundle args = new Bundle();
        args.putSerializable("task_event", event);
        args.putSerializable("course_task", task);
        args.putSerializable("course_project", courseProject);
        TaskFinishDialog dialog = new TaskFinishDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads the "course_task" key written by newInstance; the task must be present, since its
        // title is dereferenced.
        CourseTaskBean task = (CourseTaskBean) requireArguments().getSerializable("course_task");
        return new AlertDialog.Builder(requireContext())
                .setTitle("恭喜完成任务")
                .setMessage(task.title)
                .setPositiveButton("确定", null)
                .create();
    }
}
