/*
 * Binds a flat list of chapter items into text rows. setData takes the caller's list by reference,
 * along with the course project and the member flag, then redraws. Each item's type string decides
 * its view type, and the sticky-header decoration uses the same rule, so every row whose type is
 * not the lesson type counts as a header. Rows are TextViews built in code, with unit rows in
 * bold.
 */
package com.weldemex.kuozhi.ui.study.task.catalog.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.bean.study.task.CourseItemType;
import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;
import com.weldemex.kuozhi.ui.widget.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one chapter: unit rows (view type 1) and task rows (view type 2). A task row is
 * labelled free, or try-look for a non-member when the course lets its cloud videos be tried.
 */
public class CourseTaskGammaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderDecoration.StickyHeaderAdapter {
    /**
     * Given to any item whose type string is not the lesson type.
     */
    private static final int TYPE_UNIT = 1;
    public static final int TYPE_TASK = 2;
    private final Context mContext;
    /**
     * Held by reference, not copied. If setData is given null, getItemCount returns 0.
     */
    private List<CourseItemBean> mItems = new ArrayList<>();
    private CourseProject mCourseProject;
    private boolean mIsJoin;

    public CourseTaskGammaAdapter(Context context) {
        mContext = context;
    }

    /**
     * The course project must be non-null while the list holds non-free lesson rows, because the
     * try-look check reads it.
     */
    public void setData(List<CourseItemBean> items, CourseProject courseProject, boolean isJoin) {
        mItems = items;
        mCourseProject = courseProject;
        mIsJoin = isJoin;
        notifyDataSetChanged();
    }

    public CourseItemBean getItem(int position) {
        // Positions past the end return null instead of throwing.
        return position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // Compares the item type with CourseItemType.LESSON's toString. A null type simply yields
        // a unit row.
        return CourseItemType.LESSON.toString().equals(mItems.get(position).type) ? TYPE_TASK : TYPE_UNIT;
    }

    @Override
    public boolean isHeader(int position) {
        // Lets the sticky header decoration treat every unit row as a header.
        return getItemViewType(position) == TYPE_UNIT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        // Padding values are raw pixels, not dp.
        view.setPadding(30, 24, 30, 24);
        // Width is MATCH_PARENT so each row fills the list.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_UNIT) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CourseItemBean item = mItems.get(position);
        TextView view = (TextView) holder.itemView;
        if (getItemViewType(position) == TYPE_UNIT) {
            view.setText(item.title);
            // Unit rows show only the title, with no number and no label.
            return;
        }
        CourseTaskBean task = item.task;
        String label = "";
        // The free label wins over try-look, so a free video task shows only 免费.
        if (task.isFree == 1) {
            label = "  免费";
        } else if (!mIsJoin && "video".equals(task.type) && mCourseProject.tryLookable == 1
                && task.activity != null && "cloud".equals(task.activity.mediaStorage)) {
            // Try-look needs all of these at once: the user has not joined, the task is a video,
            // the course has tryLookable 1, and the activity's media is stored in the cloud. A
            // joined user never sees this label.
            label = "  试看";
        }
        // For item number 3 titled Intro, a free task gives "3. Intro  免费" and a plain task gives
        // "3. Intro".
        view.setText(String.format("%d. %s%s", item.number, task.title, label));
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }
}
