// Stand-in for the com.lzy.safecheck library (not served by a registry): fails when the build reports an emulator.
package com.lzy.safecheck.task;

import android.content.Context;
import android.os.Build;

import com.lzy.safecheck.ISafeCheck;
import com.lzy.safecheck.TaskEvent;

public class SimulatorCheckTask implements ISafeCheck {

    public SimulatorCheckTask(Context context) {
    }

    @Override
    public TaskEvent check() {
        String build = (Build.FINGERPRINT + " " + Build.MODEL + " " + Build.PRODUCT + " " + Build.HARDWARE).toLowerCase();
        boolean emulator = build.contains("generic") || build.contains("emulator") || build.contains("sdk_gphone")
                || build.contains("goldfish") || build.contains("ranchu") || build.contains("robolectric");
        return new TaskEvent("SimulatorCheckTask", !emulator);
    }
}
