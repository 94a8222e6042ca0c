/*
 * Runs four environment checks (debugger, signing certificate, root and emulator) through
 * SafeCheckService and reports one combined result. Each task event is logged and folded into a
 * single flag with AND, so the callback gets true only if every reported event passed.
 */
package com.weldemex.kuozhi.util;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.kuozhi.module.listener.NormalCallback;
import com.lzy.safecheck.ISafeCheck;
import com.lzy.safecheck.SafeCheckService;
import com.lzy.safecheck.TaskEvent;
import com.lzy.safecheck.TaskQueue;
import com.lzy.safecheck.listener.OnTaskListener;
import com.lzy.safecheck.task.DebugCheckTask;
import com.lzy.safecheck.task.RootCheckTask;
import com.lzy.safecheck.task.SignCheckTask;
import com.lzy.safecheck.task.SimulatorCheckTask;

import utils.AppUtils;

/**
 * 安全检测
 */
public class SafeCheckManager {

    public static void start(FragmentActivity activity, NormalCallback<Boolean> callback) {
        // The expected certificate value is read from the BuildConfig field rightCer. If the
        // lookup returns null, toString throws before any check runs.
        String rightCer = AppUtils.getBuildConfigValue(activity, "rightCer").toString();
        TaskQueue taskQueue = new TaskQueue();
        taskQueue.addTask(new DebugCheckTask(activity));
        taskQueue.addTask(new SignCheckTask(activity, rightCer));
        taskQueue.addTask(new RootCheckTask(activity));
        taskQueue.addTask(new SimulatorCheckTask(activity));
        SafeCheckService.startCheck(taskQueue, new OnTaskListener() {
            // Starts as true, so a run that reports no events counts as passed. One failed event
            // keeps it false for the rest of the run.
            private boolean passed = true;
            @Override
            public void onStart() {
                LogUtils.d("安全检查开始");
            }


            @Override
            public void onTaskEvent(ISafeCheck check, TaskEvent event) {
                LogUtils.d(event.getTag() + " isCheckPass " + event.isCheckPass());
                passed &= event.isCheckPass();
            }

            @Override
            public void onComplete() {
                LogUtils.d("安全检查完成");

                // A null callback is allowed. In that case the outcome is only logged.
                if (callback != null) {
                    callback.success(passed);
                }
            }

        });
    }
}
