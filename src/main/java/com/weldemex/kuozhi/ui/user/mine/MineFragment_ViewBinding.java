/*
 * Binds the views of a MineFragment layout to its fields and sends clicks from 24 of those views
 * to one click handler on the fragment. The constructor finds each view by id in the given root,
 * stores it in the fragment's field where one exists, and attaches a debouncing listener that
 * calls target.onClick. Each clickable view is also kept in a private field here so that unbind
 * can later detach its listener. unbind can be called only once; it nulls the fragment's 15 bound
 * fields, then removes and drops every stored listener.
 */
package com.weldemex.kuozhi.ui.user.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that gets the views and clicks; null means unbind has already run, which is how a
   * second unbind is detected.
   */
  private MineFragment target;

  /**
   * This and the other view fields below exist only so unbind can find each clicked view again and
   * clear its listener, including views the fragment has no field for.
   */
  private View viewIvAvatar;

  private View viewTvUsername;

  private View viewLlVipInfo;

  private View viewTvNotLogin;

  private View viewLlNews;

  private View viewLlCollection;

  private View viewLlOrderItem;

  private View viewLlCertificateItem;

  private View viewLlSettingItem;

  private View viewLlCouponItem;

  private View viewLlVipItem;

  private View viewLlWalletItem;

  private View viewLlCourseTeachItem;

  private View viewLlTrainingCampTeachItem;

  private View viewLlCourseStudyItem;

  private View viewLlTrainingCampStudyItem;

  private View viewLlNoteItem;

  private View viewLlQuestionItem;

  private View viewLlQuestionBankItem;

  private View viewLlEvaluationItem;

  private View viewLlShareItem;

  private View viewLlHonorPeopleItem;

  private View viewIvRightRobot;

  private View viewLlFollow;

  /**
   * The source must be the root that contains every id used below; the finds throw as soon as one
   * is missing, so a partly built layout fails here and not on a later click.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message if R.id.iv_avatar is absent,
    // naming both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    // castView checks that the found view is a RoundedImageView and throws with the field name if
    // it is not, so changing the layout's view class must change the field's type too.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    viewIvAvatar = view;
    // Every listener here calls the same target.onClick(v), so the clicked view passed in is all
    // that tells the fragment which control fired. DebouncingOnClickListener drops repeated clicks
    // that arrive in quick succession and passes the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'tvUsername' and method 'onClick'");
    target.tvUsername = Utils.castView(view, R.id.tv_username, "field 'tvUsername'", TextView.class);
    viewTvUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound with findRequiredViewAsType get a field but no listener, so they are not kept
    // here and unbind only nulls their fragment fields.
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
    target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tvVipInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip_info, "field 'llVipInfo' and method 'onClick'");
    target.llVipInfo = Utils.castView(view, R.id.ll_vip_info, "field 'llVipInfo'", LinearLayout.class);
    viewLlVipInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_not_login, "field 'tvNotLogin' and method 'onClick'");
    target.tvNotLogin = Utils.castView(view, R.id.tv_not_login, "field 'tvNotLogin'", TextView.class);
    viewTvNotLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'flHeader'", FrameLayout.class);
    target.llMyTeach = Utils.findRequiredViewAsType(source, R.id.ll_my_teach, "field 'llMyTeach'", LinearLayout.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'tvCollectionNum'", TextView.class);
    target.tvDynamicNum = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_num, "field 'tvDynamicNum'", TextView.class);
    target.rvRecentStudyList = Utils.findRequiredViewAsType(source, R.id.rv_recent_study_list, "field 'rvRecentStudyList'", RecyclerView.class);
    target.llRecentStudy = Utils.findRequiredViewAsType(source, R.id.ll_recent_study, "field 'llRecentStudy'", LinearLayout.class);
    target.ivDynamicUnread = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_unread, "field 'ivDynamicUnread'", ImageView.class);
    // From here on the views have a click handler but no fragment field; the reference kept in
    // viewLlNews is the only one this class holds.
    view = Utils.findRequiredView(source, R.id.ll_news, "method 'onClick'");
    viewLlNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
    viewLlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_item, "method 'onClick'");
    viewLlOrderItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_certificate_item, "method 'onClick'");
    viewLlCertificateItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_item, "method 'onClick'");
    viewLlSettingItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon_item, "method 'onClick'");
    viewLlCouponItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_item, "method 'onClick'");
    viewLlVipItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet_item, "method 'onClick'");
    viewLlWalletItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_teach_item, "method 'onClick'");
    viewLlCourseTeachItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_training_camp_teach_item, "method 'onClick'");
    viewLlTrainingCampTeachItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_study_item, "method 'onClick'");
    viewLlCourseStudyItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_training_camp_study_item, "method 'onClick'");
    viewLlTrainingCampStudyItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_note_item, "method 'onClick'");
    viewLlNoteItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question_item, "method 'onClick'");
    viewLlQuestionItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question_bank_item, "method 'onClick'");
    viewLlQuestionBankItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluation_item, "method 'onClick'");
    viewLlEvaluationItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_item, "method 'onClick'");
    viewLlShareItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_honor_people_item, "method 'onClick'");
    viewLlHonorPeopleItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_robot, "method 'onClick'");
    viewIvRightRobot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_follow is the last of the 24 clickable views; a view added to this list also needs a
    // matching field above and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
    viewLlFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Call once when the fragment's views are torn down; a second call throws, because target was
   * set to null on the first.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast even if a step below throws.
    this.target = null;

    // Nulling these fields keeps the fragment from holding on to views of a layout that is no
    // longer shown.
    target.ivAvatar = null;
    target.tvUsername = null;
    target.ivVipIcon = null;
    target.tvVipInfo = null;
    target.llVipInfo = null;
    target.llUserInfo = null;
    target.tvNotLogin = null;
    target.flHeader = null;
    target.llMyTeach = null;
    target.tvFollowNum = null;
    target.tvCollectionNum = null;
    target.tvDynamicNum = null;
    target.rvRecentStudyList = null;
    target.llRecentStudy = null;
    target.ivDynamicUnread = null;

    // Each anonymous listener captured the final target, so the view holds the fragment through
    // it; setting the listener to null breaks that link before the field is dropped.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvUsername.setOnClickListener(null);
    viewTvUsername = null;
    viewLlVipInfo.setOnClickListener(null);
    viewLlVipInfo = null;
    viewTvNotLogin.setOnClickListener(null);
    viewTvNotLogin = null;
    viewLlNews.setOnClickListener(null);
    viewLlNews = null;
    viewLlCollection.setOnClickListener(null);
    viewLlCollection = null;
    viewLlOrderItem.setOnClickListener(null);
    viewLlOrderItem = null;
    viewLlCertificateItem.setOnClickListener(null);
    viewLlCertificateItem = null;
    viewLlSettingItem.setOnClickListener(null);
    viewLlSettingItem = null;
    viewLlCouponItem.setOnClickListener(null);
    viewLlCouponItem = null;
    viewLlVipItem.setOnClickListener(null);
    viewLlVipItem = null;
    viewLlWalletItem.setOnClickListener(null);
    viewLlWalletItem = null;
    viewLlCourseTeachItem.setOnClickListener(null);
    viewLlCourseTeachItem = null;
    viewLlTrainingCampTeachItem.setOnClickListener(null);
    viewLlTrainingCampTeachItem = null;
    viewLlCourseStudyItem.setOnClickListener(null);
    viewLlCourseStudyItem = null;
    viewLlTrainingCampStudyItem.setOnClickListener(null);
    viewLlTrainingCampStudyItem = null;
    viewLlNoteItem.setOnClickListener(null);
    viewLlNoteItem = null;
    viewLlQuestionItem.setOnClickListener(null);
    viewLlQuestionItem = null;
    viewLlQuestionBankItem.setOnClickListener(null);
    viewLlQuestionBankItem = null;
    viewLlEvaluationItem.setOnClickListener(null);
    viewLlEvaluationItem = null;
    viewLlShareItem.setOnClickListener(null);
    viewLlShareItem = null;
    viewLlHonorPeopleItem.setOnClickListener(null);
    viewLlHonorPeopleItem = null;
    viewIvRightRobot.setOnClickListener(null);
    viewIvRightRobot = null;
    viewLlFollow.setOnClickListener(null);
    viewLlFollow = null;
  }
}
