/*
 * Drives the review-writing screen with Robolectric against a stub school server that starts
 * before each test and stops after it. Each test builds the screen from an intent carrying target
 * id 12 and a target type. It then taps star views and the submit button, and inspects the POST
 * the server recorded, the latest toast and the activity's result. One test covers a successful
 * submit; the other covers a submit blocked by a missing rating and then a server error.
 */
package com.weldemex.kuozhi.ui.study.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.user.mine.MineTest;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateReviewActivityTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
        // Signs in as user 8 with no roles before any screen is built.
        MineTest.signIn("{\"id\":8,\"roles\":[]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * 课程页评价按钮发出的 Intent：评价对象的 id 和类型
     */
    private CreateReviewActivity open(String type) {
        Intent intent = new Intent(WeldemexApp.app, CreateReviewActivity.class)
                .putExtra(ReviewActivity.EXTRA_TARGET_ID, 12)
                .putExtra(ReviewActivity.EXTRA_TARGET_TYPE, type);
        return Robolectric.buildActivity(CreateReviewActivity.class, intent).setup().get();
    }

    @Test
    public void starsAndTextPostTheReviewAndFinishWithResult() {
        server.answer("POST", "/api/review", "{\"id\":3}");
        CreateReviewActivity activity = open("classroom");
        // The title follows the target type: for "classroom" it asks whether the user is satisfied
        // with this training camp.
        assertEquals("您对这个训练营满意吗？", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        LinearLayout stars = activity.findViewById(R.id.layout_star);
        // Star children are zero-based, so tapping child 3 picks the fourth star; the POST below
        // therefore carries rating "4", and child 4, the fifth star, keeps the disabled colour.
        stars.getChildAt(3).performClick();
        assertEquals(activity.getColor(R.color.secondary2_color), ((TextView) stars.getChildAt(3)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.disabled_hint_color), ((TextView) stars.getChildAt(4)).getCurrentTextColor());
        ((EditText) activity.findViewById(R.id.et_review)).setText("讲得清楚");
        activity.findViewById(R.id.tv_sure).performClick();

        // The submit completes asynchronously, so the test polls until the screen is finishing
        // before it reads the recorded request.
        TestSupport.waitFor(activity::isFinishing);
        SchoolServer.Request sent = server.last("POST", "/api/review");
        assertEquals("classroom", sent.params.get("targetType"));
        assertEquals("12", sent.params.get("targetId"));
        assertEquals("讲得清楚", sent.params.get("content"));
        assertEquals("4", sent.params.get("rating"));
        assertEquals("t1", sent.headers.get("x-auth-token"));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(CreateReviewActivity.REVIEW_RESULT, shadowOf(activity).getResultCode());
    }

    @Test
    public void missingStarsOrTextAndServerErrorKeepTheScreen() {
        // The error answer is queued up front but must not be reached until a star has been
        // chosen.
        server.answer("POST", "/api/review", 500, "{\"error\":{\"code\":1,\"message\":\"x\"}}");
        CreateReviewActivity activity = open("course");
        ((EditText) activity.findViewById(R.id.et_review)).setText("好");
        activity.findViewById(R.id.tv_sure).performClick();
        // Text without a rating is rejected locally: the tip toast shows and no POST is recorded.
        assertEquals(activity.getString(R.string.item_bank_exercise_review_empty_tips), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/api/review"));
        // Drains pending main-looper work so the first toast has settled before the second submit.
        shadowOf(Looper.getMainLooper()).idle();

        ((LinearLayout) activity.findViewById(R.id.layout_star)).getChildAt(0).performClick();
        // With one star chosen the submit goes out and gets the queued 500 answer.
        activity.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitFor(() -> "评价失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed submit the screen stays open instead of finishing.
        assertFalse(activity.isFinishing());
        assertTrue(server.last("POST", "/api/review") != null);
    }
}
