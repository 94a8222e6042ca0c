// Stand-in for GSYVideoPlayer's GSYSampleCallBack (the GSY player library is not served by Maven Central).
package com.shuyu.gsyvideoplayer.listener;

/**
 * Player events with empty defaults; a screen overrides the ones it follows.
 */
public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onClickStop(String url, Object... objects) {
    }

    public void onClickResume(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }
}
