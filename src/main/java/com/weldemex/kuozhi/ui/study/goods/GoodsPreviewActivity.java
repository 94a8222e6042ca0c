/*
 * Shows a read-only preview of one goods item: a cover image, summary blocks, a tabbed detail list
 * and, for course goods, a catalog, with a button that asks for confirmation and then publishes
 * the course. The activity reads the goods id from its intent, creates a GoodsPreviewPresenter and
 * calls subscribe, and the presenter reports back through showGoodsDetail, setCourseCatalogData,
 * showLoadView and showToast. The goods received in showGoodsDetail is kept in mGoods and read by
 * setViewData and showBackground. An app bar offset listener, registered only while the screen is
 * resumed, switches the toolbar between expanded and collapsed styles and records that state in
 * mIsTop, which tab selection then reads. A sticky login success event reloads the page.
 */
package com.weldemex.kuozhi.ui.study.goods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.goods.Extensions;
import com.weldemex.kuozhi.bean.study.goods.Goods;
import com.weldemex.kuozhi.bean.study.goods.GoodsType;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.ui.base.clean.BaseActivity;
import com.weldemex.kuozhi.ui.study.common.helper.v2.TaskFinishHolder;
import com.weldemex.kuozhi.ui.study.goods.widget.DetailView;
import com.weldemex.kuozhi.ui.study.goods.widget.LimitActivitiesView;
import com.weldemex.kuozhi.ui.study.goods.widget.ServicesView;
import com.weldemex.kuozhi.ui.study.goods.widget.SimpleInfoView;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.ui.widget.ESContentLoadingLayout;
import com.weldemex.kuozhi.ui.widget.ESNewIconView;
import com.weldemex.kuozhi.ui.widget.ScrollableAppBarLayout;
import com.weldemex.kuozhi.ui.widget.dialog.SureDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.GlideApp;
import utils.ToastUtils;

