/*
 * Finds the required media player view under the given root and stores it in the fragment's
 * mediaPlayer field, throwing if it is missing or of another type. unbind clears that field and
 * target, and throws if called a second time.
 */
package com.weldemex.kuozhi.ui.study.tasks.audio.document;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.video.player.CourseNormalGSYMediaPlayer;

public class AudioPlayerFragment_ViewBinding implements Unbinder {
  private AudioPlayerFragment target;

  public AudioPlayerFragment_ViewBinding(AudioPlayerFragment target, View source) {
    this.target = target;

    target.mediaPlayer = Utils.findRequiredViewAsType(source, R.id.media_player, "field 'mediaPlayer'", CourseNormalGSYMediaPlayer.class);
  }

  @Override
  public void unbind() {
    AudioPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaPlayer = null;
  }
}
