/*
 * Builds the discover header from three data sets: a grid of feature menu entries, a row of
 * equal-width poster images, and a rolling news ticker, plus a month-day date label.
 * onFinishInflate binds the child views and installs the click handlers, so setData and the
 * setters below can only run after inflation. Each click opens HTML5WebViewActivity with the
 * item's url and title when the url is non-empty; grid urls without an http or https scheme get
 * the app host prepended. The ticker click handler reads newFlashData, which setNewsFlashData
 * replaces, so every rolled page maps back to entries in that list.
 */
package com.weldemex.kuozhi.ui.app.find.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.app.find.adapter.DiscoverFeatureMenuItemAdapter;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.ui.study.widget.UpRollView;
import com.weldemex.kuozhi.ui.widget.recycler.easyrecycler.decoration.SpaceDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.utils.ScreenUtils;

import utils.CollectionUtils;
import utils.GlideApp;

/**
 * <pre>
 *     desc   : 自定义一个发现的网格布局
 * </pre>
 */
public class DiscoverNavView extends LinearLayout {
    /**
     * Child views bound in onFinishInflate; they stay null until inflation finishes.
     */
    private RecyclerView rvNav;
    private LinearLayout llPosterContainer;
    private UpRollView upRollView;
    private TextView tvDate;

    private DiscoverFeatureMenuItemAdapter mNavAdapter;
    /**
     * Grid entries are copied into this list, while the poster and news lists are replaced by
     * reference in their setters.
     */
    private List<DiscoverItemRes.ImageTextMenuBean> navDataList = new ArrayList<>();
    private List<DiscoverItemRes.ImageTextMenuBean> PosterDataList = new ArrayList<>();
    /**
     * Kept so a ticker page position can be mapped back to its entry when clicked.
     */
    private List<DiscoverItemRes.NewsFlashBean> newFlashData = new ArrayList<>();

    private int screenW;

    public DiscoverNavView(Context context) {
        this(context, null);
    }

    public DiscoverNavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverNavView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Point point = ScreenUtils.getScreenSize(context);
        screenW = point.x;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rvNav = findViewById(R.id.rv_nav);
        llPosterContainer = findViewById(R.id.ll_poster_container);
        upRollView = findViewById(R.id.upRollView);
        tvDate = findViewById(R.id.tv_date);

        // Grid cells get 5dp spacing, with edge-side and start padding turned off on the
        // decoration.
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(5));
        spaceDecoration.setPaddingEdgeSide(false);
        spaceDecoration.setPaddingStart(false);
        rvNav.addItemDecoration(spaceDecoration);

        mNavAdapter = new DiscoverFeatureMenuItemAdapter(getContext());
        rvNav.setAdapter(mNavAdapter);
        mNavAdapter.setOnItemClickListener((adapter, view, position) -> {
            DiscoverItemRes.ImageTextMenuBean item = mNavAdapter.getItem(position);
            if (!TextUtils.isEmpty(item.url)) {
                HTML5WebViewActivity.toActivity(getContext(),
                    URLUtil.isNetworkUrl(item.url) ? item.url : WeldemexApp.app.host + item.url, item.title);
            }
        });

        upRollView.setOnItemClickListener((position, view) -> {
            // Each ticker page holds two entries, so page p maps to entry 2p; for example, page 1
            // opens newFlashData[2]. A click anywhere on the page uses only the first entry's url.
            DiscoverItemRes.NewsFlashBean newsFlashBean = newFlashData.get(position * 2);
            if (!TextUtils.isEmpty(newsFlashBean.url)) {
                HTML5WebViewActivity.toActivity(getContext(), newsFlashBean.url, newsFlashBean.title);
            }
        });

        // 格式化并且设置日期文本
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        // The date is set once, at inflation, and is not refreshed while the view lives.
        tvDate.setText(format.format(new Date()));
    }

    /**
     * Each section is applied only when its list is non-null, so passing null leaves that section
     * showing its earlier content.
     */
    public void setData(List<DiscoverItemRes.ImageTextMenuBean> navDataList,
                        List<DiscoverItemRes.ImageTextMenuBean> PosterDataList,
                        List<DiscoverItemRes.NewsFlashBean> newsFlashData) {
        if (navDataList != null) {
            setNavData(navDataList);
        }
        if (PosterDataList != null) {
            setPosterData(PosterDataList);
        }
        if (newsFlashData != null) {
            setNewsFlashData(newsFlashData);
        }
    }

    private void setNavData(List<DiscoverItemRes.ImageTextMenuBean> imageTextMenuBeans) {
        // A null or empty list returns early and keeps the grid that was last shown.
        if (CollectionUtils.isEmpty(imageTextMenuBeans)) {
            return;
        }
        navDataList.clear();
        navDataList.addAll(imageTextMenuBeans);

        // The span count equals the item count, up to 5. Three items give 3 columns that fill the
        // width, and 8 items give 5 columns over two rows. A new layout manager is set on each
        // call.
        if (navDataList.size() < 5) {
            rvNav.setLayoutManager(new GridLayoutManager(getContext(), navDataList.size()));
        } else {
            rvNav.setLayoutManager(new GridLayoutManager(getContext(), 5));
        }
        mNavAdapter.replaceData(navDataList);
    }

    /**
     * Calls size() on the argument with no null check, so callers must pass a non-null list.
     * setData guards this.
     */
    public void setPosterData(List<DiscoverItemRes.ImageTextMenuBean> PosterDataList) {
        this.PosterDataList = PosterDataList;

        // Old posters are removed first, so repeated calls rebuild the row instead of appending to
        // it.
        llPosterContainer.removeAllViews();
        for (int i = 0; i < PosterDataList.size(); i++) {
            final DiscoverItemRes.ImageTextMenuBean bean = PosterDataList.get(i);

            ImageView imageView = new ImageView(getContext());
            // Width 0 with weight 1 gives each poster an equal share of the container width.
            // FIT_XY then stretches each image to fill its cell, ignoring aspect ratio.
            imageView.setLayoutParams(new LayoutParams(
                0, LayoutParams.MATCH_PARENT, 1
            ));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            
            // The image load is bound to this view through Glide's with(View).
            GlideApp
                .with(this)
                .load(bean.img)
                .into(imageView);
            imageView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(bean.url)) {
                    HTML5WebViewActivity.toActivity(getContext(), bean.url, bean.title);
                }
            });
            llPosterContainer.addView(imageView);
        }
    }

    public void setNewsFlashData(List<DiscoverItemRes.NewsFlashBean> newFlashData) {
        this.newFlashData = newFlashData;

        List<View> textViews = new ArrayList<>();
        // Steps by two so each inflated page shows a pair of titles. With an odd count the last
        // page hides its second line; for example, 5 entries give 3 pages, and the third shows
        // only entry 4.
        for (int i = 0; i < newFlashData.size(); i = i + 2) {
            View inflate = View.inflate(getContext(), R.layout.item_news_flash, null);
            TextView tv1 = inflate.findViewById(R.id.tv_1);
            TextView tv2 = inflate.findViewById(R.id.tv_2);

            tv1.setText(newFlashData.get(i).title);
            if (newFlashData.size() > i + 1) {
                tv2.setText(newFlashData.get(i + 1).title);
            } else {
                tv2.setVisibility(View.GONE);
            }
            textViews.add(inflate);
        }
        // The pages built here replace the ticker's current pages.
        upRollView.setViews(textViews);
    }

    private void showImageForResponsive(Bitmap bitmap) {
    }
}
