package com.rentelio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.util.CompatibleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jazzyviewpager.JazzyViewPager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private SchoolServer mServer;

    @Before
    public void setUp() {
        mServer = TestSupport.startSchool();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void launcherBindsTokenThenSplashPagesLeadToMainPageWithPolicyGate() {
        mServer.answer("GET", "/api/mobileschools/token", "{\"token\":\"school-token-1\"}");
        KuozhiActivity start = Robolectric.buildActivity(KuozhiActivity.class).setup().get();
        TestSupport.waitFor(() -> mServer.last("GET", "/api/mobileschools/token") != null);
        TestSupport.waitFor(() -> "school-token-1".equals(savedApiToken()));

        CustomSplashActivity splash = (CustomSplashActivity) follow(start);
        JazzyViewPager pager = splash.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(JazzyViewPager.TransitionEffect.Standard, pager.getTransitionEffect());
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            assertNull(shadowOf(splash).peekNextStartedActivity());
            pager.getChildAt(i).performClick();
        }

        CustomDefaultPageActivity main = (CustomDefaultPageActivity) follow(splash);
        AlertDialog dialog = policyDialog(main);
        assertFalse(policyFragment(main).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> policyFragment(main) == null);
        assertTrue(new SchoolServiceImpl().isAgreeShowPolicy());
        assertFalse(main.isFinishing());

        CustomDefaultPageActivity again = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        assertNull(policyFragment(again));
    }

    @Test
    public void emptyTokenIsNotSavedAndDecliningThePolicyClosesTheMainPage() {
        mServer.answer("GET", "/api/mobileschools/token", "{\"token\":\"\"}");
        Robolectric.buildActivity(KuozhiActivity.class).setup();
        TestSupport.waitFor(() -> mServer.last("GET", "/api/mobileschools/token") != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(savedApiToken());

        CustomDefaultPageActivity main = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        policyDialog(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(main::isFinishing);
        assertFalse(new SchoolServiceImpl().isAgreeShowPolicy());
    }

    @Test
    public void startSavesTheSiteOnlyWhenTheSchoolAnswersItsSettings() {
        launch(mServer, null);
        assertNull(new SchoolServiceImpl().getCurrentSchool());
        assertFalse(CompatibleUtils.isSupportVersion(6));

        launch(mServer, "17");
        assertEquals("types[0]=site&types[1]=mobile", mServer.last("GET", "/api/settings").query);
        assertTrue(CompatibleUtils.isSupportVersion(17));
        assertFalse(CompatibleUtils.isSupportVersion(18));
    }

    /**
     * Starts the app from the launcher against a school whose settings say this
     * appDiscoveryVersion (null: it answers them with 404), until the start has its answer.
     */
    public static void launch(SchoolServer server, String version) {
        if (version != null) {
            server.answer("GET", "/api/settings", "{\"site\":{\"url\":\"" + server.url()
                    + "\"},\"mobile\":{\"appDiscoveryVersion\":\"" + version + "\"}}");
        }
        follow(Robolectric.buildActivity(KuozhiActivity.class).setup().get());
        TestSupport.waitFor(() -> server.last("GET", "/api/settings") != null
                && (version == null || new SchoolServiceImpl().getCurrentSchool() != null));
        TestSupport.idleFor(100);
    }

    private static String savedApiToken() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("api_token", Context.MODE_PRIVATE)
                .getString("apiToken", null);
    }

    private static DialogFragment policyFragment(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("showUpgrade");
    }

    private static AlertDialog policyDialog(FragmentActivity activity) {
        TestSupport.waitFor(() -> policyFragment(activity) != null && policyFragment(activity).getDialog() != null);
        AlertDialog dialog = (AlertDialog) policyFragment(activity).getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Opens the screen that the activity started, as the system would resolve its Intent.
     */
    static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        try {
            return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
