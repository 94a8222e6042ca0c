/*
 * Screen that hosts a DynamicFragment under a toolbar titled "动态" and offers a friend-list button.
 * Tapping the button opens FriendListActivity when the app has a token and the login screen
 * otherwise. setTitleLoading switches the title to "连接中..." only while connecting with a token
 * present.
 */
package com.weldemex.kuozhi.ui.user.mine;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.message.DynamicFragment;
import com.weldemex.kuozhi.ui.message.imList.FriendListActivity;
import com.weldemex.kuozhi.ui.widget.ESNewIconView;
import com.weldemex.kuozhi.util.core.CoreEngine;

public class MineNewsActivity extends BaseActivity {

    @BindView(R.id.ib_friend)
    ESNewIconView ibFriend;

    @Override
    protected int layoutId() {
        return R.layout.activity_mine_news;
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("动态");
        // replace puts a new DynamicFragment into fl_container each time initView runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new DynamicFragment()).commit();
        ibFriend.setOnClickListener(v -> {
            // An empty or null token is treated as logged out.
            if (TextUtils.isEmpty(WeldemexApp.app.token)) {
                //跳转至登录界面
                loginAction();
            } else {
                startActivity(new Intent(this, FriendListActivity.class));
            }
        });

    }

    private void loginAction() {
        // Login is started by the string name "LoginActivity" through CoreEngine, and the callback
        // applies a slide-up enter animation.
        CoreEngine.create(mContext).runNormalPluginWithAnim("LoginActivity", mContext, null,
                bundle -> overridePendingTransition(R.anim.down_to_up, R.anim.none));
    }

    /**
     * The connecting title needs both isConnect and a non-empty token; any other case restores
     * "动态".
     */
    public void setTitleLoading(boolean isConnect) {
        if (isConnect && !TextUtils.isEmpty(WeldemexApp.app.token)) {
            setTitle("连接中...");
        } else {
            setTitle("动态");
        }
    }
}
