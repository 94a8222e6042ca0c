// Stand-in for the com.lzy.safecheck library (not served by a registry): hears the start, each result and the end.
package com.lzy.safecheck.listener;

import com.lzy.safecheck.ISafeCheck;
import com.lzy.safecheck.TaskEvent;

public interface OnTaskListener {

    void onStart();

    void onTaskEvent(ISafeCheck check, TaskEvent event);

    void onComplete();
}
