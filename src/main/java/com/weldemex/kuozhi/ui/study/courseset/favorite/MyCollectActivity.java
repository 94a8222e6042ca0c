/*
 * Shows the "my favorites" screen as a sliding tab bar over a ViewPager, with one fragment per
 * tab. initView first settles the title array: all three titles when the version check passes,
 * otherwise the two-title array. It then builds the fragment list over that same array, so tab i
 * always gets fragment i. Tabs 0 and 1 get MyFavoriteFragment with their index, and tab 2 gets
 * ItemBankFavoriteFragment.
 */
package com.weldemex.kuozhi.ui.study.courseset.favorite;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.study.courseset.favorite.courseset.MyFavoriteFragment;
import com.weldemex.kuozhi.ui.study.courseset.favorite.itembank.ItemBankFavoriteFragment;
import com.weldemex.kuozhi.util.CompatibleUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MyCollectActivity extends BaseActivity {

    /**
     * Bundle key under which each tab fragment gets its position; MyFavoriteFragment reads it back
     * to choose its presenter type.
     */
    public static final String ARG_INDEX = "index";
    private String titles[] = new String[]{"课程收藏", "训练营收藏", "题库收藏"};
    /**
     * Two-entry prefix of titles, used when item bank favorites are not supported; its order must
     * match the index mapping in initFragmentList.
     */
    private String title[] = new String[]{"课程收藏", "训练营收藏"};
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.vp_content)
    ViewPager viewPager;

    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_my_favorite;
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("我的收藏");
        if (!isSupportItemBankFavorite()) {
            // Reassigns the reference, so afterwards titles and title are the same array.
            titles = title;
        }
        // A limit equal to the tab count keeps every page alive, so switching tabs does not
        // recreate a tab and reload it.
        viewPager.setOffscreenPageLimit(titles.length);

        // Must run after titles is narrowed, because initFragmentList loops over titles.length to
        // decide how many fragments to build.
        tabLayout.setViewPager(viewPager, titles, this, initFragmentList());
    }

    private ArrayList<Fragment> initFragmentList() {
        // Clearing the shared list stops a second call from appending duplicate fragments.
        fragments.clear();

        Fragment fragment = null;
        for (int i = 0; i < titles.length; i++) {
            fragment = null;
            // The position is passed on as the index; for example i = 1 yields a
            // MyFavoriteFragment with index 1, which it maps to the "classroom" type.
            if (i == 0||(i == 1)) {
                fragment = MyFavoriteFragment.newInstance(i);
            } else if (i == 2) {
                fragment = ItemBankFavoriteFragment.newInstance(i);
            }
            fragments.add(fragment);
        }
        return fragments;
    }

    /**
     * 题库收藏 版本 >= 14 时 才支持
     */
    private boolean isSupportItemBankFavorite() {
        return CompatibleUtils.isSupportVersion(14);
    }
}
