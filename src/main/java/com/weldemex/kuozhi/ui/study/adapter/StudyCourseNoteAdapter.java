/*
 * Shows course notes in a RecyclerView. Each row has the author's avatar, the note text rendered
 * from HTML, the nickname, the update time, the course title and a like toggle. Every row uses one
 * layout, and onBindViewHolder looks up its child views by id on each bind. Tapping the like icon
 * asks the course service to like or unlike the note, based on the item's userlike flag. On
 * success the item in the shared list is updated and the row is rebound through notifyItemChanged.
 * Taps on the course title go to an optional listener.
 */
package com.weldemex.kuozhi.ui.study.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.study.course.CourseNoteItem;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.ui.widget.ESImageGetter;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.weldemex.kuozhi.util.webview.html.EduTagHandler;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.List;

import utils.ToastUtils;

public class StudyCourseNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference as passed in, so getItemCount and getItem always read the caller's current
     * list.
     */
    private List<CourseNoteItem> mList;
    /**
     * One service instance per adapter, shared by the like clicks of every row.
     */
    private ICourseService mICourseService = new CourseServiceImpl();
    private OnItemClickListener onItemClickListener;

    public StudyCourseNoteAdapter(Context context, List<CourseNoteItem> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_note, parent, false);
        // The holder is used only for its itemView; child views are found in onBindViewHolder.
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        RoundedImageView mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        TextView mTvContent = itemView.findViewById(R.id.tv_content);
        TextView mTvNickname = itemView.findViewById(R.id.tv_nickname);
        TextView mTvUpdateTime = itemView.findViewById(R.id.tv_update_time);
        TextView mTvCourseTitle = itemView.findViewById(R.id.tv_course_title);
        ImageView mIvLike = itemView.findViewById(R.id.iv_like);
        TextView mTvLikeNum = itemView.findViewById(R.id.tv_like_num);

        // Final so the click lambda and the subscribers capture this row's own object and update
        // it even after the holder is reused.
        final CourseNoteItem item = mList.get(position);
        Glide.with(mContext)
                .load(item.getLargeAvatar())
                .apply(Constants.IMAGE_AVATAR_OPTION)
                .into(mIvAvatar);
        mTvContent.setText(Html.fromHtml(item.getContent(), new ESImageGetter(mContext, mTvContent), new EduTagHandler()));
        mTvNickname.setText(item.getNikename());
        // updatedTime is multiplied by 1000, so it is read as seconds and turned into
        // milliseconds; for example 1,700,000,000 becomes 1,700,000,000,000. The pattern prints
        // month-day and 24-hour time, with the dot separators included in the text.
        mTvUpdateTime.setText(new SimpleDateFormat(" · MM-dd HH:mm · ").format(item.getUpdatedTime() * 1000L));
        mTvCourseTitle.setText(item.getCourseTitle());
        // A userlike of 0 means not liked; any other value shows the blue icon and colour.
        mIvLike.setImageResource(item.getUserlike() == 0 ? R.drawable.ic_course_like_default : R.drawable.ic_course_like_blue);
        mTvLikeNum.setText(String.valueOf(item.getLikeNum()));
        mTvLikeNum.setTextColor(item.getUserlike() == 0 ? Color.GRAY : mContext.getResources().getColor(R.color.blue));

        mIvLike.setOnClickListener(view -> {
            // The direction is chosen from the flag at tap time. Two taps before a reply send two
            // requests the same way, and the guards in onNext keep the count from changing twice.
            if (item.getUserlike() == 0) {
                mICourseService.likeNote(item.getId()).subscribe(new BaseSubscriber<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        super.onNext(jsonObject);
                        // A second quick tap sent a second like; it counts once.
                        if (item.getUserlike() != 0) {
                            return;
                        }
                        item.setUserlike(1);
                        item.setLikeNum(item.getLikeNum() + 1);
                        ToastUtils.showShort("点赞成功");
                        // The row is rebound from the updated item by whichever holder shows it
                        // now, since this one may have been recycled for another row.
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // Only delegates, so on failure the item and the row keep their previous
                        // state.
                        super.onError(error);
                    }
                });
            } else {
                mICourseService.deleteLike(item.getId()).subscribe(new BaseSubscriber<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        super.onNext(jsonObject);
                        if (item.getUserlike() == 0) {
                            return;
                        }
                        item.setUserlike(0);
                        // Clamped so an unlike never drives the count below zero; 3 becomes 2, and
                        // 0 stays 0.
                        item.setLikeNum(item.getLikeNum() == 0 ? 0 : item.getLikeNum() - 1);
                        ToastUtils.showShort("取消点赞成功");
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                    }
                });
            }
        });

        mTvCourseTitle.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // Passes the whole row view and the position captured at bind time, not the title
                // view.
                onItemClickListener.onCourseNameClick(itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public CourseNoteItem getItem(int position) {
        return mList.get(position);
    }

    /**
     * May be null; title taps are ignored until a listener is set.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
        void onCourseNameClick(View v, int position);
    }
}
