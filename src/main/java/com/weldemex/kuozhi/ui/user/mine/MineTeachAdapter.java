/*
 * Fills teaching-list rows from a list of TeachingCourse or TeachingClassroom items. Each row
 * shows the item's cover, student count and title, plus a status badge and action button chosen by
 * the single status given at construction. Row taps and button taps go, with the adapter position,
 * to one OnItemClickListener; the owner then calls getItem with that position to find the clicked
 * item.
 */
package com.weldemex.kuozhi.ui.user.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.classroom.TeachingClassroom;
import com.weldemex.kuozhi.bean.study.course.TeachingCourse;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import utils.GlideApp;

public class MineTeachAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Rows are kept in arrival order. addData appends and clear empties the list, and each is
     * followed by a full notifyDataSetChanged.
     */
    private List<T> mList = new ArrayList<>();

    private Context mContext;

    /**
     * The same status badge and button apply to every row, whatever the item's own state.
     */
    private int mStatus;

    private MineTeachAdapter.OnItemClickListener onItemClickListener;


    public MineTeachAdapter(Context context, int status) {
        mContext = context;
        mStatus = status;
    }

    public  void addData(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses one layout, and viewType is not consulted. The generic EmptyViewHolder
        // holds no view references, so the subviews are looked up on each bind.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_teach_type_list, parent, false);
        view.setBackgroundColor(Color.WHITE);
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;

        RoundedImageView ivCover = itemView.findViewById(R.id.ivCover);
        TextView tvState = itemView.findViewById(R.id.tvState);
        TextView cardNum = itemView.findViewById(R.id.card_num);
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        TextView tvCourseNum = itemView.findViewById(R.id.tv_course_num);
        TextView tvPublish = itemView.findViewById(R.id.tv_publish);

        T data = getItem(position);

        if (data instanceof TeachingCourse) {
            //课程
            TeachingCourse course = (TeachingCourse) data;
            GlideApp.with(mContext).load(course.getCover() != null ? course.getCover().large.
                            replace("public://", WeldemexApp.app.host + "/files/") : "")
                    .apply(Constants.IMAGE_COURSE_OPTION)
                    .into(ivCover);
            cardNum.setText(course.getStudentNum());
            tvTitle.setText(course.getTitle());

        } else if (data instanceof TeachingClassroom) {
            //训练营
            TeachingClassroom classroom = (TeachingClassroom) data;
            GlideApp.with(mContext).load(classroom.getLargePicture().
                    replace("public://", WeldemexApp.app.host + "/files/"))
                    .apply(Constants.IMAGE_COURSE_OPTION)
                    .into(ivCover);
            cardNum.setText(classroom.getStudentNum());
            tvTitle.setText(classroom.getTitle());
            tvCourseNum.setText("共" + classroom.getCourseNum() + "门课程");
        }

        //根据状态设置状态标签和操作按钮
        switch (mStatus) {
            // Drafts show the publish button and published items the delete button; closed items
            // hide it. An unknown status leaves both views as they were.
            case MineTeachActivity.DRAFT_STATUS:
                tvState.setText("未发布");
                tvState.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.shape_teach_course_draft_bg));
                tvPublish.setText("发布");
                tvPublish.setVisibility(View.VISIBLE);
                break;
            case MineTeachActivity.PUBLISHED_STATUS:
                tvState.setText("已发布");
                tvState.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.shape_teach_course_published_bg));
                tvPublish.setText("删除");
                tvPublish.setVisibility(View.VISIBLE);
                break;
            case MineTeachActivity.CLOSED_STATUS:
                tvState.setText("已关闭");
                tvState.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.shape_teach_course_draft_bg));
                tvPublish.setVisibility(View.GONE);
                break;
        }

        //状态，发布/删除 点击事件
        tvPublish.setOnClickListener(v -> {
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks. The position reported is the one captured when the row was bound.
            if (onItemClickListener != null) {
                onItemClickListener.onBtnClick(itemView, position);
            }
        });
        //条目点击事件
        itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public T getItem(int pos) {
        return mList.get(pos);
    }

    public void setOnItemClickListener(MineTeachAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onBtnClick fires for the publish/delete button and onItemClick for the rest of the row. Both
     * are skipped while no listener is set.
     */
    public interface OnItemClickListener {

        void onBtnClick(View view, int position);

        void onItemClick(View view, int position);

    }
}
