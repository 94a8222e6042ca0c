/*
 * Shows the user's teaching items of one kind, courses or classrooms, as three tabs: draft,
 * published and closed. The 'type' intent extra chooses the kind. initView sets the toolbar title
 * from the type, then initFragment builds one MineTeachFragment per status and hands them to a
 * pager adapter. It then links the TabLayout to the ViewPager, so each tab label comes from that
 * fragment's getTitle.
 */
package com.weldemex.kuozhi.ui.user.mine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述： 我的教学页面：课程，训练营
 */

public class MineTeachActivity extends BaseActivity {

    /**
     * The status codes also set the tab order. Each one is passed to a MineTeachFragment, and its
     * adapter and title switch on it.
     */
    public final static int DRAFT_STATUS = 0;

    public final static int PUBLISHED_STATUS = 1;

    public final static int CLOSED_STATUS = 2;

    public final static int COURSE_TYPE = 0;

    public final static int CLASSROOM_TYPE = 1;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.vp_teach_list)
    ViewPager vpTeachList;

    private  int type;

    private List<MineTeachFragment> mFragmentList;

    @Override
    protected int layoutId() {
        return R.layout.activity_mine_teach;
    }

    @Override
    protected void initView() {
        super.initView();
        // type is kept in a field because initFragment switches on it, so it must be read before
        // initFragment runs. An unmatched value sets no title and builds no tabs.
        type = getIntent().getExtras().getInt("type");
        switch (type) {
            case COURSE_TYPE:
                initToolBar("我的教学-课程");
                break;
            case CLASSROOM_TYPE:
                initToolBar("我的教学-训练营");
                break;
        }

        initFragment();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        switch (type) {
            case COURSE_TYPE:
                mFragmentList.add(new MineTeachFragment(COURSE_TYPE, DRAFT_STATUS));
                mFragmentList.add(new MineTeachFragment(COURSE_TYPE, PUBLISHED_STATUS));
                mFragmentList.add(new MineTeachFragment(COURSE_TYPE, CLOSED_STATUS));
                break;
            case CLASSROOM_TYPE:
                mFragmentList.add(new MineTeachFragment(CLASSROOM_TYPE, DRAFT_STATUS));
                mFragmentList.add(new MineTeachFragment(CLASSROOM_TYPE, PUBLISHED_STATUS));
                mFragmentList.add(new MineTeachFragment(CLASSROOM_TYPE, CLOSED_STATUS));
                break;
        }

        // There are three pages, so a limit of 3 keeps all three tab fragments attached while the
        // user moves between tabs.
        vpTeachList.setOffscreenPageLimit(3);
        vpTeachList.setAdapter(new TeachListPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(vpTeachList);
    }

    private class TeachListPagerAdapter extends FragmentPagerAdapter {

        public TeachListPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Tab text is the fragment's own label; for example, the PUBLISHED_STATUS fragment
            // gives '已发布'.
            return mFragmentList.get(position).getTitle();
        }
    }


}
