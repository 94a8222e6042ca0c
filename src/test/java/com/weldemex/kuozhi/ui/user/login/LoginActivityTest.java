/*
 * Covers the sign-in screen against a stub school server, with a caller activity built before each
 * test. Each test reaches the login screen from caller through a status view's login button, a
 * sign-in check or a plugin name, and Screens.open yields the login activity. The test then fills
 * in that activity and submits it. Checks cover the token request, the stored token and login
 * state, the result code, local validation, a rejected password, the mapi_v2 sign-in path and the
 * plugin route.
 */
package com.weldemex.kuozhi.ui.user.login;

import static com.weldemex.kuozhi.module.Calls.siteVersion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.rentelio.app.CustomLoginActivity;
import com.rentelio.app.StartTest;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.setting.Screens;
import com.weldemex.kuozhi.ui.user.login.widget.ESLoginTextSwitch;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.util.core.CoreEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private SchoolServer server;
    private Activity caller;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
        // Each test starts the login screen from this activity.
        caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void statusViewLoginButtonSignsInAndReturns() {
        StartTest.launch(server, "17");
        server.answer("POST", "/api/tokens", "{\"token\":\"t1\",\"user\":{\"id\":8,\"nickname\":\"Ann\"}}");
        // The app theme is applied to the caller before the StatusView is built inside it.
        caller.setTheme(R.style.AppTheme);
        StatusView statusView = new StatusView(caller);
        caller.setContentView(statusView);
        // The no-login state provides the btnAction button that is tapped next.
        statusView.showNoLoginView();
        caller.findViewById(R.id.btnAction).performClick();

        Activity login = Screens.open(caller);
        assertTrue(login instanceof CustomLoginActivity);
        // The account tab starts focused and the mobile field is hidden, so sign-in uses the user
        // name and password fields.
        assertTrue(((ESLoginTextSwitch) login.findViewById(R.id.lts_account)).isFocused());
        assertEquals(View.GONE, login.findViewById(R.id.lts_mobile).getVisibility());
        ((EditText) login.findViewById(R.id.et_username)).setText("ann");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();

        TestSupport.waitFor(login::isFinishing);
        // The credentials go out as an HTTP Basic authorization header on the token request.
        assertEquals("Basic YW5uOnNlY3JldA==", server.last("POST", "/api/tokens").headers.get("authorization"));
        assertEquals("t1", WeldemexApp.app.token);
        assertTrue(UserHelper.isLogin());
        // Success stores the returned token, marks the user as signed in and finishes with
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void emptyFieldsAndWrongPasswordKeepTheScreen() {
        siteVersion(6);
        server.answer("POST", "/api/tokens", 401, "{\"error\":{\"code\":5,\"message\":\"Wrong password\"}}");
        // Nobody is signed in here, so the check returns false.
        assertFalse(UserHelper.isLoginOrTarget(caller));
        Activity login = Screens.open(caller);

        // With both fields empty, the screen toasts a prompt and sends no request at all.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());

        ((EditText) login.findViewById(R.id.et_username)).setText("ann");
        ((EditText) login.findViewById(R.id.et_password)).setText("bad");
        login.findViewById(R.id.btn_login).performClick();
        // The server's error message becomes the toast text.
        TestSupport.waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The failed attempt leaves the app token empty.
        assertEquals("", WeldemexApp.app.token);
    }

    @Test
    public void schoolWithoutSettingsSignsInOnMapiV2() {
        // With null passed here, sign-in posts the user name as _username to /mapi_v2/User/login,
        // and /api/tokens is not called.
        StartTest.launch(server, null);
        server.answer("POST", "/mapi_v2/User/login", "{\"token\":\"t1\",\"user\":{\"id\":8}}");
        // The return value is not checked; the call is made so that the login screen is reached
        // from caller.
        UserHelper.isLoginOrTarget(caller);
        Activity login = Screens.open(caller);
        ((EditText) login.findViewById(R.id.et_username)).setText("ann");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();

        TestSupport.waitFor(login::isFinishing);
        assertEquals("ann", server.last("POST", "/mapi_v2/User/login").params.get("_username"));
        assertNull(server.last("POST", "/api/tokens"));
    }

    @Test
    public void loginPluginNameOpensTheShellLogin() {
        // Running the plugin named LoginActivity opens the custom login screen.
        CoreEngine.create(caller).runNormalPlugin("LoginActivity", caller, null);
        assertTrue(Screens.open(caller) instanceof CustomLoginActivity);
    }
}
