/*
 * Opened through launch with an exercise id. The layout is only a toolbar, titled with a fixed
 * label followed by that id, or 0 if the extra is missing. Its sticky MessageEvent subscriber runs
 * on the main thread and has an empty body.
 */
package com.weldemex.kuozhi.ui.study.itembank.exercises.study;

import android.app.Activity;
import android.content.Intent;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已加入的题库练习：应用里没有题库的接口，标题显示打开的题库练习 id
 */
public class ItemBankExerciseStudyActivity extends BaseActivity {

    public static void launch(Activity activity, int exerciseId) {
        // The extra key is a literal string, so initView must read it with exactly the same
        // spelling.
        activity.startActivity(new Intent(activity, ItemBankExerciseStudyActivity.class).putExtra("exerciseId", exerciseId));
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_toolbar;
    }

    @Override
    protected void initView() {
        initToolBar("题库练习 " + getIntent().getIntExtra("exerciseId", 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent event) {
    }
}
