/*
 * Holds member items of either Member or ClassroomMemberBean in one list and shows each as an
 * avatar and nickname row. The activity appends pages through addData and clears on refresh. It
 * reads rows back through getItem when the stored click listener reports a tapped position.
 */
package com.weldemex.kuozhi.ui.study.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.Member;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomMemberBean;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.ui.user.mine.MineFollowListAdapter;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import utils.GlideApp;

public class CourseMemberListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private MineFollowListAdapter.OnItemClickListener onItemClickListener;

    private Context mContext;
    /**
     * Backing list; rows appear in the order the pages were appended.
     */
    private List<T> mList = new ArrayList<>();

    public CourseMemberListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends rather than replaces, then redraws the whole list.
     */
    public void addData(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the view; in the activity's refresh path addData follows, and its
     * notifyDataSetChanged redraws.
     */
    public void clear() {
        mList.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and a plain holder, so the views are looked up again on
        // each bind.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_follow_list, parent, false);
        return new EmptyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        View itemView = viewHolder.itemView;
        RoundedImageView ivAvatar = itemView.findViewById(R.id.iv_avatar);
        TextView tvUsername = itemView.findViewById(R.id.tv_username);
        T t = mList.get(pos);
        // The large avatar image and the nickname come from the user of either item class; for
        // items of any other class nothing is set on the row.
        if (t instanceof Member) {
            Member member = (Member) t;
            GlideApp.with(mContext).load(member.user.avatar.large).apply(Constants.IMAGE_AVATAR_OPTION).into(ivAvatar);
            tvUsername.setText(member.user.nickname);
        } else if (t instanceof ClassroomMemberBean) {
            ClassroomMemberBean member = (ClassroomMemberBean) t;
            GlideApp.with(mContext).load(member.getUser().avatar.large).apply(Constants.IMAGE_AVATAR_OPTION).into(ivAvatar);
            tvUsername.setText(member.getUser().nickname);
        }

        // The listener is read at click time, so one set after binding still receives taps; the
        // position passed is the one bound here.
        itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(pos, itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    /**
     * Takes the listener type declared in MineFollowListAdapter, not the nested interface below.
     */
    public void setOnItemClickListener(MineFollowListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
