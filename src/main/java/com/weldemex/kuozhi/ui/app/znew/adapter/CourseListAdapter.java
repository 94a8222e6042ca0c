/*
 * Renders CourseListModel entries as RecyclerView rows showing a cover image, title, course count
 * and price, and forwards taps to the OnClick passed in by the caller. The constructor keeps the
 * caller's list reference, not a copy, so the caller owns the data and must notify the adapter
 * after changing it. onCreateViewHolder inflates item_course_list and the holder caches its views
 * once; onBindViewHolder then fills those cached views for each position.
 */
package com.weldemex.kuozhi.ui.app.znew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.ui.app.znew.model.CourseListModel;

import java.util.ArrayList;
import java.util.List;

import utils.GlideApp;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.RecyclerHolder> {
    private Context mContext;
    private List<CourseListModel> mDataList = new ArrayList<>();
    private CourseListAdapter.OnClick mOnclick;

    public CourseListAdapter(Context context, List<CourseListModel> mDataList, CourseListAdapter.OnClick onclick) {
        this.mContext = context;
        this.mDataList = mDataList;
        this.mOnclick = onclick;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_list, viewGroup, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder recyclerHolder, final int i) {
        // Glide loads the cover asynchronously with the shared avatar request options; targeting
        // the holder's ImageView lets Glide replace a pending load when the row is recycled.
        GlideApp.with(mContext)
                .load(mDataList.get(i).getUrl())
                .apply(Constants.IMAGE_AVATAR_OPTION)
                .into(recyclerHolder.iv_cover);
        recyclerHolder.tv_title.setText(mDataList.get(i).getTitle());
        // The count text is set before the check, so an empty total produces "共门课程" but is then
        // hidden; INVISIBLE rather than GONE keeps the view's layout space.
        recyclerHolder.tv_total.setText("共" + mDataList.get(i).getTotal() + "门课程");
        if (mDataList.get(i).getTotal().equals("")) {
            recyclerHolder.tv_total.setVisibility(View.INVISIBLE);
        } else {
            recyclerHolder.tv_total.setVisibility(View.VISIBLE);
        }
        // Only the exact strings "0.00", "0.0" and "0" count as free and show 免费 in main_color;
        // any other string, e.g. "12.50", is shown as "¥ 12.50" in update_color. Both branches set
        // colour and text, so a recycled row never keeps the previous item's look.
        if (mDataList.get(i).getPrice().equals("0.00") || mDataList.get(i).getPrice().equals("0.0") || mDataList.get(i).getPrice().equals("0")) {
            recyclerHolder.tv_price.setTextColor(mContext.getResources().getColor(R.color.main_color));
            recyclerHolder.tv_price.setText("免费");
        } else {
            recyclerHolder.tv_price.setTextColor(mContext.getResources().getColor(R.color.update_color));
            recyclerHolder.tv_price.setText("¥ " + mDataList.get(i).getPrice());
        }
        // Reports the position captured at bind time, not the holder's current adapter position.
        recyclerHolder.ll_main.setOnClickListener(v -> {
            mOnclick.onClick(i);
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_title, tv_total, tv_price;
        LinearLayout ll_main;

        private RecyclerHolder(View view) {
            super(view);
            ll_main = view.findViewById(R.id.ll_main);
            iv_cover = view.findViewById(R.id.iv_cover);
            tv_title = view.findViewById(R.id.tv_title);
            tv_total = view.findViewById(R.id.tv_total);
            tv_price = view.findViewById(R.id.tv_price);
        }
    }

    /**
     * Receives the position of the tapped row.
     */
    public interface OnClick {
        void onClick(int i);
    }
}
