/*
 * Signs a user in with a name and password. initView wires the two tabs and the login button.
 * login checks the input and calls the user service, and on success it saves the token and posts a
 * LOGIN_SUCCESS MessageEvent carrying the target extra. The sticky subscriber method on the same
 * screen reacts to that event type by setting RESULT_OK and finishing. launch starts the screen
 * through the implicit ACTION, limited to this app's package, so the activity that declares that
 * action receives it.
 */
package com.weldemex.kuozhi.ui.user.login;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.bean.user.UserResult;
import com.weldemex.kuozhi.module.user.service.IUserService;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.user.login.widget.ESLoginTextSwitch;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页：账号或手机号加密码登录，成功后保存登录信息、发出登录消息并回到打开它的页面。
 * startLogin/launch 打开应用清单里接收 ACTION 的登录页（白标应用的子类）
 */
public class LoginActivity extends BaseActivity<IBasePresenter> {

    /**
     * An implicit action; the intent resolves to whichever activity in this package declares it.
     */
    public static final String ACTION = "com.weldemex.kuozhi.action.LOGIN";
    /**
     * Extra key for the target that is echoed back in the success event.
     */
    public static final String TARGET = "target";
    /**
     * 登录成功的消息类型，消息体是打开登录页时给的 target
     */
    public static final int LOGIN_SUCCESS = 3;

    /**
     * Carries out both the login request and saving the token.
     */
    private final IUserService mUserService = new UserServiceImpl();
    private ESLoginTextSwitch mLtsAccount;
    private ESLoginTextSwitch mLtsMobile;
    private EditText mEtUsername;
    private EditText mEtPassword;

    public static void startLogin(Activity activity) {
        // No target, so the success event will carry null.
        launch(activity, null);
    }

    /**
     * @param target 登录后要去的地方，随登录消息交给打开登录页的页面，可为 null
     */
    public static void launch(Activity activity, String target) {
        // setPackage keeps the implicit intent from resolving to another app's activity.
        activity.startActivity(new Intent(ACTION).setPackage(activity.getPackageName()).putExtra(TARGET, target));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        initToolBar("登录");
        mLtsAccount = findViewById(R.id.lts_account);
        mLtsMobile = findViewById(R.id.lts_mobile);
        mEtUsername = findViewById(R.id.et_username);
        mEtPassword = findViewById(R.id.et_password);
        // Each tab calls switchTab, which changes the hint and keyboard of the same username
        // field; the password field is unchanged.
        mLtsAccount.setOnClickListener(v -> switchTab(true));
        mLtsMobile.setOnClickListener(v -> switchTab(false));
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    /**
     * 隐藏本应用不提供的登录方式（手机号登录）
     */
    protected void setCustomInvisible() {
        mLtsMobile.setVisibility(View.GONE);
    }

    private void switchTab(boolean account) {
        // Exactly one tab has focus: account true focuses the account tab and unfocuses the mobile
        // one, and false does the reverse.
        mLtsAccount.setFocus(account);
        mLtsMobile.setFocus(!account);
        mEtUsername.setHint(account ? "请输入用户名/邮箱" : "请输入手机号");
        // The account tab uses a text keyboard for names or emails; the mobile tab uses a phone
        // keypad.
        mEtUsername.setInputType(account ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_PHONE);
    }

    private void login() {
        // The username is trimmed but the password is not, so spaces in a password are sent as
        // typed.
        String username = mEtUsername.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        // Both fields are required; a username of only spaces counts as empty after trimming, and
        // no request is sent.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            showToast("请输入账号和密码");
            return;
        }
        // The dialog is shown before the request, and onFinish below closes it.
        showLoadingDialog("登录中...");
        mUserService.login(username, password).subscribe(new BaseSubscriber<UserResult>(mSubscriptions) {
            @Override
            public void onNext(UserResult userResult) {
                // The token is saved before the event is posted, so subscribers to the event
                // already find the new login stored.
                mUserService.saveToken(mContext, userResult);
                // The target is whatever launch passed, or null when the screen was opened through
                // startLogin.
                EventBus.getDefault().post(new MessageEvent<>(getIntent().getStringExtra(TARGET), LOGIN_SUCCESS));
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // On failure the server's message is shown and the screen stays open for another
                // try.
                showToast(error.message);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 登录成功（本页或别处）后回到打开登录页的页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent event) {
        // Events of any other type are ignored.
        if (event.getType() == LOGIN_SUCCESS) {
            // A caller that started this screen for a result receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }
}
