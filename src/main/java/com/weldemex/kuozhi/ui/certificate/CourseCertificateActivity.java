/*
 * Lists the certificates obtainable for one course or classroom and opens a certificate's detail
 * page in an in-app web view when a row is tapped. The target id and type travel in the launching
 * Intent: toActivity writes them, and createPresenter reads them back and hands them to
 * CourseCertificatePresenter. Loading starts with autoRefresh. Each refresh asks the presenter to
 * subscribe, and the presenter answers through showData, which ends the refresh and switches
 * StatusView between content and empty states.
 */
package com.weldemex.kuozhi.ui.certificate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.certificate.Certificate;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.certificate.adapter.CourseCertificateAdapter;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.ui.widget.recycler.easyrecycler.decoration.DividerDecoration;
import com.weldemex.kuozhi.util.H5RouterHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Description:      可获得证书页面
 */
public class CourseCertificateActivity extends BaseActivity<CourseCertificatePresenter> implements CourseCertificateContract.View {

    /**
     * Extra keys shared by toActivity and createPresenter; if they differ, the presenter gets id 0
     * and a null type.
     */
    public static final String KEY_TARGET_ID = "targetId";

    public static final String KEY_TARGET_TYPE = "targetType";

    /**
     * The two values passed as targetType.
     */
    public static final String TARGET_TYPE_COURSE = "course";

    public static final String TARGET_TYPE_CLASSROOM = "classroom";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.statusView)
    StatusView statusView;

    private CourseCertificateAdapter mAdapter;

    private int mTargetId;

    private String mTargetType;

    public static void toActivity(Context context, int targetId, String targetType) {
        Intent intent = new Intent(context, CourseCertificateActivity.class);
        intent.putExtra(KEY_TARGET_ID, targetId);
        intent.putExtra(KEY_TARGET_TYPE, targetType);
        context.startActivity(intent);
    }

    @Override
    protected CourseCertificatePresenter createPresenter() {
        // A missing id extra falls back to 0 and a missing type to null; the fields are filled
        // here because the presenter takes them in its constructor.
        mTargetId = getIntent().getIntExtra(KEY_TARGET_ID, 0);
        mTargetType = getIntent().getStringExtra(KEY_TARGET_TYPE);
        return new CourseCertificatePresenter(this, mTargetId, mTargetType);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_course_certificate;
    }

    @Override
    protected void initView() {
        initToolBar("可获得证书");
        initSmartRefreshLayout();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A 0.5dp bg_F5F5F5 line between rows, built with two 16dp arguments.
        DividerDecoration dividerDecoration = new DividerDecoration(ColorUtils.getColor(R.color.bg_F5F5F5),
                SizeUtils.dp2px(0.5f), SizeUtils.dp2px(16), SizeUtils.dp2px(16));
        recyclerView.addItemDecoration(dividerDecoration);
        // The adapter must exist before the click listener runs, because the listener reads tapped
        // items from mAdapter.
        mAdapter = new CourseCertificateAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data; the certificate id is turned into
                // the detail page URL by H5RouterHelper.
                Certificate certificate = mAdapter.getItem(position);
                HTML5WebViewActivity.toActivity(mContext, H5RouterHelper.getCourseCertificateDetailUrl(certificate.getId()));
            }
        });
    }

    @Override
    protected void loadData() {
        autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.subscribe();
    }

    @Override
    public void showData(DataPageResult<Certificate> dataPageResult) {
        // finishRefresh comes first so the refresh indicator stops whether or not data arrived.
        // CollectionUtils.isEmpty is true for a null or an empty list, and both show the empty
        // view. Otherwise replaceData swaps in the new list and discards earlier rows.
        finishRefresh();
        if (!CollectionUtils.isEmpty(dataPageResult.data)) {
            statusView.showContentView();
            mAdapter.replaceData(dataPageResult.data);
        } else {
            statusView.showNormalEmptyView();
        }
    }
}
