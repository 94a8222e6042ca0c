/*
 * Tests the report screen, reached once from a teacher profile menu and once by a direct Intent.
 * The reasons load from GET /api/Reportf into a radio group, sorted by rorder. A listed reason is
 * sent as its own id and name, while the "other" entry needs typed text. The typed text can be
 * sent with the submit button or the keyboard's send action. The answer's message is toasted.
 */
package com.weldemex.kuozhi.ui.common;

import static com.weldemex.kuozhi.ui.user.teacher.UserInfoActivityTest.click;
import static com.weldemex.kuozhi.ui.user.teacher.UserInfoActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.user.teacher.TeacherMenuActivity;
import com.weldemex.kuozhi.ui.user.teacher.UserInfoActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ComplainActivityTest {

    SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reasons arrive asynchronously, so callers wait until the group has at least one button
     * before reading it.
     */
    static RadioGroup reasons(Activity activity) {
        RadioGroup group = activity.findViewById(R.id.radio_complain_group);
        TestSupport.waitFor(() -> group.getChildCount() > 0);
        return group;
    }

    @Test
    public void reportFromTheProfileMenuSendsTheChosenReason() {
        // Sorted by rorder, the three reasons show in the order 侵权 (1), 广告 (2), 其它 (100), whatever
        // order the server sends them in.
        server.answer("GET", "/api/Reportf", "{\"data\":[{\"id\":\"2\",\"name\":\"广告\",\"rorder\":2},"
                + "{\"id\":\"1\",\"name\":\"其它\",\"rorder\":100},{\"id\":\"3\",\"name\":\"侵权\",\"rorder\":1}]}")
                .answer("POST", "/api/Reportf", "{\"code\":200,\"message\":\"ok\"}");
        // The reported user comes from the profile opened here, and it is sent below as ruserId 7.
        Activity profile = UserInfoActivityTest.openLoadedProfile(server);
        click(profile, R.id.iv_share);
        Activity menu = Robolectric.buildActivity(TeacherMenuActivity.class, next()).setup().get();
        menu.findViewById(R.id.btn_complain).performClick();
        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class, next()).setup().get();

        RadioGroup group = reasons(complain);
        assertEquals(3, group.getChildCount());
        assertEquals("侵权", ((RadioButton) group.getChildAt(0)).getText().toString());
        group.getChildAt(1).performClick();
        // A listed reason keeps the free-text field hidden.
        assertEquals(View.GONE, complain.findViewById(R.id.edit_reason).getVisibility());
        complain.findViewById(R.id.btn_submit).performClick();

        TestSupport.waitFor(() -> "举报内容已提交审核！".equals(ShadowToast.getTextOfLatestToast()));
        SchoolServer.Request sent = server.last("POST", "/api/Reportf");
        // The second button is 广告, so its id "2" is sent and its name becomes the content.
        assertEquals("2", sent.params.get("rtypeId"));
        assertEquals("广告", sent.params.get("rcontent"));
        assertEquals("7", sent.params.get("ruserId"));
        // A code of 200 toasts the success text and closes the screen.
        assertTrue(complain.isFinishing());
    }

    @Test
    public void withoutReasonsTheTypedOtherReasonIsSentAndAnswered() {
        // The reasons request fails, and the report is answered with code 400 and its own message.
        server.answer("GET", "/api/Reportf", 500, "{\"error\":{\"code\":5,\"message\":\"down\"}}")
                .answer("POST", "/api/Reportf", "{\"code\":400,\"message\":\"已举报过\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplainActivity.class).putExtra("ReportUserId", "7");
        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class, intent).setup().get();
        RadioGroup group = reasons(complain);
        // Even without loaded reasons, one button remains; it is sent below with id "1" and
        // reveals the text field.
        assertEquals(1, group.getChildCount());

        complain.findViewById(R.id.btn_submit).performClick();
        // Submitting with nothing chosen toasts the prompt.
        assertEquals("请输入举报理由", ShadowToast.getTextOfLatestToast());
        group.getChildAt(0).performClick();
        EditText reason = complain.findViewById(R.id.edit_reason);
        assertEquals(View.VISIBLE, reason.getVisibility());
        ShadowToast.reset();
        complain.findViewById(R.id.btn_submit).performClick();
        // Choosing the free-text reason but leaving the text empty toasts the same prompt, and no
        // POST is made.
        assertEquals("请输入举报理由", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/api/Reportf"));

        reason.setText("刷屏");
        // The keyboard's send action submits as the button does.
        reason.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A non-200 answer shows the server's message as a toast.
        TestSupport.waitFor(() -> "已举报过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.last("POST", "/api/Reportf").params.get("rtypeId"));
        assertEquals("刷屏", server.last("POST", "/api/Reportf").params.get("rcontent"));
    }
}
