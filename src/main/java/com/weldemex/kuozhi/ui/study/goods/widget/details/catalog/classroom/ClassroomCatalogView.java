/*
 * Shows the course projects of a classroom goods item as a vertical list and opens the course
 * screen for the one tapped. setData stores the goods, takes the classroom id from the selected
 * spec's target id and builds a fresh adapter. The click handler reads these fields when the tap
 * happens. ButterKnife binds the RecyclerView in onFinishInflate, so setData has to be called
 * after inflation.
 */
package com.weldemex.kuozhi.ui.study.goods.widget.details.catalog.classroom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.goods.Goods;
import com.weldemex.kuozhi.ui.study.classroom.catalog.ClassCatalogueAdapter;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;

import java.util.List;

public class ClassroomCatalogView extends RelativeLayout {

    @BindView(R.id.rv_class)
    RecyclerView mRvClass;

    /**
     * No code here sets this, so the adapter is always built with false.
     */
    private boolean isJoin = false;

    private Context mContext;
    private Goods mGoods;
    /**
     * Holds the selected spec's target id; stays 0 until setData runs.
     */
    private int mClassRoomId = 0;
    private ClassCatalogueAdapter mClassAdapter;
    private List<CourseProject> mCourseList;

    public ClassroomCatalogView(Context context) {
        this(context, null);
    }

    public ClassroomCatalogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassroomCatalogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Each call replaces the previous adapter and its click listener.
     */
    public void setData(Goods goods, List<CourseProject> courseProjects) {
        mGoods = goods;
        mClassRoomId = goods.getSelectedSpecs().getTargetId();
        mCourseList = courseProjects;
        initAdapter();
    }

    private void initAdapter() {
        mClassAdapter = new ClassCatalogueAdapter(mCourseList, isJoin);
        mRvClass.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvClass.setAdapter(mClassAdapter);
        // The position indexes mCourseList, the same list the adapter was built from. The launch
        // gets the course id, the classroom id, the goods id and the selected spec id.
        mClassAdapter.setOnItemClickListener(position -> {
                CourseProjectActivity.launch(getContext(), mCourseList.get(position).id,
                        mClassRoomId, mGoods.getId(), mGoods.getSelectedSpecs().getId());
        });
    }
}
