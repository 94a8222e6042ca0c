/*
 * Plays one audio task with MediaPlayer and shows its document text beside the player controls.
 * createPresenter sets mTask from the task extra, and initView, loadData and loadPlayer all read
 * it. loadData asks the presenter for the task, and the results come back through
 * onShowAudioDocument and either play, for MediaPlayer, or loadPlayer, for the cloud player view.
 * Playback starts once the player reports it is prepared. showProgress then keeps the seek bar and
 * time label in step by reposting itself every second while playing, and onDestroy stops that loop
 * and releases both players.
 */
package com.weldemex.kuozhi.ui.study.tasks.audio.document;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.video.player.CourseNormalGSYMediaPlayer;
import com.weldemex.kuozhi.ui.widget.ESNewIconView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 音频任务：显示文稿（没有时显示无文稿），系统播放器播放音频，可暂停、拖动进度、快退快进 15 秒、
 * 切换倍速和单曲循环；学校支持云播放器时音频交给云播放器。课程页打开音频任务时用 launch
 */
public class AudioDocumentActivity extends BaseActivity<AudioDocumentPresenter> implements AudioDocumentContract.View {

    public static final String TASK = "task";
    public static final String PREVIEW = "preview";
    /**
     * Speeds the speed button steps through, in this order; mSpeedIndex starts at 0, so playback
     * begins at 1x, and the tap after 0.75x wraps back to 1x.
     */
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f, 0.75f};
    /**
     * Rewind and fast-forward distance in milliseconds, that is 15 seconds.
     */
    private static final int STEP = 15000;

    TextView tvAudioDocument;
    ScrollView svAudioDocument;
    RelativeLayout rlNoAudioDoc;
    ESNewIconView ivAudioSwitch;
    SeekBar sbControllerProgress;
    TextView tvStartTime;
    TextView tvEndTime;
    ESNewIconView ivPlayMode;
    ESNewIconView ivPlayBack;
    ESNewIconView ivPlayForward;
    ImageView ivPlay;
    TextView tvSpeed;
    RelativeLayout rlAudioControllerPanel;
    RelativeLayout rlAudioPanel;
    TextView ivBack;
    TextView tvTitle;
    TextView tvFinishTask;

    /**
     * Created with the activity and released in onDestroy; the prepared, completion and seek
     * listeners all act on this one instance.
     */
    MediaPlayer mMediaPlayer = new MediaPlayer();
    /**
     * Only the once-a-second progress refresh is posted here, so removing all its callbacks stops
     * that loop.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mSpeedIndex;
    /**
     * Set in createPresenter from the task extra; initView, loadData and loadPlayer read it and
     * need it already set.
     */
    private CourseTaskBean mTask;

    /**
     * @param preview 试看为 1
     */
    public static void launch(Context context, CourseTaskBean task, int preview) {
        context.startActivity(new Intent(context, AudioDocumentActivity.class).putExtra(TASK, task).putExtra(PREVIEW, preview));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_audio_document;
    }

    @Override
    protected AudioDocumentPresenter createPresenter() {
        mTask = (CourseTaskBean) getIntent().getSerializableExtra(TASK);
        // The presenter is built with the task's course id; the task id reaches it later, in
        // loadData.
        return new AudioDocumentPresenter(this, mTask.courseId);
    }

    @Override
    protected void initView() {
        tvTitle.setText(mTask.title);
        ivBack.setOnClickListener(v -> finish());
        mMediaPlayer.setOnPreparedListener(mp -> {
            // The duration in milliseconds becomes the seek bar maximum, so every progress value
            // on the bar is a playback position in milliseconds.
            sbControllerProgress.setMax(mp.getDuration());
            tvEndTime.setText(time(mp.getDuration()));
            // Playback begins as soon as preparation finishes, with no tap needed.
            start();
        });
        // One final refresh: the player is no longer playing, so the play icon is deselected and
        // no further refresh is posted.
        mMediaPlayer.setOnCompletionListener(mp -> showProgress());
        sbControllerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // showProgress also sets the progress, but with fromUser false, so only drags by
                // the user move the player.
                if (fromUser) {
                    mMediaPlayer.seekTo(progress);
                    tvStartTime.setText(time(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void loadData() {
        // enablePlay is always true here; preview is 0 when the extra is missing.
        mPresenter.onLoadAudioDocument(mTask.id, true, getIntent().getIntExtra(PREVIEW, 0));
    }

    @Override
    protected void onDestroy() {
        // Pending refreshes are removed before release, since a posted showProgress would
        // otherwise query the released player.
        mHandler.removeCallbacksAndMessages(null);
        mMediaPlayer.release();
        ((CourseNormalGSYMediaPlayer) findViewById(R.id.media_player)).release();
        super.onDestroy();
    }

    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_audio_switch) {
            rlAudioPanel.setVisibility(rlAudioPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.iv_play) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                showProgress();
            } else {
                start();
            }
        } else if (id == R.id.iv_play_back || id == R.id.iv_play_forward) {
            // 跳转是异步的，进度直接显示目标位置
            int position = Math.max(0, Math.min(mMediaPlayer.getCurrentPosition() + (id == R.id.iv_play_back ? -STEP : STEP), mMediaPlayer.getDuration()));
            // The target is the current position plus or minus STEP, kept within 0 and the
            // duration: at 10 s, rewind gives max(0, -5000) = 0; at 190 s of a 200 s track,
            // forward gives min(205000, 200000) = 200000.
            mMediaPlayer.seekTo(position);
            sbControllerProgress.setProgress(position);
            tvStartTime.setText(time(position));
        } else if (id == R.id.tv_speed) {
            // The index advances modulo the array length, so from 4 (0.75x) it goes to 0; the
            // label joins the float and X, so 1f shows as 1.0X and 1.25f as 1.25X.
            mSpeedIndex = (mSpeedIndex + 1) % SPEEDS.length;
            tvSpeed.setText(SPEEDS[mSpeedIndex] + "X");
            // The new speed is applied to the player only while it is playing; while paused only
            // the label changes.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(SPEEDS[mSpeedIndex]));
            }
        } else if (id == R.id.iv_play_mode) {
            mMediaPlayer.setLooping(!mMediaPlayer.isLooping());
            // The label is read back from the player after the toggle, so it matches the player's
            // looping state.
            ivPlayMode.setText(mMediaPlayer.isLooping() ? "单曲循环" : "顺序播放");
        }
    }

    private void start() {
        mMediaPlayer.start();
        showProgress();
    }

    /**
     * 播放中每秒刷新一次进度
     */
    private void showProgress() {
        // Any pending refresh is cleared first, so the repeated calls from start, pause,
        // completion and the timer itself never leave two refresh chains running.
        mHandler.removeCallbacksAndMessages(null);
        sbControllerProgress.setProgress(mMediaPlayer.getCurrentPosition());
        tvStartTime.setText(time(mMediaPlayer.getCurrentPosition()));
        ivPlay.setSelected(mMediaPlayer.isPlaying());
        if (mMediaPlayer.isPlaying()) {
            // Reposts itself only while playing, so pausing or completion ends the loop after one
            // last update.
            mHandler.postDelayed(this::showProgress, 1000);
        }
    }

    private static String time(int millis) {
        // Whole minutes and the leftover seconds, zero-padded: 125000 ms gives 02:05. Minutes are
        // not folded into hours, so 3725000 ms gives 62:05.
        return String.format(Locale.US, "%02d:%02d", millis / 60000, millis / 1000 % 60);
    }

    @Override
    public void onShowAudioDocument(boolean hasText, String text) {
        svAudioDocument.setVisibility(hasText ? View.VISIBLE : View.GONE);
        rlNoAudioDoc.setVisibility(hasText ? View.GONE : View.VISIBLE);
        if (hasText) {
            // The document text is parsed as HTML before display.
            tvAudioDocument.setText(Html.fromHtml(text));
        }
    }

    @Override
    public void play(String url) {
        try {
            mMediaPlayer.setDataSource(url);
            // Preparation runs asynchronously; the prepared listener set in initView then sizes
            // the bar and starts playback. An IOException from the source shows a toast instead.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            showToast("音频地址无法播放");
        }
    }

    /**
     * 云播放器播放任务的资源号，同课程页的视频任务
     */
    @Override
    public void loadPlayer(String resNo, String token) {
        CourseNormalGSYMediaPlayer player = findViewById(R.id.media_player);
        // The cloud player view is set up with resNo and the task title and started at once;
        // MediaPlayer takes no part in this path.
        player.setUp(resNo, true, mTask.title);
        player.startPlayLogic();
    }

    /**
     * 这个页面不加载课时列表（不调 onLoadTasks）
     */
    @Override
    public void onSaveLessonItems(List<CourseItemBean> lessonItems) {
    }
}
