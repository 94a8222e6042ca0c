/*
 * Shows the user's coupons as three tabs (usable, used, expired), each a MineCouponFragment paged
 * by a ViewPager and labelled by a TabLayout. The exchange button leads to the redeem-code screen
 * for a logged-in user, or to the login screen otherwise. The fragment list is built once in
 * initFragment and read by the inner adapter for pages, count and titles, so it must be filled
 * before the adapter is set.
 */
package com.weldemex.kuozhi.ui.user.mine;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.plugin.code.RedeemCodeActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MineCouponActivity extends BaseActivity {

    @BindView(R.id.tv_exchange)
    TextView tvExchange;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.vp_coupon)
    ViewPager vpCoupon;

    private List<MineCouponFragment> mFragmentList;

    @Override
    protected int layoutId() {
        return R.layout.activity_mine_coupon;
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("我的优惠券");
        tvExchange.setOnClickListener(v -> {
            // Login is checked at click time, not at setup, so a user who logs in after opening
            // this screen goes straight to redemption on the next tap.
            if (UserHelper.isLogin()) {
                RedeemCodeActivity.launch(this);
            } else {
                LoginActivity.launch(this, "redeem_code");
            }
        });
        initFragment();
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        // The order of these adds fixes the tab order: position 0 is usable, 1 used, 2 expired.
        mFragmentList.add(new MineCouponFragment(MineCouponFragment.TYPE_USEABLE));
        mFragmentList.add(new MineCouponFragment(MineCouponFragment.TYPE_USED));
        mFragmentList.add(new MineCouponFragment(MineCouponFragment.TYPE_OUTDATE));
        vpCoupon.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 3 keeps every page's fragment alive, so switching tabs does
        // not tear down a list that has already loaded.
        vpCoupon.setOffscreenPageLimit(3);
        // setupWithViewPager builds one tab per page and takes each label from getPageTitle.
        tabLayout.setupWithViewPager(vpCoupon);
    }

    /**
     * Indexes straight into mFragmentList; getCount reports its size, so the pager never asks for
     * a position past the end.
     */
    private class CouponPagerAdapter extends FragmentPagerAdapter {

        public CouponPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentList.get(position).getTitle();
        }
    }
}
