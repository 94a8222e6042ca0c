/*
 * Tests the audio-with-transcript task screen in both of its entry classes, against a stub server
 * that answers the media request for course 5, task 9. The open helper builds a task bean and
 * calls the chosen class's launch from a caller activity. It then checks that the started intent
 * targets that class and builds the screen from the intent. ShadowMediaPlayer is given a duration
 * for each URL, so playback, time labels and seek buttons follow the main looper's clock. Tests
 * cover the transcript and controls, a missing transcript, preview mode and a load error.
 */
package com.weldemex.kuozhi.ui.study.tasks.audio.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.ui.user.mine.MineTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudioDocumentActivityTest {

    /**
     * Media request path for course 5, task 9, the ids that open sets on the task.
     */
    private static final String MEDIA = "/api/courses/5/task_media/9";
    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
        MineTest.signIn("{\"id\":8,\"roles\":[]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * 课程页打开音频任务：任务和试看标记
     */
    private AudioDocumentActivity open(boolean second, int preview) {
        CourseTaskBean task = new CourseTaskBean();
        task.id = 9;
        task.courseId = 5;
        task.title = "听力一";
        // launch starts the screen from this activity, and the started intent is read back from
        // its shadow.
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        if (second) {
            AudioDocumentActivity2.launch(caller, task, preview);
        } else {
            AudioDocumentActivity.launch(caller, task, preview);
        }
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Both screens are AudioDocumentActivity types, so one return type serves either choice.
        Class<? extends AudioDocumentActivity> screen = second ? AudioDocumentActivity2.class : AudioDocumentActivity.class;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void transcriptShowsAndTheAudioPlaysWithItsControls() {
        // The transcript arrives as HTML, and the view is expected to show only its text.
        server.answer("GET", MEDIA, "{\"media\":{\"hasText\":true,\"text\":\"<b>第一段</b>\",\"url\":\"http://school/a.mp3\"}}");
        // MediaInfo(60000, 0) is a 60 s clip with no preparation delay, which is why the end label
        // reads 01:00.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://school/a.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioDocumentActivity activity = open(false, 0);
        // Playback starts by itself once the media is loaded, with no tap on play.
        TestSupport.waitFor(() -> activity.mMediaPlayer.isPlaying());
        assertEquals("听力一", text(activity, R.id.tv_title));
        assertEquals("第一段", text(activity, R.id.tv_audio_document));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_audio_doc).getVisibility());
        assertEquals("01:00", text(activity, R.id.tv_end_time));
        assertEquals("t1", server.last("GET", MEDIA).headers.get("x-auth-token"));

        // Advancing 20.5 s of clock moves playback to 20500 ms, and the start label shows whole
        // seconds, 00:20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20500));
        assertEquals("00:20", text(activity, R.id.tv_start_time));
        // Tapping play while the clip is playing pauses it.
        activity.findViewById(R.id.iv_play).performClick();
        assertFalse(activity.mMediaPlayer.isPlaying());
        click(activity, R.id.iv_play_back);
        // Going back from 20500 ms lands on 5500 ms, a 15 s step; going forward then returns to
        // 20500 ms, shown again as 00:20.
        assertEquals(5500, activity.mMediaPlayer.getCurrentPosition());
        click(activity, R.id.iv_play_forward);
        assertEquals("00:20", text(activity, R.id.tv_start_time));
        click(activity, R.id.tv_speed);
        assertEquals("1.25X", text(activity, R.id.tv_speed));
        click(activity, R.id.iv_play_mode);
        // The mode button turns on looping in the player and relabels itself as single-track loop.
        assertTrue(activity.mMediaPlayer.isLooping());
        assertEquals("单曲循环", text(activity, R.id.iv_play_mode));
        click(activity, R.id.iv_audio_switch);
        // The switch hides the audio panel but stays visible itself, so a second tap can restore
        // the panel.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_audio_panel).getVisibility());
        assertTrue(activity.findViewById(R.id.iv_audio_switch).isShown());
        click(activity, R.id.iv_audio_switch);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_audio_panel).getVisibility());
    }

    /**
     * 连点之间让防抖的按钮重新可点
     */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        // The second idle lets work posted by the click run before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutTranscriptShowsTheNoDocumentView() {
        server.answer("GET", MEDIA, "{\"media\":{\"hasText\":false,\"url\":\"http://school/b.mp3\"}}");
        // A 1 s clip is enough, because only the no-transcript view is checked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://school/b.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioDocumentActivity activity = open(true, 0);
        // open(true, …) goes through AudioDocumentActivity2's launch, so the built screen is that
        // subclass.
        assertTrue(activity instanceof AudioDocumentActivity2);
        TestSupport.waitFor(() -> activity.findViewById(R.id.rl_no_audio_doc).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.sv_audio_document).getVisibility());
    }

    @Test
    public void previewLoadsNoTranscript() {
        // With preview set to 1, the screen is expected not to fetch the media at all.
        open(false, 1);
        // One second of looper time gives any request the chance to go out before the test checks
        // that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(server.last("GET", MEDIA));
    }

    @Test
    public void loadErrorToastsItsMessage() {
        server.answer("GET", MEDIA, 500, "{\"error\":{\"code\":1,\"message\":\"无权限\"}}");
        open(false, 0);
        // The toast joins a fixed prefix with the message from the server's error body.
        TestSupport.waitFor(() -> "获取音频文档出错 - 无权限".equals(ShadowToast.getTextOfLatestToast()));
    }
}
