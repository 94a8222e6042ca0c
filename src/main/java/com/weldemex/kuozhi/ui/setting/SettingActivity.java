/*
 * Builds the settings screen. Clicks on the rows open scanning, the privacy policy, about and
 * account destruction, and the button logs out. The destroy-account row and the logout button
 * appear only when UserHelper reports a logged-in user. Logout calls the service, then clears the
 * local token, posts a LOGOUT MessageEvent and closes. launch resolves the screen through ACTION
 * within the app's package.
 */
package com.weldemex.kuozhi.ui.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.module.user.service.IUserService;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.setting.about.AboutActivity;
import com.weldemex.kuozhi.ui.setting.account.DestroyAccountActivity;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页：扫一扫、隐私政策、关于我们、注销帐号和退出登录，后两项只在登录后显示。
 * launch 打开应用清单里接收 ACTION 的设置页（白标应用的子类）
 */
public class SettingActivity extends BaseActivity<IBasePresenter> {

    public static final String ACTION = "com.weldemex.kuozhi.action.SETTING";
    /**
     * 退出登录的消息类型
     */
    public static final int LOGOUT = 43;

    private final IUserService mUserService = new UserServiceImpl();

    public static void launch(Context context) {
        context.startActivity(new Intent(ACTION).setPackage(context.getPackageName()));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        initToolBar("设置");
        findViewById(R.id.rl_scan).setOnClickListener(v -> scan());
        findViewById(R.id.rl_privacy).setOnClickListener(v -> PrivacyPolicyActivity.launch(this));
        findViewById(R.id.rl_about).setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));
        findViewById(R.id.rl_destroy_account).setOnClickListener(v -> startActivity(new Intent(this, DestroyAccountActivity.class)));
        findViewById(R.id.btn_logout).setOnClickListener(v -> logout());
        // Visibility is computed only here, so logging in or out while this screen stays open does
        // not change it.
        int loginVisibility = UserHelper.isLogin() ? View.VISIBLE : View.GONE;
        findViewById(R.id.rl_destroy_account).setVisibility(loginVisibility);
        findViewById(R.id.btn_logout).setVisibility(loginVisibility);
    }

    /**
     * Lets subclasses show or hide the scan row after initView has run.
     */
    protected void setScanVisible(boolean visible) {
        findViewById(R.id.rl_scan).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 扫码交给系统里的扫码应用
     */
    private void scan() {
        try {
            // Uses the implicit ZXing scan action. The catch covers devices where no installed app
            // handles it.
            startActivity(new Intent("com.google.zxing.client.android.SCAN"));
        } catch (ActivityNotFoundException e) {
            showToast("没有可用的扫码应用");
        }
    }

    /**
     * 学校没应答时也在本机退出
     */
    private void logout() {
        showLoadingDialog("退出中...");
        // Only onFinish is overridden, so the reply value is ignored and the local cleanup runs
        // once the request ends.
        mUserService.logout().subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
                // The token is removed before the event is posted, so listeners reacting to LOGOUT
                // run after it is gone.
                mUserService.removeToken(mContext);
                EventBus.getDefault().post(new MessageEvent<>(LOGOUT));
                finish();
            }
        });
    }
}
