/*
 * Splash screen that uses the Standard page transition and builds its pages from numbered
 * drawables.
 */
package com.rentelio.app;

import android.content.res.Resources;
import android.view.View;

import com.weldemex.kuozhi.ui.app.start.SplashActivity;
import com.weldemex.kuozhi.util.AppUtil;

import java.util.ArrayList;

import jazzyviewpager.JazzyViewPager;

public class CustomSplashActivity extends SplashActivity {

    @Override
    protected void loadConfig() {
        mSplashMode = JazzyViewPager.TransitionEffect.Standard;
    }

    @Override
    public ArrayList<View> initSplashList() {
        Resources res = getResources();
        // The page count comes from the splash_num string. With "3", the loop looks up splash_1,
        // splash_2 and splash_3 among this package's drawables; getIdentifier yields 0 for a name
        // that does not exist.
        int[] resIds = new int[AppUtil.parseInt(res.getString(R.string.splash_num))];
        for (int i = 0; i < resIds.length; ++i) {
            resIds[i] = res.getIdentifier("splash_" + (i + 1), "drawable", getPackageName());
        }
        return createSplashList(resIds);
    }
}
