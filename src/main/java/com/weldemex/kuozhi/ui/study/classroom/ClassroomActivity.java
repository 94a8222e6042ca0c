/*
 * Opens with a toolbar layout and a blank title, then fetches the classroom whose id came in the
 * launch intent and puts its title in the toolbar once it arrives. The request uses the app-wide
 * token, and its subscriber is handed the activity's subscription set. The sticky MessageEvent
 * subscriber has an empty body.
 */
package com.weldemex.kuozhi.ui.study.classroom;

import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级页：加载班级并以其名称为标题
 */
public class ClassroomActivity extends BaseActivity {

    public static void launch(Context context, int classroomId) {
        // The "classroomId" key must match the one loadData reads; a missing extra reads as 0.
        context.startActivity(new Intent(context, ClassroomActivity.class).putExtra("classroomId", classroomId));
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_toolbar;
    }

    @Override
    protected void initView() {
        initToolBar("");
    }

    @Override
    protected void loadData() {
        new ClassroomServiceImpl().getClassroom(getIntent().getIntExtra("classroomId", 0), WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<ClassroomBean>(mSubscriptions) {
                    @Override
                    public void onNext(ClassroomBean classroom) {
                        setTitle(classroom.title);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent event) {
    }
}
