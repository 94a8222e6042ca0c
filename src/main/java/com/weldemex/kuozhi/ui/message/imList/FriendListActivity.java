/*
 * Lists the nicknames of followed users in a plain single-line ListView. loadData makes one
 * followlist request through FavoriteServiceImpl with the arguments 0 and 100. It then builds a
 * fresh adapter from the nickname of each returned user.
 */
package com.weldemex.kuozhi.ui.message.imList;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.bean.user.MineFollowedUser;
import com.weldemex.kuozhi.module.study.favorite.service.FavoriteServiceImpl;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友：列出关注的人的昵称
 */
public class FriendListActivity extends BaseActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_friend_list;
    }

    @Override
    protected void initView() {
        initToolBar("好友");
    }

    @Override
    protected void loadData() {
        // This is the only request made. No later page is ever fetched.
        new FavoriteServiceImpl().getFollowList("followlist", 0, 100)
                .subscribe(new BaseSubscriber<DataPageResult<MineFollowedUser>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<MineFollowedUser> result) {
                        List<String> names = new ArrayList<>();
                        for (MineFollowedUser user : result.data) {
                            names.add(user.getNickname());
                        }
                        // The ListView is looked up each time a response arrives rather than once
                        // in initView. By then the layout from layoutId is already in place.
                        ListView list = findViewById(R.id.lv_friend);
                        list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
                    }
                });
    }

    /**
     * ESEventBusIndex 登记的订阅方法（粘性，发消息的线程）
     */
    @Subscribe(sticky = true)
    @Override
    public void onReceiveMessage(MessageEvent event) {
    }
}
