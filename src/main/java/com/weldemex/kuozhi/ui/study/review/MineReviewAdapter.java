/*
 * Holds the reviews shown by MineReviewActivity in a list that grows by appending pages and is
 * emptied on refresh. Each row shows the reviewer's avatar, nickname, star rating, relative post
 * time and text. A tap is passed to an optional listener with the row's position, so the host can
 * look the review up with getItem.
 */
package com.weldemex.kuozhi.ui.study.review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.review.MineReview;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.ui.widget.ReviewStarView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import utils.GlideApp;
import utils.StringUtils;
import utils.TimeUtils;

public class MineReviewAdapter extends RecyclerView.Adapter<MineReviewAdapter.ViewHolder> {
    private List<MineReview> mReviews = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public MineReviewAdapter(Context context) {
        this.mContext = context;
    }

    public void addDatas(List<MineReview> reviewList) {
        // Appends rather than replaces, so pages accumulate in load order; the whole list is then
        // redrawn.
        mReviews.addAll(reviewList);
        notifyDataSetChanged();
    }

    public void clearData() {
        // Does not notify; callers must call notifyDataSetChanged themselves to refresh what is on
        // screen.
        mReviews.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_project_rate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MineReview mineReview = mReviews.get(position);
        GlideApp.with(mContext)
                .load(mineReview.getUser().getAvatar().large)
                .apply(Constants.IMAGE_AVATAR_OPTION)
                .into(holder.userAvatar);
        holder.username.setText(mineReview.getUser().getNickname());
        // The rating arrives as a string and is parsed as an int; a non-numeric value throws
        // NumberFormatException.
        holder.courseRating.setRating(Integer.parseInt(mineReview.getRating()));
        // The updated time is preferred; the created time is used only when the updated time is
        // empty.
        String postTime = TimeUtils.getPostDays(StringUtils.isEmpty(mineReview.getUpdatedTime()) ?
                mineReview.getCreatedTime() : mineReview.getUpdatedTime());
        holder.postTime.setText(postTime);
        holder.ratingContent.setText(mineReview.getContent());
        // The position captured here is the one the row had at bind time.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // A tap does nothing until a listener has been set.
                onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mReviews.size();
    }

    public MineReview getItem(int position) {
        return mReviews.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView userAvatar;
        public TextView username;
        public ReviewStarView courseRating;
        public TextView postTime;
        public TextView ratingContent;

        /**
         * Views are looked up once per holder from item_course_project_rate and reused on each
         * bind.
         */
        public ViewHolder(View view) {
            super(view);
            userAvatar = view.findViewById(R.id.civ_user_avatar);
            username = view.findViewById(R.id.tv_user_name);
            courseRating = view.findViewById(R.id.rb_rating);
            postTime = view.findViewById(R.id.tv_thread_create_time);
            ratingContent = view.findViewById(R.id.tv_rate_content);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
