package com.weldemex.kuozhi.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.ui.app.DefaultPageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusViewTest {

    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onMessage(MessageEvent event) {
        events.add(event);
    }

    @Test
    public void overlayStatesAndEmptyCourseAsksForTheDiscoverTab() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        StatusView view = new StatusView(activity);
        activity.setContentView(view);
        TextView text = view.findViewById(R.id.tvContent);
        View loading = view.findViewById(R.id.fl_loading);
        assertEquals(R.id.statusView, view.getId());
        assertEquals(View.GONE, view.getVisibility());

        view.showNormalEmptyView();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("空空如也，暂无内容～", text.getText().toString());
        view.showLoadingView();
        assertEquals(View.VISIBLE, loading.getVisibility());
        view.showContentView();
        assertEquals(View.GONE, view.getVisibility());

        view.showEmptyCourseView();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("您还未加入", text.getText().toString());
        EventBus.getDefault().register(this);
        view.findViewById(R.id.btnAction).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(1, events.size());
        assertEquals(DefaultPageActivity.SWITCH_TAB, events.get(0).getType());
        assertEquals("discover", events.get(0).getMessageBody());
    }
}
