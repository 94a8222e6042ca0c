/*
 * Resolves the Intent that the caller started last through the package manager and builds that
 * activity, following an alias's targetActivity to the class it points to.
 */
package com.weldemex.kuozhi.ui.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the screen that the caller's last started Intent reaches, as the manifest resolves it.
 */
public final class Screens {

    public static Activity open(Activity caller) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // resolveActivity returns null when nothing matches, so this only works for Intents the
        // manifest can resolve.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        try {
            // For an activity-alias, name is the alias and targetActivity is the class to build;
            // for a plain activity targetActivity is null.
            Class<?> type = Class.forName(info.targetActivity != null ? info.targetActivity : info.name);
            return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class named in the manifest but missing on the classpath fails the test instead of
            // being skipped.
            throw new AssertionError(e);
        }
    }
}
