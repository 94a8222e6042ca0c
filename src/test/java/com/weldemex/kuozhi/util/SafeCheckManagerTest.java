/*
 * A Robolectric test of the security checks run when the app's start activity is built. It gives
 * the app package a made-up signature and builds KuozhiActivity. It then reads the log to see that
 * each of the four checks logged its result, that the completion message comes after the last
 * check, and that the splash action was started. Finally it calls SafeCheckManager.start directly
 * and expects the callback to report failure.
 */
package com.weldemex.kuozhi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.rentelio.app.KuozhiActivity;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.ui.app.start.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SafeCheckManagerTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theStartRunsTheFourChecksLogsEachAndGoesOn() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.rentelio.app");
        // The sign check rejects this signature, as its logged result shows.
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        // Clearing first keeps log lines from earlier setup out of the search.
        ShadowLog.clear();

        KuozhiActivity start = Robolectric.buildActivity(KuozhiActivity.class).setup().get();

        String log = ShadowLog.getLogs().stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        assertTrue(log.contains("DebugCheckTask isCheckPass true"));
        assertTrue(log.contains("SignCheckTask isCheckPass false"));
        assertTrue(log.contains("RootCheckTask isCheckPass true"));
        assertTrue(log.contains("SimulatorCheckTask isCheckPass false"));
        // The completion line must come after the simulator check's line.
        assertTrue(log.indexOf("安全检查完成") > log.indexOf("SimulatorCheckTask"));
        assertEquals(SplashActivity.ACTION, shadowOf(start).getNextStartedActivity().getAction());

        // 有一项未通过：检测报告未通过
        Boolean[] passed = new Boolean[1];
        // A one-slot array holds the result because a lambda can only write to an effectively
        // final variable. The assertion right after shows the callback has already run by the time
        // start returns.
        SafeCheckManager.start(start, p -> passed[0] = p);
        assertEquals(Boolean.FALSE, passed[0]);
    }
}
