/*
 * Connects the layout of an AudioDocumentActivity to that activity's view fields and forwards taps
 * on six controls to its single onClick. Construction resolves every id under a root view, failing
 * at the first missing or mistyped view. It records each clickable view separately so its listener
 * can be removed later. unbind clears the activity's fields, then detaches those listeners. It
 * works once per instance, and a repeat call throws IllegalStateException.
 */
package com.weldemex.kuozhi.ui.study.tasks.audio.document;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.ESNewIconView;

public class AudioDocumentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Nulling it in unbind marks the bindings as cleared.
   */
  private AudioDocumentActivity target;

  /**
   * These references are kept apart from the activity's fields because unbind nulls those fields
   * before it removes listeners.
   */
  private View audioSwitchView;

  private View playModeView;

  private View playBackView;

  private View playForwardView;

  private View playView;

  private View speedView;

  /**
   * Searches from the window's decor view, so the content view must already be set. Otherwise
   * every required lookup fails.
   */
  public AudioDocumentActivity_ViewBinding(AudioDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted strings only label the field in the exception thrown when a view is missing or has
   * another class. Lookups run in order, so an exception leaves the earlier fields bound and the
   * later ones untouched.
   */
  public AudioDocumentActivity_ViewBinding(final AudioDocumentActivity target, View source) {
    this.target = target;

    View view;
    target.tvAudioDocument = Utils.findRequiredViewAsType(source, R.id.tv_audio_document, "field 'tvAudioDocument'", TextView.class);
    target.svAudioDocument = Utils.findRequiredViewAsType(source, R.id.sv_audio_document, "field 'svAudioDocument'", ScrollView.class);
    target.rlNoAudioDoc = Utils.findRequiredViewAsType(source, R.id.rl_no_audio_doc, "field 'rlNoAudioDoc'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once, cast to its field type,
    // and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_audio_switch, "field 'ivAudioSwitch' and method 'onClick'");
    target.ivAudioSwitch = Utils.castView(view, R.id.iv_audio_switch, "field 'ivAudioSwitch'", ESNewIconView.class);
    audioSwitchView = view;
    // Every debounced listener here calls target.onClick with the tapped view. That method has to
    // branch on the view, and taps landing too close together after the first are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sbControllerProgress = Utils.findRequiredViewAsType(source, R.id.sb_controller_progress, "field 'sbControllerProgress'", SeekBar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_mode, "field 'ivPlayMode' and method 'onClick'");
    target.ivPlayMode = Utils.castView(view, R.id.iv_play_mode, "field 'ivPlayMode'", ESNewIconView.class);
    playModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_back, "field 'ivPlayBack' and method 'onClick'");
    target.ivPlayBack = Utils.castView(view, R.id.iv_play_back, "field 'ivPlayBack'", ESNewIconView.class);
    playBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_forward, "field 'ivPlayForward' and method 'onClick'");
    target.ivPlayForward = Utils.castView(view, R.id.iv_play_forward, "field 'ivPlayForward'", ESNewIconView.class);
    playForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    // The play control is cast to ImageView, while the neighbouring icons use ESNewIconView.
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onClick'");
    // The speed label is a TextView that also takes clicks.
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlAudioControllerPanel = Utils.findRequiredViewAsType(source, R.id.rl_audio_controller_panel, "field 'rlAudioControllerPanel'", RelativeLayout.class);
    target.rlAudioPanel = Utils.findRequiredViewAsType(source, R.id.rl_audio_panel, "field 'rlAudioPanel'", RelativeLayout.class);
    // ivBack is typed as TextView and is not given a listener by this binding.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFinishTask = Utils.findRequiredViewAsType(source, R.id.tv_finish_task, "field 'tvFinishTask'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking and nulling this.target first makes a second unbind fail with the explicit exception.
    AudioDocumentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAudioDocument = null;
    target.svAudioDocument = null;
    target.rlNoAudioDoc = null;
    target.ivAudioSwitch = null;
    target.sbControllerProgress = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivPlayMode = null;
    target.ivPlayBack = null;
    target.ivPlayForward = null;
    target.ivPlay = null;
    target.tvSpeed = null;
    target.rlAudioControllerPanel = null;
    target.rlAudioPanel = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvFinishTask = null;

    // Setting the listeners to null breaks each view's link to the activity through the anonymous
    // listener.
    audioSwitchView.setOnClickListener(null);
    audioSwitchView = null;
    playModeView.setOnClickListener(null);
    playModeView = null;
    playBackView.setOnClickListener(null);
    playBackView = null;
    playForwardView.setOnClickListener(null);
    playForwardView = null;
    playView.setOnClickListener(null);
    playView = null;
    speedView.setOnClickListener(null);
    speedView = null;
  }
}
