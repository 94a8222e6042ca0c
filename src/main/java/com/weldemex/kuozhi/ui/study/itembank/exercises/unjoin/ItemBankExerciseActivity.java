/*
 * Opened through launch with an exercise id and a type string. The screen is only a toolbar titled
 * with a fixed label, the id and the type. Its sticky main-thread event subscriber has an empty
 * body.
 */
package com.weldemex.kuozhi.ui.study.itembank.exercises.unjoin;

import android.app.Activity;
import android.content.Intent;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未加入的题库练习：应用里没有题库的接口，标题显示打开的题库练习 id 和打开方式
 */
public class ItemBankExerciseActivity extends BaseActivity {

    public static void launch(Activity activity, int exerciseId, String type) {
        activity.startActivity(new Intent(activity, ItemBankExerciseActivity.class)
                .putExtra("exerciseId", exerciseId).putExtra("type", type));
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_toolbar;
    }

    @Override
    protected void initView() {
        // A missing type extra reads as null, and string concatenation prints it as "null". A
        // missing id prints as 0.
        initToolBar("题库练习 " + getIntent().getIntExtra("exerciseId", 0) + " " + getIntent().getStringExtra("type"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent event) {
    }
}
