/*
 * Guide screen that shows the pages from initSplashList in a JazzyViewPager. On a page made by
 * createSplashList, a tap moves to the next page, and a tap on the last page opens the main
 * screen. The base initSplashList returns no pages, so without a subclass the screen opens the
 * main screen at once. loadConfig runs before the transition effect is applied, so a subclass can
 * change mSplashMode there.
 */
package com.weldemex.kuozhi.ui.app.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.app.DefaultPageActivity;

import java.util.ArrayList;

import jazzyviewpager.JazzyViewPager;

/**
 * 引导页：逐页点击，最后一页进入首页。页面由 initSplashList 给出
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * StartActivity.startSplash opens this screen through this action.
     */
    public static final String ACTION = "com.weldemex.kuozhi.action.SPLASH";

    /**
     * Default effect, which loadConfig may replace before it is applied.
     */
    protected JazzyViewPager.TransitionEffect mSplashMode = JazzyViewPager.TransitionEffect.Standard;
    protected JazzyViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loadConfig();
        mViewPager = findViewById(R.id.viewpager);
        mViewPager.setTransitionEffect(mSplashMode);
        final ArrayList<View> pages = initSplashList();
        // Keeps every page attached, with a floor of 1 because ViewPager does not accept lower
        // limits; for example, four pages give a limit of 4.
        mViewPager.setOffscreenPageLimit(Math.max(1, pages.size()));
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is its own key object, since instantiateItem returns the view itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The same View objects are reused; destroyItem detaches a page before it can be
                // added again.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // With no pages the adapter is still set, but the screen moves straight on to the main
        // screen.
        if (pages.isEmpty()) {
            startMain();
        }
    }

    /**
     * 子类在这里设置翻页效果
     */
    protected void loadConfig() {
    }

    public ArrayList<View> initSplashList() {
        return new ArrayList<>();
    }

    /**
     * 每张图一页；id 为 0（图不存在）时是一张空白页
     */
    protected ArrayList<View> createSplashList(int[] resIds) {
        ArrayList<View> pages = new ArrayList<>();
        for (int i = 0; i < resIds.length; i++) {
            ImageView page = new ImageView(this);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A zero id adds a blank page with no image.
            if (resIds[i] != 0) {
                page.setImageResource(resIds[i]);
            }
            // Each page keeps its own next index. With three ids, page 0 goes to 1 and page 1 goes
            // to 2; on page 2, next is 3, which is not less than 3, so it opens the main screen.
            final int next = i + 1;
            page.setOnClickListener(v -> {
                if (next < resIds.length) {
                    mViewPager.setCurrentItem(next);
                } else {
                    startMain();
                }
            });
            pages.add(page);
        }
        return pages;
    }

    protected void startMain() {
        // The package limits the action to this app, and finish keeps the guide out of the back
        // stack.
        startActivity(new Intent(DefaultPageActivity.ACTION).setPackage(getPackageName()));
        finish();
    }
}
