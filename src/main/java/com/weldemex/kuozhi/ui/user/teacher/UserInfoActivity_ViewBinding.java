/*
 * Binds the views of the UserInfoActivity layout to the activity's fields and sends clicks on
 * eight of those views to the activity's single onClick method. The constructor does all the work:
 * it looks up each view by id under a source view, casts it to the field's type, and attaches a
 * debouncing click listener to each clickable one. The binding keeps the target and the clickable
 * views in its own fields so that unbind can later null the activity's view fields and detach
 * every listener. unbind can run only once, because it clears target first and a second call sees
 * null and throws.
 */
package com.weldemex.kuozhi.ui.user.teacher;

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

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private UserInfoActivity target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners.
     */
    private View llFollowViewId;
    private View tvTeachingCoursesViewId;
    private View tvTeachingClassroomViewId;
    private View tvSpreadViewId;
    private View ivShareViewId;
    private View tvLoadMoreViewId;
    private View llSendMessageViewId;
    private View tvViewAllViewId;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, or the required lookups fail.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing under source or the view has the wrong
     * type; the quoted text names the field or method for that error message.
     */
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolBarView, "field 'toolBarView'",
                FrameLayout.class);
        target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        // A view that is both a field and a click target is found untyped first, so the listener
        // can go on the plain View, and is then cast separately for the field.
        View llFollow = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onClick'");
        target.llFollow = Utils.castView(llFollow, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
        this.llFollowViewId = llFollow;
        // All eight listeners call the same target.onClick, so the activity must tell the views
        // apart by the id of the view passed in; the debouncing base class drops rapid repeat
        // clicks.
        llFollow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'",
                TextView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
        target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'",
                TextView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'",
                TextView.class);
        View tvTeachingCourses = Utils.findRequiredView(source, R.id.tv_teaching_courses,
                "field 'tvTeachingCourses' and method 'onClick'");
        target.tvTeachingCourses = Utils.castView(tvTeachingCourses, R.id.tv_teaching_courses, "field 'tvTeachingCourses'",
                TextView.class);
        this.tvTeachingCoursesViewId = tvTeachingCourses;
        tvTeachingCourses.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View tvTeachingClassroom = Utils.findRequiredView(source, R.id.tv_teaching_classroom,
                "field 'tvTeachingClassroom' and method 'onClick'");
        target.tvTeachingClassroom = Utils.castView(tvTeachingClassroom, R.id.tv_teaching_classroom,
                "field 'tvTeachingClassroom'", TextView.class);
        this.tvTeachingClassroomViewId = tvTeachingClassroom;
        tvTeachingClassroom.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.rvCourses = Utils.findRequiredViewAsType(source, R.id.rv_courses, "field 'rvCourses'", RecyclerView.class);
        View tvSpread = Utils.findRequiredView(source, R.id.tv_spread, "field 'tvSpread' and method 'onClick'");
        target.tvSpread = Utils.castView(tvSpread, R.id.tv_spread, "field 'tvSpread'", TextView.class);
        this.tvSpreadViewId = tvSpread;
        tvSpread.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvNoCourse = Utils.findRequiredViewAsType(source, R.id.tv_no_course, "field 'tvNoCourse'", TextView.class);
        View ivShare = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = Utils.castView(ivShare, R.id.iv_share, "field 'ivShare'", ImageView.class);
        this.ivShareViewId = ivShare;
        ivShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View tvLoadMore = Utils.findRequiredView(source, R.id.tv_load_more, "field 'tvLoadMore' and method 'onClick'");
        target.tvLoadMore = Utils.castView(tvLoadMore, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
        this.tvLoadMoreViewId = tvLoadMore;
        tvLoadMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View llSendMessage = Utils.findRequiredView(source, R.id.ll_send_message, "field 'llSendMessage' and method 'onClick'");
        target.llSendMessage = Utils.castView(llSendMessage, R.id.ll_send_message, "field 'llSendMessage'", LinearLayout.class);
        this.llSendMessageViewId = llSendMessage;
        llSendMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // This view is bound only for its click, so the activity gets no field and the view is
        // reached here through tvViewAllViewId alone.
        View tvViewAll = Utils.findRequiredView(source, R.id.tv_view_all, "method 'onClick'");
        this.tvViewAllViewId = tvViewAll;
        tvViewAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the guard and the nulling below
        // work on the same reference.
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references to its views after unbind, so they no longer point at
        // views of a torn-down layout.
        target.toolBarView = null;
        target.ivFollow = null;
        target.tvFollow = null;
        target.llFollow = null;
        target.tvName = null;
        target.tvCompany = null;
        target.tvFollowNum = null;
        target.tvFansNum = null;
        target.tvCourseNum = null;
        target.tvIntroduction = null;
        target.tvTeachingCourses = null;
        target.tvTeachingClassroom = null;
        target.ivAvatar = null;
        target.llLoading = null;
        target.rvCourses = null;
        target.tvSpread = null;
        target.tvNoCourse = null;
        target.ivShare = null;
        target.tvLoadMore = null;
        target.llSendMessage = null;

        // Each anonymous listener captured target, so detaching them ends the views' hold on the
        // activity; the held views are then released too.
        llFollowViewId.setOnClickListener(null);
        llFollowViewId = null;
        tvTeachingCoursesViewId.setOnClickListener(null);
        tvTeachingCoursesViewId = null;
        tvTeachingClassroomViewId.setOnClickListener(null);
        tvTeachingClassroomViewId = null;
        tvSpreadViewId.setOnClickListener(null);
        tvSpreadViewId = null;
        ivShareViewId.setOnClickListener(null);
        ivShareViewId = null;
        tvLoadMoreViewId.setOnClickListener(null);
        tvLoadMoreViewId = null;
        llSendMessageViewId.setOnClickListener(null);
        llSendMessageViewId = null;
        tvViewAllViewId.setOnClickListener(null);
        tvViewAllViewId = null;
    }
}
