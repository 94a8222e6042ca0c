/*
 * Binds the view fields of CourseSetActivity to views found by id under a source view, and routes
 * six clickable views to the activity's onClick. The binding is made once in the constructor and
 * undone once by unbind. Each click listener is a ButterKnife DebouncingOnClickListener, which
 * drops repeat clicks that come too fast, and it forwards to target.onClick. unbind nulls every
 * bound field, detaches the six listeners and refuses a second call.
 */
package com.weldemex.kuozhi.ui.study.courseset;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.ESContentLoadingLayout;
import com.weldemex.kuozhi.ui.widget.ESNewIconView;
import com.weldemex.kuozhi.ui.widget.ScrollableAppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import extensions.PagerSlidingTabStrip;

public class CourseSetActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; unbind uses the null value to detect a repeat call.
     */
    private CourseSetActivity target;

    /**
     * The six click views are kept here only so unbind can remove their listeners, which hold a
     * reference to the activity.
     */
    private View trialLearnClick;
    private View backClick;
    private View shareClick;
    private View consultClick;
    private View favoriteClick;
    private View joinClick;

    public CourseSetActivity_ViewBinding(CourseSetActivity target)
    {
        // With no source view given, views are looked up from the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public CourseSetActivity_ViewBinding(final CourseSetActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field when the id is
        // missing or the view has the wrong type.
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.tvLatestTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_latest_task_title, "field 'tvLatestTaskTitle'", TextView.class);
        // Clickable views are first looked up as plain View so the same object can hold the
        // listener. Then castView checks the field type; the description string names both the
        // field and the method for the error message.
        View view = Utils.findRequiredView(source, R.id.tv_trial_learn, "field 'tvTrialLearn' and method 'onClick'");
        target.tvTrialLearn = Utils.castView(view, R.id.tv_trial_learn, "field 'tvTrialLearn'", TextView.class);
        // Kept so unbind can clear this view's listener.
        trialLearnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Every bound click goes to the same onClick, which has to tell the source apart
                // by the view's id.
                target.onClick(v);
            }
        });
        target.rlPlayLayout = Utils.findRequiredViewAsType(source, R.id.rl_play_layout, "field 'rlPlayLayout'", RelativeLayout.class);
        target.discountActivityName = Utils.findRequiredViewAsType(source, R.id.discount_activity_name, "field 'discountActivityName'", TextView.class);
        target.discountActivityTime = Utils.findRequiredViewAsType(source, R.id.discount_activity_time, "field 'discountActivityTime'", TextView.class);
        target.llLimitActivities = Utils.findRequiredViewAsType(source, R.id.ll_limit_activities, "field 'llLimitActivities'", LinearLayout.class);
        target.rlMediaLayout = Utils.findRequiredViewAsType(source, R.id.rl_media_layout, "field 'rlMediaLayout'", RelativeLayout.class);
        // The shared view variable is reused for each clickable view, so each one must be saved to
        // its own field before it is reassigned.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ESNewIconView.class);
        backClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ESNewIconView.class);
        shareClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", ScrollableAppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_courseset_fragment, "field 'viewPager'", ViewPager.class);
        // The consult layout, and the favourite and join views below, follow the same find, cast,
        // save and listen pattern as the trial-learn view.
        view = Utils.findRequiredView(source, R.id.consult_layout, "field 'consultLayout' and method 'onClick'");
        target.consultLayout = Utils.castView(view, R.id.consult_layout, "field 'consultLayout'", LinearLayout.class);
        consultClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // The favourite icon and text are bound for display only; clicks go to the enclosing
        // ll_favorite layout bound next.
        target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", ESNewIconView.class);
        target.tvFavoriteText = Utils.findRequiredViewAsType(source, R.id.tv_favorite_txt, "field 'tvFavoriteText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_favorite, "field 'llFavorite' and method 'onClick'");
        target.llFavorite = Utils.castView(view, R.id.ll_favorite, "field 'llFavorite'", LinearLayout.class);
        favoriteClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onClick'");
        target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
        joinClick = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // The last three views are display-only and get no listeners.
        target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
        target.pageLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'pageLoading'", ESContentLoadingLayout.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind()
    {
        // A local copy is used because the field is nulled before the activity's fields are
        // cleared.
        CourseSetActivity target = this.target;
        if (target == null)
        {
            // A second unbind, or one after the fields were cleared, ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared first, so a later call fails at the check above even if clearing
        // the fields below throws.
        this.target = null;

        // Nulling the activity's view fields lets the view tree be released while the activity
        // object is still referenced.
        target.ivBackground = null;
        target.tvLatestTaskTitle = null;
        target.tvTrialLearn = null;
        target.rlPlayLayout = null;
        target.discountActivityName = null;
        target.discountActivityTime = null;
        target.llLimitActivities = null;
        target.rlMediaLayout = null;
        target.ivBack = null;
        target.ivShare = null;
        target.toolbar = null;
        target.toolbarLayout = null;
        target.tabs = null;
        target.appBar = null;
        target.viewPager = null;
        target.consultLayout = null;
        target.tvFavorite = null;
        target.tvFavoriteText = null;
        target.llFavorite = null;
        target.tvJoin = null;
        target.llBottomLayout = null;
        target.pageLoading = null;
        target.constraintLayout = null;

        // Removing the listeners drops the references that the anonymous listener classes hold to
        // the activity.
        trialLearnClick.setOnClickListener(null);
        trialLearnClick = null;
        backClick.setOnClickListener(null);
        backClick = null;
        shareClick.setOnClickListener(null);
        shareClick = null;
        consultClick.setOnClickListener(null);
        consultClick = null;
        favoriteClick.setOnClickListener(null);
        favoriteClick = null;
        joinClick.setOnClickListener(null);
        joinClick = null;
    }
}
