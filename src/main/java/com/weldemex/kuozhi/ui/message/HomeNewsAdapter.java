/*
 * RecyclerView adapter for news rows. addData appends to the owned list and clear empties it, and
 * both refresh every row. Each row inflates item_home_news into a plain holder, and binding finds
 * the title, date and cover views and fills them from the HomeNewsBean at that position. Row taps
 * go to an optional listener along with the position.
 */
package com.weldemex.kuozhi.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.HomeNewsBean;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import utils.GlideApp;

public class HomeNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list owned by the adapter; getItem and getItemCount both read it.
     */
    private List<HomeNewsBean> mList = new ArrayList<>();
    private Context mContext;
    private HomeNewsAdapter.OnItemClickListener onItemClickListener;

    public HomeNewsAdapter(Context context) {
        mContext = context;
    }

    public void addData(List<HomeNewsBean> newsList) {
        mList.addAll(newsList);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_home_news, parent, false);
        // The holder only wraps the view; onBindViewHolder finds the child views by id on every
        // bind.
        return new EmptyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDate = view.findViewById(R.id.tv_date);
        RoundedImageView ivCover = view.findViewById(R.id.iv_cover);

        HomeNewsBean news = mList.get(position);
        tvTitle.setText(news.getTitle());
        try {
            // Formats the time as a four-digit year, two-digit month and two-digit day separated
            // by slashes.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            tvDate.setText(sdf.format(news.getPublishedTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GlideApp.with(mContext).load(news.getThumb()).apply(Constants.IMAGE_COURSE_OPTION).into(ivCover);

        // The lambda captures the position at bind time and passes it along with the row view.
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

    public HomeNewsBean getItem(int position) {
        return mList.get(position);
    }

    /**
     * Passing null is allowed; row taps are then ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
