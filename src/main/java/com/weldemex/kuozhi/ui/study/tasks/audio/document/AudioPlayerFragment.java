/*
 * Plays one lesson's audio in a media player view, hiding the player's title, back and fullscreen
 * controls and showing the course cover. The lesson and course go both into fields and into the
 * arguments bundle. loadData reads them back from the arguments, so it also works when the system
 * re-creates the fragment with the empty constructor. A callback turns the player's audio cover
 * status on when playback is prepared or resumed and off on stop or completion. onResume and
 * onPause forward the lifecycle to the player.
 */
package com.weldemex.kuozhi.ui.study.tasks.audio.document;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.ui.video.player.CourseNormalGSYMediaPlayer;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class AudioPlayerFragment extends BaseFragment {
    private LessonItemBean lessonItemBean;
    private CourseProject courseProject;
    /**
     * Keys shared with AudioPlayerActivity for both the intent extras and the fragment arguments.
     */
    public static final String LESSON_ITEM = "lesson_item";
    public static final String COURSE = "course";

    @BindView(R.id.media_player)
    CourseNormalGSYMediaPlayer mediaPlayer;

    /**
     * The system re-creates the fragment through this constructor; the data comes back from its
     * arguments.
     */
    public AudioPlayerFragment() {
    }

    /**
     * Storing the bundle here lets the data survive re-creation. The field values are replaced by
     * loadData anyway.
     */
    public AudioPlayerFragment(LessonItemBean lessonItemBean, CourseProject course) {
        this.lessonItemBean = lessonItemBean;
        this.courseProject = course;
        Bundle args = new Bundle();
        args.putSerializable(LESSON_ITEM, lessonItemBean);
        args.putSerializable(COURSE, course);
        setArguments(args);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_audio_player;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Reads from the arguments rather than the fields, because after re-creation only the
        // arguments are restored.
        lessonItemBean = (LessonItemBean) getArguments().getSerializable(LESSON_ITEM);
        courseProject = (CourseProject) getArguments().getSerializable(COURSE);
        mediaPlayer.getTitleTextView().setVisibility(View.GONE);
        mediaPlayer.getBackButton().setVisibility(View.GONE);
        mediaPlayer.getFullscreenButton().setVisibility(View.GONE);
        mediaPlayer.setIsTouchWiget(true);
        mediaPlayer.setUp(lessonItemBean.mediaUri,
                true, "");
        // The course must carry courseSet with a cover, since the large image is read without
        // checks.
        mediaPlayer.setCover(courseProject.courseSet.cover.large);
        mediaPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // Only onPrepared calls the superclass; the other three overrides just set the
                // cover status.
                super.onPrepared(url, objects);
                mediaPlayer.updateAudioCoverViewStatus(true);
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                mediaPlayer.updateAudioCoverViewStatus(false);
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                mediaPlayer.updateAudioCoverViewStatus(true);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                mediaPlayer.updateAudioCoverViewStatus(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps playback in step with the fragment lifecycle, so the player pauses when the screen
        // leaves the foreground.
        mediaPlayer.onVideoResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mediaPlayer.onVideoPause();
    }
}
