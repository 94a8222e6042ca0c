/*
 * Checks the audio lesson player screen, started through launch with a lesson bean and a course
 * that has a large cover. The test finds the media player inside fl_container and confirms it
 * holds the lesson URL and course cover. It then drives playback start, auto-completion and a
 * pause. Finally it recreates the activity and confirms the rebuilt player still has the same
 * lesson URL.
 */
package com.weldemex.kuozhi.ui.study.tasks.audio.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.Cover;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.ui.video.player.CourseNormalGSYMediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerActivityTest {

    @Test
    public void lessonPlaysWithTheCourseCoverAndFollowsTheScreen() {
        LessonItemBean lesson = new LessonItemBean();
        lesson.title = "第一课";
        lesson.mediaUri = "http://school/audio/1.mp3";
        CourseProject course = new CourseProject();
        course.courseSet = new CourseProject.CourseSet();
        course.courseSet.cover = new Cover();
        course.courseSet.cover.large = "http://school/cover.jpg";
        // The intent that launch starts from this caller is read back and used to build the player
        // screen.
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AudioPlayerActivity.launch(caller, lesson, course);

        ActivityController<AudioPlayerActivity> controller = Robolectric.buildActivity(AudioPlayerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        AudioPlayerActivity activity = controller.get();
        assertEquals("第一课", activity.getTitle().toString());
        // The player sits inside the fl_container view, so it is looked up through that container.
        CourseNormalGSYMediaPlayer player = activity.findViewById(R.id.fl_container).findViewById(R.id.media_player);
        assertEquals("http://school/audio/1.mp3", player.url);
        assertEquals("http://school/cover.jpg", player.cover);
        // The player's own back button is hidden on this screen.
        assertEquals(View.GONE, player.getBackButton().getVisibility());

        player.startPlayLogic();
        // Starting an audio lesson turns the cover display on, and completion turns it off again.
        assertTrue(player.audioCoverActive);
        player.callBack.onAutoComplete(player.url);
        assertFalse(player.audioCoverActive);
        // Pausing the activity stops playback as well.
        controller.pause();
        assertFalse(player.playing);

        // 转屏重建后，系统重建的片段仍播放这一课
        controller.recreate();
        // The player must be looked up again, because recreate builds a new activity and view tree
        // and the earlier reference belongs to the destroyed one.
        player = controller.get().findViewById(R.id.fl_container).findViewById(R.id.media_player);
        assertEquals("http://school/audio/1.mp3", player.url);
    }
}
