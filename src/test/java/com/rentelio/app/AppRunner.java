package com.rentelio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.ui.app.start.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import jazzyviewpager.JazzyViewPager;

/**
 * The run command's host (README): starts the stand-in school with stubs/data, opens the launcher
 * (or -Dactivity=<class> with -Dextras=key=value,...) under Robolectric, follows each screen the app
 * opens and prints it. Surefire leaves it out of the test run; the run command names it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    private static SchoolServer sServer;

    @BeforeClass
    public static void startSchool() {
        sServer = SchoolServer.start(new File("stubs/data"));
        System.setProperty("rentelio.school.host", sServer.url());
    }

    @AfterClass
    public static void stopSchool() {
        sServer.stop();
    }

    @Test
    public void run() throws Exception {
        Intent intent = new Intent();
        String name = System.getProperty("activity", "com.rentelio.app.KuozhiActivity");
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        for (int screens = 0; name != null && screens < 10; screens++) {
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            Intent next = settle(activity);
            print(activity);
            name = null;
            if (next != null) {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                name = info == null ? null : info.activityInfo.name;
                intent = next;
            }
        }
    }

    /**
     * Lets the screen's calls finish; a splash page is tapped through as a user would.
     */
    private static Intent settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (activity instanceof SplashActivity && i % 10 == 9) {
                JazzyViewPager pager = activity.findViewById(com.weldemex.kuozhi.R.id.viewpager);
                pager.getChildAt(pager.getCurrentItem()).performClick();
            }
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && (activity instanceof SplashActivity || activity.isFinishing())) {
                break;
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder("== screen: " + activity.getClass().getName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog:\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        System.out.print(out);
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
