/*
 * Shows ClassListModel names as a list of category labels, styling the entry whose checked flag is
 * "1" as selected, and hands taps back to the caller through OnClick. The list given to the
 * constructor is kept by reference. The adapter never changes checked itself, so the caller
 * updates the models and notifies the adapter for a new selection to appear.
 */
package com.weldemex.kuozhi.ui.app.znew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.app.znew.model.ClassListModel;

import java.util.ArrayList;
import java.util.List;

public class SecondClassListAdapter extends RecyclerView.Adapter<SecondClassListAdapter.RecyclerHolder> {
    private Context mContext;
    private List<ClassListModel> mDataList = new ArrayList<>();
    private SecondClassListAdapter.OnClick mOnclick;

    public SecondClassListAdapter(Context context, List<ClassListModel> mDataList, SecondClassListAdapter.OnClick onclick) {
        this.mContext = context;
        this.mDataList = mDataList;
        this.mOnclick = onclick;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_second_class_list, viewGroup, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder recyclerHolder, final int i) {
        // Only the exact string "1" marks the selected item: it gets primary_color, the
        // back_classed background and 15sp text; anything else, such as "0", gets font_2,
        // back_class and 13sp. Each branch sets all three properties, so a recycled holder does
        // not carry over the previous item's style.
        if (mDataList.get(i).getChecked().equals("1")) {
            recyclerHolder.tv_title.setTextColor(mContext.getResources().getColor(R.color.primary_color));
            recyclerHolder.tv_title.setBackgroundResource(R.drawable.back_classed);
            recyclerHolder.tv_title.setTextSize(15);
        } else {
            recyclerHolder.tv_title.setTextColor(mContext.getResources().getColor(R.color.font_2));
            recyclerHolder.tv_title.setBackgroundResource(R.drawable.back_class);
            recyclerHolder.tv_title.setTextSize(13);
        }
        recyclerHolder.tv_title.setText(mDataList.get(i).getName());
        // Passes the bind-time position; the tap itself changes no selection state here.
        recyclerHolder.ll_main.setOnClickListener(v -> {
            mOnclick.onClick(i);
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        LinearLayout ll_main;

        private RecyclerHolder(View view) {
            super(view);
            ll_main = view.findViewById(R.id.ll_main);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }

    public interface OnClick {
        void onClick(int i);
    }
}
