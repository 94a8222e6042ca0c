// Stand-in for the com.lzy.safecheck library (not served by a registry): passes when the app is not debuggable and no debugger is attached.
package com.lzy.safecheck.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.lzy.safecheck.ISafeCheck;
import com.lzy.safecheck.TaskEvent;

public class DebugCheckTask implements ISafeCheck {

    private final Context context;

    public DebugCheckTask(Context context) {
        this.context = context;
    }

    @Override
    public TaskEvent check() {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return new TaskEvent("DebugCheckTask", !debuggable && !Debug.isDebuggerConnected());
    }
}
