package com.rentelio.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Shared by the tests: the stand-in school server as the app's school, and waiting for the app's
 * background calls while the main looper runs.
 */
public final class TestSupport {

    /**
     * Starts a stand-in school server and points the running app at it. Also lets ButterKnife's
     * bound views take clicks again: a click in an earlier test whose re-enabling post was
     * dropped with that test's main looper would otherwise silence every bound click after it.
     * And forgets the FileProvider roots an earlier test resolved in its own temporary folders.
     */
    public static SchoolServer startSchool() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        SchoolServer server = SchoolServer.start(null);
        WeldemexApp.app.host = server.url();
        WeldemexApp.app.domain = "127.0.0.1";
        return server;
    }

    /**
     * Runs the main looper while answers in flight arrive.
     */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Runs the main looper until the condition holds, failing after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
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
