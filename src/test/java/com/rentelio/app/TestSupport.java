package com.rentelio.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the stand-in school server as the app's school, and waiting for the app's
 * background calls while the main looper runs.
 */
public final class TestSupport {

    /**
     * Starts a stand-in school server and points the running app at it.
     */
    public static SchoolServer startSchool() {
        SchoolServer server = SchoolServer.start(null);
        WeldemexApp.app.host = server.url();
        WeldemexApp.app.domain = "127.0.0.1";
        return server;
    }

    /**
     * Runs the main looper until the condition holds, failing after five seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
