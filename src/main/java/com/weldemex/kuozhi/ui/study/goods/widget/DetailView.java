/*
 * A scroll view that wraps one vertical LinearLayout. setTabView must run before setData, because
 * setData fills only the sections setTabView created and finds them by extension. setTabView
 * rebuilds tabs and sections from scratch and adds them in the same order, so a tab's position
 * indexes its section for scrolling. setData fills the summary and teacher text and appends a
 * students link. For a course it inserts a CourseCatalogView that setCourseCatalogData fills
 * later; for a classroom it fetches the course projects itself. Requests go through
 * mSubscriptions, which is cleared when the view is detached.
 */
package com.weldemex.kuozhi.ui.study.goods.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.goods.Extensions;
import com.weldemex.kuozhi.bean.study.goods.Goods;
import com.weldemex.kuozhi.bean.study.goods.GoodsType;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.kuozhi.ui.study.course.CourseMemberListActivity;
import com.weldemex.kuozhi.ui.study.goods.widget.details.catalog.classroom.ClassroomCatalogView;
import com.weldemex.kuozhi.ui.study.goods.widget.details.catalog.course.CourseCatalogView;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * The goods' detail sections, one per tab in tab order: summary, teacher and catalog (the courses
 * of a classroom, or the chapters and tasks of a course), then a link to the students. A tab
 * scrolls to its section.
 */
public class DetailView extends NestedScrollView {
    /**
     * The scroll view's single child. The sections and the students link are stacked inside it.
     */
    private final LinearLayout mContent;
    /**
     * Kept in tab order, so index i is the section that tab i scrolls to.
     */
    private final List<View> mSections = new ArrayList<>();
    /**
     * Finds each section by extension for setData. A missing key means that section has no tab.
     */
    private final HashMap<Extensions, View> mSectionViews = new HashMap<>();
    /**
     * Passed to the classroom catalog request's subscriber and cleared on detach.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Kept so a later setTabView can remove it instead of stacking a second listener on the
     * TabLayout.
     */
    private TabLayout.OnTabSelectedListener mTabListener;
    /**
     * Set only when the goods is a course; setCourseCatalogData does nothing while it is null.
     */
    private CourseCatalogView mCourseCatalogView;

    public DetailView(Context context, AttributeSet attrs) {
        // A NestedScrollView may hold only one direct child, so that child is added here once and
        // everything else goes inside it.
        super(context, attrs);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        addView(mContent);
    }

    /**
     * Builds one tab and one section per extension; the map's order is the tab order.
     */
    public void setTabView(TabLayout tabs, HashMap<Extensions, String> extensions) {
        if (mTabListener != null) {
            tabs.removeOnTabSelectedListener(mTabListener);
        }
        // Clearing tabs and views before the loop makes a repeat call replace the old content
        // instead of appending to it.
        tabs.removeAllTabs();
        mContent.removeAllViews();
        mSections.clear();
        mSectionViews.clear();
        for (Extensions extension : extensions.keySet()) {
            // The catalog gets a FrameLayout so setData can inflate a course or classroom catalog
            // into it. Every other extension gets a plain TextView, which setData casts back.
            View section = extension == Extensions.CATALOG ? new FrameLayout(getContext()) : new TextView(getContext());
            mContent.addView(section);
            mSections.add(section);
            mSectionViews.put(extension, section);
            tabs.addTab(tabs.newTab().setText(extensions.get(extension)));
        }
        mTabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position and section index match because both were added in the same loop
                // iteration.
                smoothScrollToPosition(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabs.addOnTabSelectedListener(mTabListener);
    }

    public void setData(Goods goods) {
        // A null summary becomes an empty string before HTML parsing.
        if (mSectionViews.get(Extensions.SUMMARY) != null) {
            ((TextView) mSectionViews.get(Extensions.SUMMARY)).setText(Html.fromHtml(goods.getSummary() == null ? "" : goods.getSummary()));
        }
        if (mSectionViews.get(Extensions.TEACHER) != null && goods.getCreator() != null) {
            ((TextView) mSectionViews.get(Extensions.TEACHER)).setText(goods.getCreator().getNickname());
        }
        // Appended after the sections, so the link sits below the catalog. It has no tab and no
        // entry in mSections.
        TextView members = new TextView(getContext());
        members.setText("查看学员");
        // Requires the view's context to be an Activity and the goods to have a selected spec. The
        // spec's target id is passed together with the goods type.
        members.setOnClickListener(v -> CourseMemberListActivity.launch((Activity) getContext(), goods.getType(),
                goods.getSelectedSpecs().getTargetId()));
        mContent.addView(members);
        FrameLayout catalog = (FrameLayout) mSectionViews.get(Extensions.CATALOG);
        // Without a catalog tab, nothing more is built and no request is made.
        if (catalog == null) {
            return;
        }
        // The course catalog's data arrives later through setCourseCatalogData, while the
        // classroom catalog is fetched right here.
        if (goods.getType() == GoodsType.COURSE) {
            mCourseCatalogView = (CourseCatalogView) LayoutInflater.from(getContext()).inflate(R.layout.view_course_catalog, catalog, false);
            catalog.addView(mCourseCatalogView);
        } else if (goods.getType() == GoodsType.CLASSROOM) {
            ClassroomCatalogView classroomCatalogView = (ClassroomCatalogView) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_classroom_catalog, catalog, false);
            catalog.addView(classroomCatalogView);
            // The response goes to the catalog inflated just above, which the callback captures.
            new ClassroomServiceImpl().getCourseProjects(goods.getSelectedSpecs().getTargetId())
                    .subscribe(new BaseSubscriber<List<CourseProject>>(mSubscriptions) {
                        @Override
                        public void onNext(List<CourseProject> courseProjects) {
                            classroomCatalogView.setData(goods, courseProjects);
                        }
                    });
        }
    }

    public void setCourseCatalogData(CourseProject courseProject, List<CourseItemBean> taskItems) {
        // Calls made before setData inflated a course catalog, or made for a classroom goods, are
        // dropped.
        if (mCourseCatalogView != null) {
            mCourseCatalogView.setData(courseProject, taskItems);
        }
    }

    public void smoothScrollToPosition(int position) {
        // Out-of-range positions are ignored. getTop is measured inside mContent, which is the
        // scrolled content, so it equals the scroll offset of that section.
        if (position < mSections.size()) {
            smoothScrollTo(0, mSections.get(position).getTop());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // CompositeSubscription.clear unsubscribes pending requests, so their callbacks cannot
        // touch the detached view.
        mSubscriptions.clear();
        super.onDetachedFromWindow();
    }
}
