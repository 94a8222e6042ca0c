/*
 * Robolectric tests of the account-destroy screen opened from settings, against a local
 * SchoolServer that answers the destroy info, validate, apply and cancel requests. open(applied)
 * sets the destroy info, walks from a bare host through settings, and waits until the layout
 * matching the applied flag is visible; that visibility is how each test knows the info has
 * arrived. validate taps the apply button, types the password into the validation dialog, confirms
 * it, waits for the validate request and returns the dialog. setUp also gives the app a token,
 * which the apply request must carry.
 */
package com.weldemex.kuozhi.ui.setting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.app.webview.WebViewDataActivity;
import com.weldemex.kuozhi.ui.setting.Screens;
import com.weldemex.kuozhi.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DestroyAccountActivityTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
        // Read back at the apply check as the x-auth-token header.
        WeldemexApp.app.token = "t1";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * 设置页的“注销帐号”打开注销页，等注销信息到达
     */
    private FragmentActivity open(boolean applied) {
        // The boolean is written straight into the JSON as true or false.
        server.answer("GET", "/api/account/destroy_info", "{\"agreement\":\"<p>注销协议</p>\",\"applied\":" + applied + "}");
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingActivity.launch(caller);
        Activity setting = Screens.open(caller);
        setting.findViewById(R.id.rl_destroy_account).performClick();
        FragmentActivity activity = (FragmentActivity) Screens.open(setting);
        // An applied account shows the applied layout and any other account shows the apply
        // layout; the visibility of that layout signals that the info answer was handled.
        int shown = applied ? R.id.applied_account_destroy_layout : R.id.apply_account_destroy_layout;
        TestSupport.waitFor(() -> activity.findViewById(shown).getVisibility() == View.VISIBLE);
        return activity;
    }

    private DialogFragment validate(FragmentActivity activity, String password) {
        // ButterKnife 的点击防抖在主线程空闲后才放开下一次点击
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_apply_account_destroy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Found by tag only after the looper is idled, since idling runs the transaction that adds
        // the dialog.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("account_validate_dialog");
        ((EditText) dialog.requireView().findViewById(R.id.et_password)).setText(password);
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        // Returning after the validate request lets callers check what followed, for example
        // whether the dialog stays open.
        TestSupport.waitFor(() -> server.last("POST", "/api/account/validate") != null);
        return dialog;
    }

    @Test
    public void agreeGiveReasonValidateAndApply() {
        // Validation answers true, so the apply request follows.
        server.answer("POST", "/api/account/validate", "true");
        server.answer("POST", "/api/account/apply_destroy", "{}");
        FragmentActivity activity = open(false);
        View next = activity.findViewById(R.id.next_step);
        // Next step stays disabled until the agreement box is checked.
        assertFalse(next.isEnabled());
        activity.findViewById(R.id.cb_account_destroy_agreement).performClick();
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_step_2_content).getVisibility());
        // Reason 2's text, 不再使用本应用, is what the apply request sends as reason.
        activity.findViewById(R.id.rb_reason_2).performClick();

        validate(activity, "secret");
        // Waiting for the applied layout covers both the validate and the apply round trips.
        TestSupport.waitFor(() -> activity.findViewById(R.id.applied_account_destroy_layout).getVisibility() == View.VISIBLE);
        assertEquals("secret", server.last("POST", "/api/account/validate").params.get("password"));
        SchoolServer.Request apply = server.last("POST", "/api/account/apply_destroy");
        assertEquals("不再使用本应用", apply.params.get("reason"));
        assertEquals("t1", apply.headers.get("x-auth-token"));
        assertEquals(View.GONE, activity.findViewById(R.id.apply_account_destroy_layout).getVisibility());
    }

    @Test
    public void otherReasonNeedsTextAndWrongPasswordDoesNotApply() {
        // Validation answers false, so no apply request should follow.
        server.answer("POST", "/api/account/validate", "false");
        FragmentActivity activity = open(false);
        // Reason 4 needs typed text. Tapping apply while that text is empty gives the toast below.
        activity.findViewById(R.id.rb_reason_4).performClick();
        activity.findViewById(R.id.btn_apply_account_destroy).performClick();
        assertEquals("请输入您的注销帐号的理由。", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_other_destroy_reason)).setText("换号了");
        // With the reason filled in, the dialog opens and the wrong password is sent.
        DialogFragment dialog = validate(activity, "bad");
        TestSupport.waitFor(() -> "密码错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog stays added after a wrong password, and no apply request is made.
        assertTrue(dialog.isAdded());
        assertNull(server.last("POST", "/api/account/apply_destroy"));
    }

    @Test
    public void agreementLinkShowsTheSchoolsAgreement() {
        FragmentActivity activity = open(false);
        TextView agreement = activity.findViewById(R.id.tv_account_destroy_agreement);
        assertEquals("我已阅读并同意《帐号注销协议》", agreement.getText().toString());
        // The first clickable span in the agreement text is the link that gets tapped.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        links[0].onClick(agreement);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewDataActivity.class.getName(), intent.getComponent().getClassName());
        // The agreement HTML from the destroy-info answer is passed as the content extra.
        assertEquals("<p>注销协议</p>", intent.getStringExtra("content"));
        // Building the web page from that intent shows the link text as its title.
        assertEquals("《帐号注销协议》", Robolectric.buildActivity(WebViewDataActivity.class, intent).setup().get().getTitle());
    }

    @Test
    public void agreementLinkDoesNothingWhenTheInfoFailed() {
        // No destroy info is answered here, so the server replies not found and that error text is
        // toasted.
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingActivity.launch(caller);
        Activity setting = Screens.open(caller);
        setting.findViewById(R.id.rl_destroy_account).performClick();
        Activity activity = Screens.open(setting);
        TestSupport.waitFor(() -> "Not found: GET /api/account/destroy_info".equals(ShadowToast.getTextOfLatestToast()));
        TextView agreement = activity.findViewById(R.id.tv_account_destroy_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void appliedRequestCanBeCancelled() {
        server.answer("POST", "/api/account/cancel_apply", "true");
        FragmentActivity activity = open(true);
        // An already applied account hides the step indicator.
        assertEquals(View.GONE, activity.findViewById(R.id.step_indicator).getVisibility());
        activity.findViewById(R.id.btn_cancel_account_destroy).performClick();
        // After the server accepts the cancel, the screen returns to the apply layout at step 1.
        TestSupport.waitFor(() -> activity.findViewById(R.id.apply_account_destroy_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_step_1_content).getVisibility());
    }
}
