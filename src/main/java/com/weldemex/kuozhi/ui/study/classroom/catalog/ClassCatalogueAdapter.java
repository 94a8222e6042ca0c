/*
 * Binds a list of CourseProject rows to plain TextViews built in code and reports taps by adapter
 * position to an optional listener. All rows are one view type, and a null list shows as zero
 * rows.
 */
package com.weldemex.kuozhi.ui.study.classroom.catalog;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;

import java.util.List;

/**
 * The courses of a classroom, one row each with the course set title and the course title.
 */
public class ClassCatalogueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as given and possibly null; getItemCount treats null as empty.
     */
    private final List<CourseProject> mCourseProjects;
    private OnItemClickListener mOnItemClickListener;

    /**
     * isJoin is whether the learner is a member of the classroom; every row opens its course
     * either way.
     */
    public ClassCatalogueAdapter(List<CourseProject> courseProjects, boolean isJoin) {
        mCourseProjects = courseProjects;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
        view.setPadding(30, 24, 30, 24);
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A course with a course set shows as set title, a space, then course title, for example
        // "Welding Basics Lesson A"; without a course set only the course title shows.
        CourseProject project = mCourseProjects.get(position);
        ((TextView) holder.itemView).setText(project.courseSet != null ? project.courseSet.title + " " + project.title : project.title);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at click time, so it follows moves made since binding; it
                // can be RecyclerView.NO_POSITION while the row is being removed.
                mOnItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCourseProjects == null ? 0 : mCourseProjects.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
