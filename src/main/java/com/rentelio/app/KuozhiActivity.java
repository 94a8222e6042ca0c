/*
 * Start screen that, besides the inherited start-up work, asks the school service for an API token
 * for the app's current host and saves it. It then goes straight to the splash pages instead of
 * the base start animation.
 */
package com.rentelio.app;

import android.os.Bundle;
import android.text.TextUtils;

import com.weldemex.kuozhi.bean.school.SchoolToken;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.app.start.StartActivity;
import com.weldemex.kuozhi.util.http.SubscriberProcessor;

/**
 * 做一些初始化工作
 */
public class KuozhiActivity extends StartActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindApiToken();
    }

    /**
     * 给身份绑定api token
     */
    private void bindApiToken() {
        // The request completes asynchronously. A null token object or an empty token string
        // leaves any stored token untouched.
        new SchoolServiceImpl().getSchoolToken(WeldemexApp.app.host)
                .subscribe(new SubscriberProcessor<SchoolToken>() {
                    @Override
                    public void onNext(SchoolToken schoolToken) {
                        if (schoolToken != null && !TextUtils.isEmpty(schoolToken.token)) {
                            ApiTokenUtils.saveApiToken(KuozhiActivity.this, schoolToken.token);
                        }
                    }
                });
    }


    @Override
    protected void startAnim() {
        // Replaces the base animation step with a direct move to the splash pages.
        startSplash();
    }
}
