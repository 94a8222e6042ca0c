/*
 * Hosts a MyOrderFragment, added to fl_container of the reused study layout, below a toolbar
 * titled for orders.
 */
package com.weldemex.kuozhi.ui.user.mine.order;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;

/**
 * 我的订单：放 MyOrderFragment 的页面
 */
public class MyOrderActivity extends BaseActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_mine_study;
    }

    @Override
    protected void initView() {
        initToolBar("我的订单");
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new MyOrderFragment()).commit();
    }
}
