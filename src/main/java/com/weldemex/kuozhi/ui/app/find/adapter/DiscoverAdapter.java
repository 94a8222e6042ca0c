/*
 * RecyclerView adapter for the discovery page. Position 0 is a navigation row built from three
 * separately supplied lists, and every later position p shows mList item p-1. onCreateViewHolder
 * picks a layout from the view type, and onBindViewHolder fills it according to the class of the
 * inflated root view. Image and menu-icon clicks go through open, which starts
 * HTML5WebViewActivity.
 */
package com.weldemex.kuozhi.ui.app.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.app.find.widget.DiscoverNavView;
import com.weldemex.kuozhi.ui.app.find.widget.DiscoverOpenCourseView;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;

import java.util.ArrayList;
import java.util.List;

import utils.GlideApp;

/**
 * 发现页：首行是导航（图文导航、广告图、快讯），其后每个模块一行；公开课用 DiscoverOpenCourseView，轮播图和广告列出图片，
 * 图文导航像导航图标一样排列，其余模块列出标题和内容
 */
public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any item whose getItemType also returns 0 would be given the navigation layout.
     */
    private static final int TYPE_NAV = 0;

    private final Context mContext;
    /**
     * replaceData stores the caller's list without copying it, so it must not be null, because
     * getItemCount reads its size.
     */
    private List<DiscoverItemRes> mList = new ArrayList<>();
    /**
     * The three navigation lists may stay null until their replace methods run and are passed on
     * as they are.
     */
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
        // Each navigation replace rebinds only row 0; the module rows are untouched.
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
        // For example, position 3 takes its type from mList item 2.
        return position == 0 ? TYPE_NAV : mList.get(position - 1).getItemType();
    }

    @Override
    public int getItemCount() {
        // One extra for the navigation row, so an empty list still shows a single row.
        return mList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Slide shows and posters share the images layout; any type not listed falls back to the
        // module layout.
        int layout = viewType == TYPE_NAV ? R.layout.view_discover_nav
                : viewType == DiscoverItemRes.Type.open_course_list.index ? R.layout.view_discover_open_course
                : viewType == DiscoverItemRes.Type.graphic_navigation.index ? R.layout.item_discover_graphic_nav
                : viewType == DiscoverItemRes.Type.slide_show.index || viewType == DiscoverItemRes.Type.poster.index
                ? R.layout.item_discover_images
                : R.layout.item_discover_module;
        // The holder only wraps the view, and binding works on itemView directly.
        return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // Row 0 assumes the navigation layout's root is a DiscoverNavView.
        if (position == 0) {
            ((DiscoverNavView) view).setData(mNavData, mPosterData, mNewsFlashData);
            return;
        }
        DiscoverItemRes item = mList.get(position - 1);
        // Binding is chosen by root view class, and this check runs first, so it wins even if
        // DiscoverOpenCourseView also extends a class checked below.
        if (view instanceof DiscoverOpenCourseView) {
            ((DiscoverOpenCourseView) view).setData(item.mCourseClassRoom, position);
            return;
        }
        if (view instanceof RecyclerView) {
            // A new adapter and a five-column grid are created on every bind, so seven entries
            // show as a row of five and a row of two.
            DiscoverFeatureMenuItemAdapter adapter = new DiscoverFeatureMenuItemAdapter(mContext);
            // The click reads the entry at the clicked index from this row's own adapter.
            adapter.setOnItemClickListener((a, v, i) -> open(adapter.getItem(i).url, adapter.getItem(i).title));
            adapter.setList(item.mImageTextMenuBeans);
            ((RecyclerView) view).setLayoutManager(new GridLayoutManager(mContext, 5));
            ((RecyclerView) view).setAdapter(adapter);
            return;
        }
        if (view instanceof LinearLayout) {
            ((LinearLayout) view).removeAllViews();
            if (item.mBanner != null) {
                for (DiscoverItemRes.Banner banner : item.mBanner) {
                    // Banner images come first, in list order, followed by at most one poster
                    // image.
                    addImage((LinearLayout) view, banner.getImgUrl(), banner.link, banner.title);
                }
            }
            if (item.mPoster != null && item.mPoster.image != null) {
                // Poster addresses go through handleImgUrl, while banners use getImgUrl; the
                // poster page gets an empty title.
                addImage((LinearLayout) view, DiscoverItemRes.handleImgUrl(item.mPoster.image.uri), item.mPoster.link, "");
            }
            return;
        }
        // Module text starts with the type name, or nothing; each part present adds "：" and its
        // title, then one line per entry. For example, type name T, class title A and two lessons
        // x and y give "T：A\nx\ny".
        StringBuilder text = new StringBuilder(item.type == null ? "" : item.type.typeName);
        if (item.mCourseClassRoom != null) {
            text.append("：").append(item.mCourseClassRoom.title);
            if (item.mCourseClassRoom.items != null) {
                for (DiscoverItemRes.CourseClassRoom.ItemsBean course : item.mCourseClassRoom.items) {
                    // Falls back to the lesson title when the course entry has no title.
                    text.append("\n").append(course.title != null ? course.title : course.getLessonTitle());
                }
            }
        }
        if (item.mVip != null) {
            text.append("：").append(item.mVip.title);
            if (item.mVip.items != null) {
                for (DiscoverItemRes.Vip.ItemsBean level : item.mVip.items) {
                    text.append("\n").append(level.name);
                }
            }
        }
        // Coupons add only their names, with no heading.
        if (item.mCoupon != null && item.mCoupon.items != null) {
            for (DiscoverItemRes.Coupon.ItemsBean coupon : item.mCoupon.items) {
                text.append("\n").append(coupon.getName());
            }
        }
        if (item.mExercises != null) {
            text.append("：").append(item.mExercises.title);
            if (item.mExercises.items != null) {
                for (ItemBankExercisesProject exercise : item.mExercises.items) {
                    text.append("\n").append(exercise.title);
                }
            }
        }
        ((TextView) view).setText(text);
    }

    /**
     * The image keeps its aspect ratio; if it has no link, a tap passes a null url and open does
     * nothing.
     */
    private void addImage(LinearLayout images, String url, DiscoverItemRes.LinkBean link, String title) {
        ImageView imageView = new ImageView(mContext);
        imageView.setAdjustViewBounds(true);
        GlideApp.with(mContext).load(url).into(imageView);
        imageView.setOnClickListener(v -> open(link == null ? null : link.url, title));
        images.addView(imageView);
    }

    /**
     * 与 DiscoverNavView 打开导航图标一样：站内地址补上网校域名
     */
    private void open(String url, String title) {
        // Does nothing for a null or empty url.
        if (!TextUtils.isEmpty(url)) {
            // http and https addresses are used as they are, and anything else is appended to
            // host. Host has no trailing slash, so a path like "/course/5" gives host +
            // "/course/5".
            HTML5WebViewActivity.toActivity(mContext, URLUtil.isNetworkUrl(url) ? url : WeldemexApp.app.host + url, title);
        }
    }
}
