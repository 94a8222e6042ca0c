package com.weldemex.kuozhi.ui.app.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.ui.app.find.widget.DiscoverNavView;
import com.weldemex.kuozhi.ui.app.find.widget.DiscoverOpenCourseView;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页：首行是导航（图文导航、广告图、快讯），其后每个模块一行；公开课用 DiscoverOpenCourseView，其余模块列出标题和内容
 */
public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NAV = 0;

    private final Context mContext;
    private List<DiscoverItemRes> mList = new ArrayList<>();
    private List<DiscoverItemRes.ImageTextMenuBean> mNavData;
    private List<DiscoverItemRes.ImageTextMenuBean> mPosterData;
    private List<DiscoverItemRes.NewsFlashBean> mNewsFlashData;

    public DiscoverAdapter(Context context) {
        mContext = context;
    }

    public void replaceData(List<DiscoverItemRes> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void replaceNavData(List<DiscoverItemRes.ImageTextMenuBean> list) {
        mNavData = list;
        notifyItemChanged(0);
    }

    public void replacePosterData(List<DiscoverItemRes.ImageTextMenuBean> list) {
        mPosterData = list;
        notifyItemChanged(0);
    }

    public void replaceNewsFlashData(List<DiscoverItemRes.NewsFlashBean> list) {
        mNewsFlashData = list;
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_NAV : mList.get(position - 1).getItemType();
    }

    @Override
    public int getItemCount() {
        return mList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_NAV ? R.layout.view_discover_nav
                : viewType == DiscoverItemRes.Type.open_course_list.index ? R.layout.view_discover_open_course
                : R.layout.item_discover_module;
        return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position == 0) {
            ((DiscoverNavView) view).setData(mNavData, mPosterData, mNewsFlashData);
            return;
        }
        DiscoverItemRes item = mList.get(position - 1);
        if (view instanceof DiscoverOpenCourseView) {
            ((DiscoverOpenCourseView) view).setData(item.mCourseClassRoom, position);
            return;
        }
        StringBuilder text = new StringBuilder(item.type == null ? "" : item.type.typeName);
        if (item.mCourseClassRoom != null) {
            text.append("：").append(item.mCourseClassRoom.title);
            if (item.mCourseClassRoom.items != null) {
                for (DiscoverItemRes.CourseClassRoom.ItemsBean course : item.mCourseClassRoom.items) {
                    text.append("\n").append(course.title != null ? course.title : course.getLessonTitle());
                }
            }
        }
        ((TextView) view).setText(text);
    }
}
