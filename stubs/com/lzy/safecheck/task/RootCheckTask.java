// Stand-in for the com.lzy.safecheck library (not served by a registry): fails on test-keys builds or where an su binary exists.
package com.lzy.safecheck.task;

import android.content.Context;
import android.os.Build;

import com.lzy.safecheck.ISafeCheck;
import com.lzy.safecheck.TaskEvent;

import java.io.File;

public class RootCheckTask implements ISafeCheck {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    public RootCheckTask(Context context) {
    }

    @Override
    public TaskEvent check() {
        boolean rooted = Build.TAGS != null && Build.TAGS.contains("test-keys");
        for (String path : SU_PATHS) {
            rooted |= new File(path).exists();
        }
        return new TaskEvent("RootCheckTask", !rooted);
    }
}
