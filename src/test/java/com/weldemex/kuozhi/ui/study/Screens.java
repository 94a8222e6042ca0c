/*
 * Test helper that opens study screens: launch runs a caller's launch from a throwaway host, next
 * takes the Intent it started, and open builds the activity that Intent resolves to.
 */
package com.weldemex.kuozhi.ui.study;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/**
 * Opens screens the way the app does: a caller's launch runs from a host screen, and the started
 * Intent is resolved through the manifest.
 */
public final class Screens {

    public static <T extends Activity> T launch(Consumer<Activity> launcher) {
        // The launcher starts its screen from a plain, set-up Activity, and the started Intent is
        // then taken from the application.
        launcher.accept(Robolectric.buildActivity(Activity.class).setup().get());
        return open(next());
    }

    public static Intent next() {
        // Takes the next queued start from the application shadow, or null when none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        assertNotNull(intent);
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        try {
            // An activity-alias entry names its real class in targetActivity, so that class is
            // built instead of the alias.
            Class<?> screen = Class.forName(info.targetActivity != null ? info.targetActivity : info.name);
            return (T) Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class named in the manifest that cannot be loaded fails the test as an assertion.
            throw new AssertionError(e);
        }
    }
}