public class GoodsPreviewActivity extends BaseActivity<GoodsPreviewContract.Presenter>
        implements GoodsPreviewContract.View, AppBarLayout.OnOffsetChangedListener {
    /**
     * The course id and goods type extras are not used for loading; onClick reads them only to
     * build the publish request.
     */
    private static String EXTRA_GOODS_ID = "goods_id";
    private static String EXTRA_COURSE_ID = "course_id";
    private static String EXTRA_GOODS_TYPE = "goods_type";
    @BindView(R.id.iv_background)
    ImageView mIvCover;
    @BindView(R.id.iv_back)
    ESNewIconView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.v_breakline)
    View line;
    @BindView(R.id.loading)
    ESContentLoadingLayout loading;
    @BindView(R.id.app_bar)
    ScrollableAppBarLayout appBarLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.detail_view)
    DetailView mDetailView;
    @BindView(R.id.include_limit_activities)
    LimitActivitiesView mLimitActivitiesView;
    @BindView(R.id.include_goods_simple_info_layout)
    SimpleInfoView mSimpleInfoView;
    @BindView(R.id.include_services)
    ServicesView mServicesView;
    @BindView(R.id.tv_back_to_top)
    TextView mTvBackToTop;
    /**
     * True while the app bar is fully collapsed, as last reported to changeToolbarStyle.
     */
    private boolean mIsTop;
    /**
     * False until the first tab selection callback, so that first selection never collapses the
     * app bar.
     */
    private boolean mFirstLoaded;
    private Goods mGoods;
    private int mGoodsId;

    /**
     * Starts the screen with the three extras; the GoodsType enum travels as a Serializable extra.
     */
    public static void launch(Context context, int goodsId, int courseId, GoodsType goodsType) {
        Intent intent = new Intent(context, GoodsPreviewActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_GOODS_TYPE, goodsType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        setContentView(R.layout.activity_goods_preview);
        // Binding must come before init, because init sets a listener on the bound loading layout.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // A missing goods id extra falls back to 0.
            mGoodsId = getIntent().getIntExtra(EXTRA_GOODS_ID, 0);
        }
        init();
        initView();
    }

    private void initView() {
        initTabs();
    }


    private void init() {
        // The presenter starts loading as soon as it is created, so data can arrive before
        // initTabs has run.
        mPresenter = new GoodsPreviewPresenter(this, mGoodsId);
        mPresenter.subscribe();
        // The reload button on the loading layout repeats the same full goods request.
        loading.setReloadClickListener(v -> mPresenter.subscribe());
    }

    @Override
    public void showToast(int resId, String arg) {
        // The resource string is used as a format pattern with the single argument filled in.
        ToastUtils.showShort(String.format(getString(resId), arg));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The offset listener is added here and removed in onPause, so each resume registers it
        // only once.
        appBarLayout.addOnOffsetChangedListener(this);
        TaskFinishHolder.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void showGoodsDetail(Goods goods, HashMap<Extensions, String> extensions) {
        mGoods = goods;
        // The map passed on to the tab view never holds the review or recommended entries, even
        // when the presenter added them.
        extensions.remove(Extensions.REVIEW);
        extensions.remove(Extensions.RECOMMENDED);
        mDetailView.setTabView(tabs, extensions);
        setViewData();
        showBackground();
    }

    private void setViewData() {
        mSimpleInfoView.setData(mGoods);
        mLimitActivitiesView.setData(mGoods);
        mServicesView.setData(mGoods);
        mDetailView.setData(mGoods);
    }

    @Override
    public void setCourseCatalogData(CourseProject project, List<CourseItemBean> items) {
        mDetailView.setCourseCatalogData(project, items);
    }

    @Override
    public void showLoadView(boolean isShow) {
        if (isShow) {
            loading.showLoading();
        } else {
            loading.hideLoading();
        }
    }

    public void showBackground() {
        String url = "";
        // The url stays empty when the goods has no images or no large image.
        if (mGoods.getImages() != null && mGoods.getImages().large != null) {
            url = mGoods.getImages().large;
        }
        GlideApp.with(this)
                .load(url)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(mIvCover);
    }

    @OnClick({R.id.iv_back, R.id.tv_back_to_top, R.id.tv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back_to_top:
                // Back to top scrolls the detail list to its first position and expands the app
                // bar with animation, undoing the collapsed state.
                mDetailView.smoothScrollToPosition(0);
                appBarLayout.setExpanded(true, true);
                break;
            case R.id.tv_publish:
                // The type enum is sent in lower case, so COURSE becomes "course".
                GoodsType type = (GoodsType) getIntent().getSerializableExtra(EXTRA_GOODS_TYPE);
                int id = getIntent().getIntExtra(EXTRA_COURSE_ID, 0);
                publishCourse(type.name().toLowerCase(), id);
                break;
            default:
                break;
        }
    }

    private void publishCourse(String type, int id) {
        new SureDialog(this).init("是否发布", new SureDialog.CallBack() {
            @Override
            public void onSureClick(View v, Dialog dialog) {
                dialog.dismiss();
                // Publishing starts only after the user confirms; cancel just closes the dialog.
                mPresenter.publish(type, id);
            }

            @Override
            public void onCancelClick(View v, Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The bar counts as collapsed only when the offset reaches exactly the toolbar height
        // minus the collapsing layout height; with a 56 px toolbar and a 300 px layout that is
        // -244, and any other offset counts as expanded.
        if (verticalOffset == (toolbar.getHeight() - toolbarLayout.getHeight())) {
            changeToolbarStyle(true);
        } else {
            changeToolbarStyle(false);
        }
    }

    /**
     * When expanded, the toolbar visibility is left as it was; only the scrim, the back icon color
     * and the back-to-top button change.
     */
    private void changeToolbarStyle(boolean isTop) {
        mIsTop = isTop;
        if (mIsTop) {
            toolbar.setVisibility(View.VISIBLE);
            toolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.disabled2_hint_color));
            ivBack.setTextColor(ContextCompat.getColor(this, R.color.textPrimary));
            mTvBackToTop.setVisibility(View.VISIBLE);
        } else {
            toolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.transparent));
            ivBack.setTextColor(ContextCompat.getColor(this, R.color.disabled2_hint_color));
            mTvBackToTop.setVisibility(View.GONE);
        }
    }

    private void initTabs() {
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A later tab selection collapses the app bar with animation when it is not
                // already collapsed, so the chosen tab's content gets the whole screen.
                if (!mIsTop && mFirstLoaded) {
                    appBarLayout.setExpanded(false, true);
                }
                mFirstLoaded = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent message) {
        if (message.getType() == LoginActivity.LOGIN_SUCCESS) {
            // The sticky event is removed so it is not delivered again on a later registration.
            // The loading dialog shown here is dismissed by the presenter when the course catalog
            // request finishes.
            EventBus.getDefault().removeStickyEvent(message);
            showLoadingDialog("");
            mPresenter.subscribe();
        }
    }

}
