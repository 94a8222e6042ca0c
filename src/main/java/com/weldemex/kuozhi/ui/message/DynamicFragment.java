/*
 * Loads the user's dynamics through IUserService and shows each one's content string in a plain
 * single-line list. loadData turns on the host activity's title loading state. The subscriber then
 * either fills the list or switches the StatusView to its empty view, and onFinish turns the
 * loading state off. A sticky login-success MessageEvent runs loadData again, so the list
 * refreshes after login.
 */
package com.weldemex.kuozhi.ui.message;

import android.widget.ArrayAdapter;

import com.google.gson.JsonObject;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.module.user.service.IUserService;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.ui.user.mine.MineNewsActivity;
import com.weldemex.kuozhi.ui.widget.StatusView;
import com.weldemex.kuozhi.ui.widget.swipemenulistview.SwipeMenuListView;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态：每条显示其 content，没有动态或加载失败时显示空页面；加载中标题显示"连接中..."，登录后重新加载
 */
public class DynamicFragment extends BaseFragment {

    SwipeMenuListView lvNewsList;

    StatusView mEmptyView;

    private final IUserService mUserService = new UserServiceImpl();

    @Override
    protected int layoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void loadData() {
        setTitleLoading(true);
        // The subscriber is registered with mSubscriptions, the fragment's shared subscription
        // holder.
        mUserService.getDynamics().subscribe(new BaseSubscriber<List<JsonObject>>(mSubscriptions) {
            @Override
            public void onNext(List<JsonObject> dynamics) {
                List<String> contents = new ArrayList<>();
                for (JsonObject dynamic : dynamics) {
                    // Each dynamic is expected to carry a content member, which is read as a
                    // string. Gson's get returns null when that member is absent.
                    contents.add(dynamic.get("content").getAsString());
                }
                // A new adapter replaces the old one on every load, so a reload after login shows
                // only the fresh list.
                lvNewsList.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, contents));
                // An empty response ends the same way as a failed request: both show the normal
                // empty view.
                if (contents.isEmpty()) {
                    mEmptyView.showNormalEmptyView();
                } else {
                    mEmptyView.showContentView();
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                mEmptyView.showNormalEmptyView();
            }

            @Override
            public void onFinish() {
                setTitleLoading(false);
            }
        });
    }

    /**
     * Only MineNewsActivity exposes a title loading state. When the fragment is hosted in any
     * other activity, this call does nothing.
     */
    private void setTitleLoading(boolean isConnect) {
        if (getActivity() instanceof MineNewsActivity) {
            ((MineNewsActivity) getActivity()).setTitleLoading(isConnect);
        }
    }

    /**
     * The event is sticky, so a login posted before this fragment registered still triggers one
     * reload when it subscribes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshMessage(MessageEvent event) {
        if (event.getType() == LoginActivity.LOGIN_SUCCESS) {
            loadData();
        }
    }
}
