/*
 * Static login helpers built on the shared WeldemexApp.app token and the stored user. They test
 * whether a token is present and open the login screen when it is missing. They also report a
 * study record for a task in the background and post a sticky event once the server answers.
 */
package com.weldemex.kuozhi.module.user.dao.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.bean.study.common.FootPrintRes;
import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.module.study.common.service.StudyCommonServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import org.greenrobot.eventbus.EventBus;

public class UserHelper {

    /**
     * Logged in means only that the shared token is neither null nor empty. The token is not
     * checked against the server.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(WeldemexApp.app.token);
    }

    /**
     * 判断是否已经登陆
     * 如果已经登陆就执行跳转，没有登陆跳转到登录页面
     *
     * @param activity 程序
     * @return 是否成功登录
     */
    public static boolean isLoginOrTarget(Activity activity) {
        if (!TextUtils.isEmpty(WeldemexApp.app.token)) {
            return true;
        }
        // Reached only when there is no token, so the caller gets false while the login screen
        // opens.
        LoginActivity.startLogin(activity);
        return false;
    }

    public static int getUserId() {
        // Returns 0 when ApiTokenUtils has no stored user, so 0 stands for no user here.
        User user = ApiTokenUtils.getUserInfo();
        if (user != null) {
            return user.id;
        }
        return 0;
    }

    /**
     * 上传播放记录
     *
     * @param id 任务id
     */
    public static void upStudyHistory(int id) {
        // An id of 0 or below, or a logged-out state, is ignored silently: no request is made and
        // no event is posted.
        if (id > 0 && isLogin()) {
            // Sends the token, target type "task", the id and action "learn". The subscription
            // returned by subscribe is not kept, so the call cannot be cancelled from here.
            new StudyCommonServiceImpl().upStudyHistory(ApiTokenUtils.getToken(), "task", id, "learn")
                    .subscribe(new BaseSubscriber<FootPrintRes>() {
                        @Override
                        public void onNext(FootPrintRes resultRes) {
                            Log.d("upStudyHistory", "resultRes: " + resultRes.targetId);
                            // Posted sticky, so EventBus keeps the last such event and delivers it
                            // to subscribers that register afterwards too.
                            EventBus.getDefault().postSticky(new MessageEvent<>(49));
                        }

                        @Override
                        public void onError(ErrorResult.Error error) {
                            // Failure goes only to BaseSubscriber's default handling, and no event
                            // is posted.
                            super.onError(error);
                        }
                    });
        }
    }
}
