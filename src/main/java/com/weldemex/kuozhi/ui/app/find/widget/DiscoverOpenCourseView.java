/*
 * Card for one open-course category, showing its title, a horizontal course list and a "more" link
 * to the open-course web page. The constructor builds a LessonLearnTaskHelper in open-course mode
 * from the context cast to FragmentActivity. onFinishInflate binds the views and adapter, and
 * setData then fills them. Item clicks pass the lesson's course and lesson ids to the helper, and
 * detaching from the window unsubscribes the helper.
 */
package com.weldemex.kuozhi.ui.app.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.ui.app.find.adapter.DiscoverOpenCourseItemAdapter;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.kuozhi.util.H5RouterHelper;

import utils.CollectionUtils;

public class DiscoverOpenCourseView extends FrameLayout implements OnItemClickListener {
    private TextView mTitleView;
    private RecyclerView mRecyclerView;
    private View mMore;

    private Context mContext;
    private int position;
    private DiscoverItemRes.CourseClassRoom mData;
    private DiscoverOpenCourseItemAdapter mAdapter;

    private LessonLearnTaskHelper mLessonLearnTaskHelper;

    public DiscoverOpenCourseView(Context context) {
        this(context, null);
    }

    public DiscoverOpenCourseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverOpenCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        // The cast throws ClassCastException unless the inflating context is itself a
        // FragmentActivity.
        mLessonLearnTaskHelper = new LessonLearnTaskHelper.Builder((FragmentActivity) mContext)
            .setCourseMode(LessonLearnTaskHelper.CourseMode.open)
            .build();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    protected void initView() {
        mTitleView = findViewById(R.id.card_title);
        mMore = findViewById(R.id.llayout_more);
        mRecyclerView = findViewById(R.id.recyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // A horizontal list lets the courses scroll sideways inside the card.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new DiscoverOpenCourseItemAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Null data hides the whole card and leaves the stored data unchanged.
     */
    public void setData(DiscoverItemRes.CourseClassRoom courseClassRoom, int position) {
        if (courseClassRoom == null) {
            setVisibility(GONE);
            return;
        }

        this.mData = courseClassRoom;
        this.position = position;
        mTitleView.setText(mData.title);
        setMoreClickListener(this.mData.getSort(), mData.categoryId, mData.title);
        // An empty or null items list skips the adapter update, so the previously shown courses
        // stay.
        if (!CollectionUtils.isEmpty(courseClassRoom.items)) {
            setListData(mData);
        }
    }

    public void setMoreClickListener(String sort, int categoryId, String title) {
        // The link always opens the fixed open-course url from H5RouterHelper, using the card
        // title as the page title.
        mMore.setOnClickListener(v -> HTML5WebViewActivity.toActivity(getContext(), H5RouterHelper.getOpenCourseUrl(), title));
    }

    public void setListData(DiscoverItemRes.CourseClassRoom classRoom) {
        mAdapter.replaceData(classRoom.items);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final DiscoverItemRes.CourseClassRoom.ItemsBean item = mAdapter.getItem(position);
        // Items without a lesson are ignored on click.
        if (item.lesson != null) {
            mLessonLearnTaskHelper.toLearnTask(item.lesson.courseId, item.lesson.id);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribes the helper when the card leaves the window, before the superclass handles
        // the detach.
        mLessonLearnTaskHelper.unSubscription();
        super.onDetachedFromWindow();
    }

}
