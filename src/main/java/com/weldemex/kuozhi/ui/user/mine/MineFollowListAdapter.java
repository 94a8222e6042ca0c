package com.weldemex.kuozhi.ui.user.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.user.MineFollowedUser;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import utils.GlideApp;

public class MineFollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MineFollowedUser> mFollowedUsers;
    private OnItemClickListener onItemClickListener;

    public MineFollowListAdapter(Context context, List<MineFollowedUser> followedUsers) {
        mContext = context;
        mFollowedUsers = followedUsers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_list, parent, false);
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;

        RoundedImageView ivAvatar = itemView.findViewById(R.id.iv_avatar);
        TextView tvUsername = itemView.findViewById(R.id.tv_username);
        TextView tvRole = itemView.findViewById(R.id.tv_role);

        MineFollowedUser user = mFollowedUsers.get(position);
        GlideApp
                .with(mContext)
                .load(user.getLargeAvatar().replace("public://", WeldemexApp.app.host + "/files/"))
                .apply(Constants.IMAGE_AVATAR_OPTION)
                .into(ivAvatar);

        tvUsername.setText(user.getNickname());
        tvRole.setText(user.getTitle());

        // The listener is read at click time, so it can be set after rows are bound; with none
        // set, taps do nothing.
        itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFollowedUsers.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * position is the one captured when the row was bound, and the activity uses it to index the
     * shared list.
     */
    public interface OnItemClickListener{
        void onItemClick(int position, View view);
    }
}
