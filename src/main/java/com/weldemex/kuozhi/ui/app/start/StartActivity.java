/*
 * Launch screen. onCreate sends a request for user and school info to host and saves the site
 * settings if the reply has any. It does not wait for the reply. At the same time it starts the
 * safety check, and when that calls back it fades in a blank view for one second, then opens the
 * guide screen and finishes. The check's result is not read, so the animation starts whatever the
 * outcome.
 */
package com.weldemex.kuozhi.ui.app.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.bean.user.UserResult;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.SafeCheckManager;
import com.weldemex.kuozhi.util.http.SubscriberProcessor;

/**
 * 启动页：保存学校回答的站点，安全检测后播放启动动画，再进入引导页
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        saveSchoolSite();
        // 先做安全检测，检测完成后播放启动动画
        SafeCheckManager.start(this, passed -> startAnim());
    }

    /**
     * 学校回答了站点设置时保存它（其中的 appDiscoveryVersion 决定 CompatibleUtils 选哪套接口）；
     * 不回答时什么也不存，仍走 mapi_v2
     */
    private void saveSchoolSite() {
        // The request is only subscribed, not awaited, so the guide screen can open before the
        // reply arrives; its error handling is left to SubscriberProcessor.
        new UserServiceImpl().getMyAndSchoolInfo(WeldemexApp.app.host)
                .subscribe(new SubscriberProcessor<UserResult>() {
                    @Override
                    public void onNext(UserResult userResult) {
                        if (userResult.site != null) {
                            new SchoolServiceImpl().saveCurrentSiteInfo(userResult.site);
                        }
                    }
                });
    }

    /**
     * 启动动画，结束后进入引导页
     */
    protected void startAnim() {
        View view = new View(this);
        // Replaces any content with a single empty view to animate.
        setContentView(view);
        // Fades from 30% to full opacity over 1000 ms.
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(1000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation does not repeat, so this runs once.
                startSplash();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * 打开引导页（应用清单里接收 SplashActivity.ACTION 的页面）
     */
    protected void startSplash() {
        startActivity(new Intent(SplashActivity.ACTION).setPackage(getPackageName()));
        // Finishing keeps back on the guide screen from returning here.
        finish();
    }
}
