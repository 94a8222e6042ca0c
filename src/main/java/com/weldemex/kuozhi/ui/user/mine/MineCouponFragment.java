/*
 * One coupon tab: it loads the coupons of its type (usable, used or expired) from the user service
 * and shows them through MineCouponAdapter, with a status view for the loading, content and empty
 * states. The type travels in the fragment arguments so a re-created fragment can recover it, and
 * initView reads it back before building the adapter. Pull-to-refresh and a message event of type
 * 32 both reload; load-more is turned off because the whole list comes back in one call.
 */
package com.weldemex.kuozhi.ui.user.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.bean.user.MineCoupon;
import com.weldemex.kuozhi.module.user.service.IUserService;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.base.standard.BaseVPFragment;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MineCouponFragment extends BaseVPFragment {

    /**
     * Shared with MineCouponAdapter, which styles rows by them; getData maps them to the request
     * parameter and getTitle to the tab label.
     */
    public static final int TYPE_USEABLE = 0;
    public static final int TYPE_USED = 1;
    public static final int TYPE_OUTDATE = 2;

    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;

    @BindView(R.id.statusView)
    StatusView statusView;

    private MineCouponAdapter mAdapter;
    private IUserService mUserService = new UserServiceImpl();
    private List<MineCoupon> mCouponList = new ArrayList<>();
    /**
     * Set in the constructor as well as in initView, because the activity's pager adapter calls
     * getTitle and may do so before this fragment's view exists.
     */
    private int type;

    public MineCouponFragment(int couponType) {
        type = couponType;
        Bundle args = new Bundle();
        args.putInt("type", couponType);
        setArguments(args);
    }

    // For the system to re-create the tab; initView reads the type back from the arguments.
    public MineCouponFragment() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine_coupon;
    }

    @Override
    protected void initView() {
        super.initView();
        type = getArguments().getInt("type");
        initSmartRefreshLayout();

        mSmartRefreshLayout.setEnableLoadMore(false);
        rvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter and this fragment share mCouponList, so getData must update that list in
        // place rather than replace it.
        rvCoupon.setAdapter(mAdapter = new MineCouponAdapter(getContext(), mCouponList, type));

        statusView.showLoadingView();
        autoRefresh();
    }

    private void getData() {
        // An unexpected type falls back to requesting the usable list.
        String typeParam = "useable";
        switch (type) {
            case TYPE_USEABLE:
                typeParam = "useable";
                break;
            case TYPE_USED:
                typeParam = "used";
                break;
            case TYPE_OUTDATE:
                typeParam = "outdate";
                break;
        }
        mUserService.getCouponList(typeParam)
                .subscribe(new BaseSubscriber<List<MineCoupon>>() {
                    @Override
                    public void onNext(List<MineCoupon> mineCoupons) {
                        super.onNext(mineCoupons);
                        // Clear then addAll keeps the same list object the adapter holds.
                        mCouponList.clear();
                        mCouponList.addAll(mineCoupons);
                        mAdapter.notifyDataSetChanged();
                        statusView.showContentView();
                        finishRefresh();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        finishRefresh();
                        statusView.showNormalEmptyView();
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        getData();
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // Only events of type 32 reload the list; every other event is left to the base class.
        if (event.getType() == 32) {
            getData();
        }
    }

    public String getTitle() {
        switch (type) {
            case TYPE_USEABLE:
                return "未使用";
            case TYPE_USED:
                return "已使用";
            case TYPE_OUTDATE:
                return "已过期";
        }
        // Reached only for a type outside the three constants.
        return "未知";
    }
}
