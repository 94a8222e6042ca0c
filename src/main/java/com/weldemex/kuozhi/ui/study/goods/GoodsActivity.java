/*
 * Goods page opened through launch with a goods id and a spec id. loadData fetches the goods with
 * the current API token and fills the title and, when present, the large cover. A sticky
 * login-success event, delivered on the main thread, is consumed and triggers loadData again, so
 * the new fetch uses whatever token ApiTokenUtils returns at that point. The spec id extra is
 * written but never read in this class.
 */
package com.weldemex.kuozhi.ui.study.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.bean.study.goods.Goods;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.GlideApp;

/**
 * 商品页：显示商品的标题和封面
 */
public class GoodsActivity extends BaseActivity {

    private static final String GOODS_ID = "goods_id";
    private static final String SPECS_ID = "specs_id";

    public static void launch(Context context, int goodsId, int specsId) {
        Intent intent = new Intent(context, GoodsActivity.class);
        intent.putExtra(GOODS_ID, goodsId);
        intent.putExtra(SPECS_ID, specsId);
        // A non-Activity context such as the Application has no task of its own, and Android
        // requires FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // A missing extra means goods id 0 is requested.
        new GoodsServiceImpl().getGoods(getIntent().getIntExtra(GOODS_ID, 0), ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<Goods>(mSubscriptions) {
                    @Override
                    public void onNext(Goods goods) {
                        ((TextView) findViewById(R.id.tv_title)).setText(goods.getTitle());
                        // Without images the cover view keeps whatever it showed before, including
                        // the image from an earlier load.
                        if (goods.getImages() != null) {
                            GlideApp.with(getContext()).load(goods.getImages().large)
                                    .apply(Constants.IMAGE_COURSE_OPTION).into((ImageView) findViewById(R.id.iv_cover));
                        }
                    }
                });
    }

    /**
     * 收到登录成功的粘性消息时重新加载
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent message) {
        if (message.getType() == LoginActivity.LOGIN_SUCCESS) {
            // Removing the sticky event first stops it from being delivered again to this or later
            // subscribers, which would trigger another reload.
            EventBus.getDefault().removeStickyEvent(message);
            loadData();
        }
    }
}
