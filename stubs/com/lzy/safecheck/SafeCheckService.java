// Stand-in for the com.lzy.safecheck library (not served by a registry): runs the queued checks one by one on the caller's thread.
package com.lzy.safecheck;

import com.lzy.safecheck.listener.OnTaskListener;

public class SafeCheckService {

    public static void startCheck(TaskQueue queue, OnTaskListener listener) {
        listener.onStart();
        for (ISafeCheck task : queue.tasks) {
            listener.onTaskEvent(task, task.check());
        }
        listener.onComplete();
    }
}
