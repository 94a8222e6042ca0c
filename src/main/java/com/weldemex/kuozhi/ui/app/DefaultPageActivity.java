/*
 * Runs the main screen: a bottom bar of text tabs, each mapped to a Fragment class, with one
 * Fragment visible in the content area at a time. onCreate builds the bar through initTabs and
 * addTab, then selects the first tab added. Tab taps and sticky EventBus messages of type
 * SWITCH_TAB both go through selectTab, which hides the current Fragment and shows the target,
 * adding it on first use. The tab name doubles as the Fragment tag. A registered listener gets the
 * first chance at back presses.
 */
package com.weldemex.kuozhi.ui.app;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.HomeTabEnmu;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.ui.app.find.DiscoveryFragment;
import com.weldemex.kuozhi.ui.message.HomeNewsFragment;
import com.weldemex.kuozhi.ui.user.mine.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.LinkedHashMap;
import java.util.Map;

import top.rentelio.libshare.ShareUtils;

/**
 * 首页：底部页签切换各模块的 Fragment，页签在 initTabs 中加入
 */
public class DefaultPageActivity extends AppCompatActivity {

    /**
     * Implicit intent action for this screen; SplashActivity.startMain uses it and limits the
     * intent to this package.
     */
    public static final String ACTION = "com.weldemex.kuozhi.action.MAIN_PAGE";

    /**
     * 切换页签的消息，消息体是页签名
     */
    public static final int SWITCH_TAB = 50;

    /**
     * LinkedHashMap keeps insertion order, so the first tab added in initTabs is the one selected
     * in onCreate.
     */
    private final Map<String, Class<? extends Fragment>> mTabs = new LinkedHashMap<>();
    private LinearLayout mTabBar;
    /**
     * Name of the visible tab, which is also its Fragment's tag; null until selectTab first
     * succeeds.
     */
    private String mCurrentTab;
    private OnBackPressedListener mOnBackPressedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 分享库在首页打开时初始化一次
        ShareUtils.Init(this);
        setContentView(R.layout.activity_default_page);
        mTabBar = findViewById(R.id.ll_tabs);
        // Must run after mTabBar is found, because addTab puts each tab view into it.
        initTabs();
        // With no tabs nothing is selected and the content area stays empty.
        if (!mTabs.isEmpty()) {
            selectTab(mTabs.keySet().iterator().next());
        }
    }

    /**
     * 各模块的页签
     */
    protected void initTabs() {
        // The tab name is the enum constant's name(), so a SWITCH_TAB message must carry exactly
        // that string.
        addTab(HomeTabEnmu.discover.name(), "发现", DiscoveryFragment.class);
        addTab("news", "资讯", HomeNewsFragment.class);
        addTab("mine", "我的", MineFragment.class);
    }

    protected void addTab(String name, String title, Class<? extends Fragment> fragmentClass) {
        // Adding a name twice replaces the class in the map but still appends a second tab view
        // with the same tag.
        mTabs.put(name, fragmentClass);
        TextView tab = new TextView(this);
        tab.setTag(name);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(ContextCompat.getColorStateList(this, R.color.tab_text));
        tab.setOnClickListener(v -> selectTab(name));
        // Zero width with weight 1 splits the bar evenly, so three tabs get a third of the width
        // each.
        mTabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public void selectTab(String name) {
        // Unknown names and the already visible tab are ignored, so repeated taps or messages do
        // not add duplicate fragments.
        if (!mTabs.containsKey(name) || name.equals(mCurrentTab)) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = getSupportFragmentManager().findFragmentByTag(mCurrentTab);
        if (current != null) {
            // The outgoing Fragment is hidden, not removed, so its view and state stay alive for
            // when the user comes back.
            transaction.hide(current);
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(name);
        // On first selection the Fragment is created from its class, which needs a public
        // no-argument constructor, and is tagged with the tab name so later calls find it.
        if (fragment == null) {
            transaction.add(R.id.fl_content, Fragment.instantiate(this, mTabs.get(name).getName()), name);
        } else {
            transaction.show(fragment);
        }
        // Allows the commit after the state is saved without an exception, but a switch made then
        // can be lost on restore.
        transaction.commitAllowingStateLoss();
        mCurrentTab = name;
        // Marks only the tab view whose tag equals the name as selected and clears the rest.
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            mTabBar.getChildAt(i).setSelected(name.equals(mTabBar.getChildAt(i).getTag()));
        }
    }

    public String getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Holds one listener: a new one replaces the old, and null removes it.
     */
    public void setOnBackPressedListener(OnBackPressedListener listener) {
        mOnBackPressedListener = listener;
    }

    @Override
    public void onBackPressed() {
        // A listener that returns true consumes the press; otherwise the default back handling
        // runs.
        if (mOnBackPressedListener != null && mOnBackPressedListener.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so messages posted while stopped wait as sticky events
        // until the next onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Sticky, so the latest MessageEvent is delivered on each registration, and a switch requested
     * before the screen started still applies; runs on the main thread because it changes
     * fragments and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        // Other message types and non-String bodies are ignored.
        if (messageEvent.getType() == SWITCH_TAB && messageEvent.getMessageBody() instanceof String) {
            selectTab((String) messageEvent.getMessageBody());
        }
    }

    /**
     * Implemented by a page that wants back presses before the activity handles them.
     */
    public interface OnBackPressedListener {
        /**
         * @return true 表示已处理返回键
         */
        boolean onBackPressed();
    }
}
