// Stand-in for the app's GSY video player view (the GSY player and its renderer can't be had or run on the JVM): it records what it is asked to play.
package com.weldemex.kuozhi.ui.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * Holds the url, cover and callback it was given; startPlayLogic reports the media prepared.
 */
public class CourseNormalGSYMediaPlayer extends FrameLayout {

    public String url;
    public String cover;
    public boolean playing;
    public boolean audioCoverActive;
    public GSYSampleCallBack callBack;
    private final TextView mTitle;
    private final ImageView mBack;
    private final ImageView mFullscreen;

    public CourseNormalGSYMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        mBack = new ImageView(context);
        mFullscreen = new ImageView(context);
    }

    public TextView getTitleTextView() {
        return mTitle;
    }

    public ImageView getBackButton() {
        return mBack;
    }

    public ImageView getFullscreenButton() {
        return mFullscreen;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        mTitle.setText(title);
        return true;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void updateAudioCoverViewStatus(boolean active) {
        audioCoverActive = active;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void startPlayLogic() {
        playing = true;
        if (callBack != null) {
            callBack.onPrepared(url);
        }
    }

    public void onVideoResume() {
    }

    public void onVideoPause() {
        playing = false;
    }

    public void release() {
        playing = false;
    }
}
