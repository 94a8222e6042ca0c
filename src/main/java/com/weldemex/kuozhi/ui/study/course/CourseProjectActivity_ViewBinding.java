/*
 * Connects the views of the course screen's layout to the fields of CourseProjectActivity and
 * routes their taps to the activity's two click handlers, onClick and onFloatingMenuEvents. The
 * constructor looks up every view by resource id, casts it to the field's type where the field
 * needs one, and attaches debouncing click listeners. It also keeps its own reference to each
 * clickable view, so unbind can detach the listeners after the activity's fields are cleared.
 * Calls must run in this order: construct once after the layout is inflated, then call unbind
 * exactly once. A second unbind throws.
 */
package com.weldemex.kuozhi.ui.study.course;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.study.course.widget.CourseMenuButton;
import com.weldemex.kuozhi.ui.study.course.widget.WatermarkView;
import com.weldemex.kuozhi.ui.video.player.CourseNormalGSYMediaPlayer;
import com.weldemex.kuozhi.ui.widget.ESContentLoadingLayout;
import com.weldemex.kuozhi.ui.widget.ESNewIconView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Follows ButterKnife's generated binding pattern. One instance serves one activity instance, and
 * calling unbind releases the link between that activity and its views.
 */
public class CourseProjectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. unbind sets it to null, and that null is how it detects
   * a repeated call.
   */
  private CourseProjectActivity target;

  /**
   * Each View field from here down to menuInfoView holds a view that received a click listener.
   * Several of these views, such as ll_evaluation or tv_join, have no matching field on the
   * activity, so these references are the only way unbind can reach them.
   */
  private View iconDocView;

  private View iconMoreView;

  private View floatingButtonView;

  private View questionButtonView;

  private View discussButtonView;

  private View rateButtonView;

  private View questionMarkerView;

  private View closeEditView;

  private View sureView;

  private View noteView;

  private View saveNoteView;

  private View shareView;

  private View consultLayoutNotJoinView;

  private View favoriteNotJoinView;

  private View evaluationView;

  private View questionView;

  private View favoriteView;

  private View consultView;

  private View joinView;

  private View closeMenuView;

  private View menuShareView;

  private View menuInfoView;

  /**
   * This convenience constructor binds against the window's decor view, which spans the whole
   * activity hierarchy. setContentView must have run first, or the required lookups below fail.
   */
  public CourseProjectActivity_ViewBinding(CourseProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter is the root searched for every id. Passing a narrower root works only if
   * all the ids listed here are inside it.
   */
  public CourseProjectActivity_ViewBinding(final CourseProjectActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view. It carries the view from lookup,
    // through the optional cast, to the saved reference and the listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text only labels that error message, for example "field 'ivCourseCover'" when
    // iv_course_cover is missing.
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.flTaskContainer = Utils.findRequiredViewAsType(source, R.id.task_container, "field 'flTaskContainer'", FrameLayout.class);
    target.tvLatestTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_latest_task_title, "field 'tvLatestTaskTitle'", TextView.class);
    target.tvImmediateLearn = Utils.findRequiredViewAsType(source, R.id.tv_immediate_learn, "field 'tvImmediateLearn'", TextView.class);
    target.mPlayLayout = Utils.findRequiredViewAsType(source, R.id.rl_play_layout, "field 'mPlayLayout'", RelativeLayout.class);
    target.rlLiveReplaysPanel = Utils.findRequiredViewAsType(source, R.id.rl_live_replays_panel, "field 'rlLiveReplaysPanel'", RelativeLayout.class);
    target.llLiveReplaysSelect = Utils.findRequiredViewAsType(source, R.id.ll_live_replays_select, "field 'llLiveReplaysSelect'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ESNewIconView.class);
    target.tvFinishTask = Utils.findRequiredViewAsType(source, R.id.tv_finish_task, "field 'tvFinishTask'", TextView.class);
    target.iconAudioMode = Utils.findRequiredViewAsType(source, R.id.icon_audio, "field 'iconAudioMode'", ESNewIconView.class);
    // For views that are both fields and click targets, the view is found once uncast. It is cast
    // for the field, stored for unbind, and then given its listener, so the field and the listener
    // refer to the same object.
    view = Utils.findRequiredView(source, R.id.icon_doc, "field 'iconDoc' and method 'onClick'");
    target.iconDoc = Utils.castView(view, R.id.icon_doc, "field 'iconDoc'", ESNewIconView.class);
    iconDocView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before its posted
    // re-enable runs, so a fast double tap reaches target.onClick once. The anonymous class
    // captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_more, "field 'iconMore' and method 'onClick'");
    target.iconMore = Utils.castView(view, R.id.icon_more, "field 'iconMore'", ESNewIconView.class);
    iconMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to flVideoContainer the lookups only assign fields and attach no listeners, so
    // unbind needs no saved references for these views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlTask = Utils.findRequiredViewAsType(source, R.id.tl_task, "field 'tlTask'", TabLayout.class);
    // line, and viewSkeleton further down, use findRequiredView with no cast because their fields
    // are plain View. Any view class in the layout satisfies them.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
    target.flFragmentsLayout = Utils.findRequiredViewAsType(source, R.id.layout_fragments, "field 'flFragmentsLayout'", FrameLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.es_loading, "field 'loading'", ESContentLoadingLayout.class);
    target.viewSkeleton = Utils.findRequiredView(source, R.id.view_skeleton, "field 'viewSkeleton'");
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.fl_video_container, "field 'flVideoContainer'", FrameLayout.class);
    // This is the first view routed to onFloatingMenuEvents instead of onClick. That handler
    // receives the floating button, the course menu buttons for question, discuss, rate, share and
    // info, and tv_close_menu, so it must tell them apart by the view it gets.
    view = Utils.findRequiredView(source, R.id.floating_button, "field 'fbMenu' and method 'onFloatingMenuEvents'");
    target.fbMenu = Utils.castView(view, R.id.floating_button, "field 'fbMenu'", FloatingActionButton.class);
    floatingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatingMenuEvents(v);
      }
    });
    // rlBottomMenuLayout is stored as a plain View, so swapping its layout class in XML does not
    // break the binding.
    target.rlBottomMenuLayout = Utils.findRequiredView(source, R.id.rl_bottom_menu_layout, "field 'rlBottomMenuLayout'");
    // btnQuestion is cast to CourseMenuButton. If the layout changes that element to another
    // class, castView throws here during construction and does not fail later at the first click.
    view = Utils.findRequiredView(source, R.id.btn_course_menu_question, "field 'btnQuestion' and method 'onFloatingMenuEvents'");
    target.btnQuestion = Utils.castView(view, R.id.btn_course_menu_question, "field 'btnQuestion'", CourseMenuButton.class);
    questionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatingMenuEvents(v);
      }
    });
    // btnCourseDiscuss gets the uncast view, so its field is typed as plain View. btnCourseReviews
    // below follows the same pattern for the rate button.
    view = Utils.findRequiredView(source, R.id.btn_course_menu_discuss, "field 'btnCourseDiscuss' and method 'onFloatingMenuEvents'");
    target.btnCourseDiscuss = view;
    discussButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatingMenuEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_course_menu_rate, "field 'btnCourseReviews' and method 'onFloatingMenuEvents'");
    target.btnCourseReviews = view;
    rateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatingMenuEvents(v);
      }
    });
    // The question marker image is both a field and an onClick target, so the activity can change
    // its picture and also react when it is tapped.
    view = Utils.findRequiredView(source, R.id.iv_question_marker, "field 'mIvQuestionMarker' and method 'onClick'");
    target.mIvQuestionMarker = Utils.castView(view, R.id.iv_question_marker, "field 'mIvQuestionMarker'", ImageView.class);
    questionMarkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mVideoPlayer must be the project's CourseNormalGSYMediaPlayer class in the layout, not just
    // any view. Otherwise the typed lookup throws.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", CourseNormalGSYMediaPlayer.class);
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", ESNewIconView.class);
    target.tvFavoriteText = Utils.findRequiredViewAsType(source, R.id.tv_favorite_text, "field 'tvFavoriteText'", TextView.class);
    // tvCloseEdit and tvSure both go to onClick. They sit between the evaluation editor fields
    // llEditEvaluation, layoutStar and etReview, which the activity reads when handling those
    // taps.
    view = Utils.findRequiredView(source, R.id.tv_close_edit, "field 'tvCloseEdit' and method 'onClick'");
    target.tvCloseEdit = Utils.castView(view, R.id.tv_close_edit, "field 'tvCloseEdit'", TextView.class);
    closeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llEditEvaluation = Utils.findRequiredViewAsType(source, R.id.ll_edit_evaluation, "field 'llEditEvaluation'", LinearLayout.class);
    target.rlQuestionList = Utils.findRequiredViewAsType(source, R.id.rl_question_list, "field 'rlQuestionList'", RelativeLayout.class);
    target.layoutStar = Utils.findRequiredViewAsType(source, R.id.layout_star, "field 'layoutStar'", LinearLayout.class);
    target.etReview = Utils.findRequiredViewAsType(source, R.id.et_review, "field 'etReview'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
    target.slRefresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'slRefresh'", SwipeRefreshLayout.class);
    // llDiscussEmpty is cast to TextView despite its layout-style name. The element behind
    // ll_discuss_empty must therefore be a TextView or one of its subclasses.
    target.llDiscussEmpty = Utils.findRequiredViewAsType(source, R.id.ll_discuss_empty, "field 'llDiscussEmpty'", TextView.class);
    target.tvEditTopic = Utils.findRequiredViewAsType(source, R.id.tv_edit_topic, "field 'tvEditTopic'", ESNewIconView.class);
    // llNote opens the note area, and tvSaveNote below submits it. Both share onClick with every
    // other non-menu view, so that handler has to branch on the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_note, "field 'llNote' and method 'onClick'");
    target.llNote = Utils.castView(view, R.id.ll_note, "field 'llNote'", LinearLayout.class);
    noteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNoteEdit = Utils.findRequiredViewAsType(source, R.id.ll_note_edit, "field 'llNoteEdit'", LinearLayout.class);
    target.llUploadImage = Utils.findRequiredViewAsType(source, R.id.ll_upload_image, "field 'llUploadImage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save_note, "field 'tvSaveNote' and method 'onClick'");
    target.tvSaveNote = Utils.castView(view, R.id.tv_save_note, "field 'tvSaveNote'", TextView.class);
    saveNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // cbShareNote, richEditor and tvHint are bound without listeners. The activity reads or
    // updates them itself, for example when the save-note click arrives.
    target.cbShareNote = Utils.findRequiredViewAsType(source, R.id.cb_share_note, "field 'cbShareNote'", CheckBox.class);
    target.rvNoteList = Utils.findRequiredViewAsType(source, R.id.rv_note_list, "field 'rvNoteList'", RecyclerView.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richEditor'", RichEditor.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.flRightBtn = Utils.findRequiredViewAsType(source, R.id.fl_right_btn, "field 'flRightBtn'", FrameLayout.class);
    // waterMark needs the project's WatermarkView class. As with the player, a class mismatch
    // throws during binding.
    target.waterMark = Utils.findRequiredViewAsType(source, R.id.water_mark, "field 'waterMark'", WatermarkView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ESNewIconView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", ESNewIconView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", ESNewIconView.class);
    target.flVideoPlay = Utils.findRequiredViewAsType(source, R.id.fl_video_play, "field 'flVideoPlay'", FrameLayout.class);
    target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
    // These views are for users who have not joined the course. consultLayoutNotJoin and
    // llFavoriteNotJoin get onClick listeners, and llBottomMenuNotJoin is the container the
    // activity can show or hide.
    view = Utils.findRequiredView(source, R.id.consult_layout_not_join, "field 'consultLayoutNotJoin' and method 'onClick'");
    target.consultLayoutNotJoin = Utils.castView(view, R.id.consult_layout_not_join, "field 'consultLayoutNotJoin'", LinearLayout.class);
    consultLayoutNotJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFavoriteNotJoin = Utils.findRequiredViewAsType(source, R.id.tv_favorite_not_join, "field 'tvFavoriteNotJoin'", ESNewIconView.class);
    target.tvFavoriteTxt = Utils.findRequiredViewAsType(source, R.id.tv_favorite_txt, "field 'tvFavoriteTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_favorite_not_join, "field 'llFavoriteNotJoin' and method 'onClick'");
    target.llFavoriteNotJoin = Utils.castView(view, R.id.ll_favorite_not_join, "field 'llFavoriteNotJoin'", LinearLayout.class);
    favoriteNotJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottomMenuNotJoin = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu_not_join, "field 'llBottomMenuNotJoin'", LinearLayout.class);
    target.flBottomContainer = Utils.findRequiredViewAsType(source, R.id.fl_bottom_container, "field 'flBottomContainer'", FrameLayout.class);
    // The description mentions only a method, because ll_evaluation has no field on the activity.
    // The lookup still throws if the id is missing, so every listener-only view in this block is
    // required in the layout.
    view = Utils.findRequiredView(source, R.id.ll_evaluation, "method 'onClick'");
    evaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'onClick'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favorite, "method 'onClick'");
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consult, "method 'onClick'");
    consultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_join is wired to onClick like the other bottom-menu entries. Only the saved joinView
    // reference allows unbind to detach it later.
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onClick'");
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last three views are listener-only entries of the floating course menu. Each goes to
    // onFloatingMenuEvents, matching the buttons bound earlier in that menu.
    view = Utils.findRequiredView(source, R.id.tv_close_menu, "method 'onFloatingMenuEvents'");
    closeMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatingMenuEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_course_menu_share, "method 'onFloatingMenuEvents'");
    menuShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatingMenuEvents(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_course_menu_info, "method 'onFloatingMenuEvents'");
    menuInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatingMenuEvents(v);
      }
    });
  }

  /**
   * Releases every view reference that binding placed on the activity and detaches every listener
   * it attached. It may be called only once per binding.
   */
  @Override
  public void unbind() {
    // The field is copied to a local so it can be set to null right away. The rest of the method
    // still writes through the local copy.
    CourseProjectActivity target = this.target;
    // A second call finds null here and throws, so callers must not unbind twice, for example from
    // two lifecycle callbacks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each bound field stops the activity from keeping views alive through them.
    // Afterwards, any activity code that touches these fields will get a NullPointerException.
    target.ivCourseCover = null;
    target.flTaskContainer = null;
    target.tvLatestTaskTitle = null;
    target.tvImmediateLearn = null;
    target.mPlayLayout = null;
    target.rlLiveReplaysPanel = null;
    target.llLiveReplaysSelect = null;
    target.ivBack = null;
    target.tvFinishTask = null;
    target.iconAudioMode = null;
    target.iconDoc = null;
    target.iconMore = null;
    target.toolbar = null;
    target.tlTask = null;
    target.line = null;
    target.viewPager = null;
    target.flFragmentsLayout = null;
    target.loading = null;
    target.viewSkeleton = null;
    target.constraintLayout = null;
    target.flVideoContainer = null;
    target.fbMenu = null;
    target.rlBottomMenuLayout = null;
    target.btnQuestion = null;
    target.btnCourseDiscuss = null;
    target.btnCourseReviews = null;
    target.mIvQuestionMarker = null;
    target.mVideoPlayer = null;
    target.tvFavorite = null;
    target.tvFavoriteText = null;
    target.tvCloseEdit = null;
    target.llEditEvaluation = null;
    target.rlQuestionList = null;
    target.layoutStar = null;
    target.etReview = null;
    target.tvSure = null;
    target.rvQuestion = null;
    target.slRefresh = null;
    target.llDiscussEmpty = null;
    target.tvEditTopic = null;
    target.llNote = null;
    target.llNoteEdit = null;
    target.llUploadImage = null;
    target.tvSaveNote = null;
    target.cbShareNote = null;
    target.rvNoteList = null;
    target.richEditor = null;
    target.tvHint = null;
    target.flRightBtn = null;
    target.waterMark = null;
    target.ivShare = null;
    target.tvTopic = null;
    target.tvQuestion = null;
    target.flVideoPlay = null;
    target.llBottomMenu = null;
    target.consultLayoutNotJoin = null;
    target.tvFavoriteNotJoin = null;
    target.tvFavoriteTxt = null;
    target.llFavoriteNotJoin = null;
    target.llBottomMenuNotJoin = null;
    target.flBottomContainer = null;

    // Listeners are removed through the saved references and not through the activity fields.
    // Those fields are already null, and several clickable views never had a field. Each anonymous
    // listener holds the activity, so a view that outlives the binding would otherwise keep the
    // activity reachable.
    iconDocView.setOnClickListener(null);
    iconDocView = null;
    iconMoreView.setOnClickListener(null);
    iconMoreView = null;
    floatingButtonView.setOnClickListener(null);
    floatingButtonView = null;
    questionButtonView.setOnClickListener(null);
    questionButtonView = null;
    discussButtonView.setOnClickListener(null);
    discussButtonView = null;
    rateButtonView.setOnClickListener(null);
    rateButtonView = null;
    questionMarkerView.setOnClickListener(null);
    questionMarkerView = null;
    closeEditView.setOnClickListener(null);
    closeEditView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    noteView.setOnClickListener(null);
    noteView = null;
    saveNoteView.setOnClickListener(null);
    saveNoteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    consultLayoutNotJoinView.setOnClickListener(null);
    consultLayoutNotJoinView = null;
    favoriteNotJoinView.setOnClickListener(null);
    favoriteNotJoinView = null;
    evaluationView.setOnClickListener(null);
    evaluationView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    consultView.setOnClickListener(null);
    consultView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    closeMenuView.setOnClickListener(null);
    closeMenuView = null;
    menuShareView.setOnClickListener(null);
    menuShareView = null;
    // After the last reference is cleared, this binding holds nothing. A later call to unbind
    // fails at the target check before it reaches these null references.
    menuInfoView.setOnClickListener(null);
    menuInfoView = null;
  }
}
