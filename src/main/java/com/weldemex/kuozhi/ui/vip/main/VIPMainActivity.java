/*
 * Membership screen that shows the signed-in user's level name under a titled toolbar, or a
 * not-member text when there is no user or the user is not a VIP. launch opens it, optionally with
 * an entry code under WAY.
 */
package com.weldemex.kuozhi.ui.vip.main;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;

/**
 * 会员页：显示登录用户的会员等级；way 是打开时指定的会员入口
 */
public class VIPMainActivity extends BaseActivity<IBasePresenter> {

    /**
     * Intent extra key for the entry code passed by launch(Context, int).
     */
    public static final String WAY = "way";

    public static void launch(Context context) {
        context.startActivity(new Intent(context, VIPMainActivity.class));
    }

    public static void launch(Context context, int way) {
        context.startActivity(new Intent(context, VIPMainActivity.class).putExtra(WAY, way));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_vip_main;
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.vip_title));
    }

    @Override
    protected void loadData() {
        User user = new UserServiceImpl().getUserInfo();
        TextView tvVipName = findViewById(R.id.tv_vip_name);
        // The null check comes first, so a missing user shows the not-member text instead of
        // throwing.
        tvVipName.setText(user != null && user.isVIP() ? user.vip.name : getString(R.string.vip_not_member));
    }
}
