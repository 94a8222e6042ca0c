/*
 * Shows a teacher's courses or classrooms as cards in a RecyclerView, with one generic list that
 * can hold either kind. addData appends and clear empties the list, and each one refreshes the
 * whole view. onBindViewHolder checks the runtime type of each item and fills cover, title, price
 * and member count from a TeachingCourse or a TeachingClassroom. Taps on a card go to an optional
 * OnItemClickListener along with the card's position.
 */
package com.weldemex.kuozhi.ui.user.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.classroom.TeachingClassroom;
import com.weldemex.kuozhi.bean.study.course.TeachingCourse;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import utils.GlideApp;

public class UserInfoCourseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter; addData copies the given items into it instead of keeping the caller's
     * list.
     */
    private List<T> mList = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    private Context mContext;

    public UserInfoCourseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends after the existing items rather than replacing them, so callers paging in more
     * results call this repeatedly and use clear to start over.
     */
    public void addData(List<T> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps the layout params from the row
        // XML without adding the row twice.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_user_info_course, parent, false);
        // The holder caches no child views, so onBindViewHolder looks each one up again on every
        // bind.
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        View view = viewHolder.itemView;
        RoundedImageView ivCover = view.findViewById(R.id.iv_cover);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCourseNum = view.findViewById(R.id.tv_course_num);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvMemberNum = view.findViewById(R.id.tv_member_num);
        T itemData = mList.get(position);
        if (itemData instanceof TeachingCourse) {
            TeachingCourse teachingCourse = (TeachingCourse) itemData;
            GlideApp.with(mContext)
                    .load(teachingCourse.getCover() != null ? teachingCourse.getCover().large.replace("public://", WeldemexApp.app.host + "/files/") : "")
                    .apply(Constants.IMAGE_COURSE_OPTION)
                    .into(ivCover);
            tvTitle.setText(teachingCourse.getTitle());
            // A price of exactly 0 shows 免费 in green; otherwise "#0.0" keeps one decimal, so 12
            // shows as "¥ 12.0" in red.
            tvPrice.setText(teachingCourse.getMaxCoursePrice() == 0 ? "免费" : "¥ " + new DecimalFormat("#0.0").format(teachingCourse.getMaxCoursePrice()));
            tvPrice.setTextColor(mContext.getResources().getColor(teachingCourse.getMaxCoursePrice() == 0 ? R.color.green_1 : R.color.red));
            tvMemberNum.setText(String.valueOf(teachingCourse.getStudentNum()));
        } else if (itemData instanceof TeachingClassroom) {
            TeachingClassroom teachingClassroom = (TeachingClassroom) itemData;
            GlideApp.with(mContext)
                    .load(teachingClassroom.getLargePicture() != null ? teachingClassroom.getLargePicture().replace("public://", WeldemexApp.app.host + "/files/") : "")
                    .apply(Constants.IMAGE_COURSE_OPTION)
                    .into(ivCover);
            tvTitle.setText(teachingClassroom.getTitle());
            // For example, a course count of 3 shows as "共3门课程".
            tvCourseNum.setText("共" + teachingClassroom.getCourseNum() + "门课程");
            tvPrice.setText(teachingClassroom.getPrice() == 0 ? "免费" : "¥ " + new DecimalFormat("#0.0").format(teachingClassroom.getPrice()));
            tvPrice.setTextColor(mContext.getResources().getColor(teachingClassroom.getPrice() == 0 ? R.color.green_1 : R.color.red));
            tvMemberNum.setText(String.valueOf(teachingClassroom.getStudentNum()));
        }
        // The listener field is read at click time, so it can be set after rows are bound; the
        // position reported is the one captured at this bind.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to getItemCount() - 1, like the
     * list it reads.
     */
    public T getItem(int position) {
        return mList.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        onItemClickListener = itemClickListener;
    }
}
