/*
 * Tabbed news pager. On lazy load it starts the tab list with a fixed first tab, appends the
 * server categories that pass a filter, then creates one HomeNewsSubFragment per tab and refreshes
 * NewsPagerAdapter. The adapter feeds the ViewPager and, through setupWithViewPager, the
 * TabLayout. On error, pages are still built from the tabs gathered so far, and the loading
 * overlay is hidden in both cases.
 */
package com.weldemex.kuozhi.ui.message;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.HomeNewsTitleBean;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.ui.base.standard.BaseVPFragment;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsFragment extends BaseVPFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_news)
    ViewPager vpNews;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    private ISchoolService mSchoolService = new SchoolServiceImpl();
    private NewsPagerAdapter mAdapter;
    private List<HomeNewsTitleBean> mNewsTitleList = new ArrayList<>();
    private List<HomeNewsSubFragment> mFragmentList = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_news;
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new NewsPagerAdapter(getChildFragmentManager());
        vpNews.setAdapter(mAdapter);
        // With Integer.MAX_VALUE, every page stays alive once created, so switching tabs does not
        // rebuild sub-fragments.
        vpNews.setOffscreenPageLimit(Integer.MAX_VALUE);
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(vpNews);
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestTitle();
    }

    private void requestTitle() {
        // Cleared first so a repeated load does not duplicate tabs; the fixed first tab is present
        // even when the request fails.
        mNewsTitleList.clear();
        mNewsTitleList.add(new HomeNewsTitleBean(0, "最新", 1));
        mSchoolService.getHomeNewsTitle()
                .subscribe(new BaseSubscriber<List<HomeNewsTitleBean>>(mSubscriptions) {
                    @Override
                    public void onNext(List<HomeNewsTitleBean> newsTitles) {
                        super.onNext(newsTitles);
                        for (HomeNewsTitleBean title : newsTitles) {
                            // Keeps only published top-level categories (depth 1) and skips the
                            // one named "科室"; a depth-2 child or an unpublished category is
                            // dropped.
                            if (title.getDepth() != 1 || title.getPublished() == 0
                                    || title.getName().equals("科室")) continue;
                            mNewsTitleList.add(title);
                        }
                        initFragment();
                        flLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        // On error only the fixed first tab gets a page.
                        initFragment();
                        flLoading.setVisibility(View.GONE);
                    }
                });
    }

    private void initFragment() {
        // A new list replaces the field, and the adapter reads the field on every call, so it sees
        // the new pages after notifyDataSetChanged.
        mFragmentList = new ArrayList<>();
        for (HomeNewsTitleBean newsTitle : mNewsTitleList) {
            mFragmentList.add(new HomeNewsSubFragment(newsTitle));
        }
        mAdapter.notifyDataSetChanged();
    }

    private class NewsPagerAdapter extends FragmentPagerAdapter {

        public NewsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each tab label is the name from its sub-fragment's own title bean.
            return mFragmentList.get(position).getHomeNewsTitle().getName();
        }
    }

}
