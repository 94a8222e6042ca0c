/*
 * Redeems a code typed by the user. The button sends the trimmed text to
 * UserServiceImpl.collectCoupon. On success it shows a toast, posts MessageEvent type 32 on the
 * default EventBus and closes. On failure it toasts the error message and stays open, so the code
 * can be corrected and sent again.
 */
package com.weldemex.kuozhi.ui.plugin.code;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换码：兑换成功后发出消息 32（优惠券列表据此刷新）并关闭
 */
public class RedeemCodeActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, RedeemCodeActivity.class));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_redeem_code;
    }

    @Override
    protected void initView() {
        initToolBar("兑换码");
        EditText etCode = findViewById(R.id.et_code);
        // The text is trimmed before sending, so surrounding spaces do not reach the service. An
        // empty field is still sent as an empty string.
        findViewById(R.id.btn_redeem).setOnClickListener(v -> new UserServiceImpl()
                .collectCoupon(etCode.getText().toString().trim())
                .subscribe(new BaseSubscriber<DiscoverItemRes.Coupon.ItemsBean>(mSubscriptions) {
                    @Override
                    public void onNext(DiscoverItemRes.Coupon.ItemsBean coupon) {
                        showToast("兑换成功");
                        // The event is posted before finish, so its subscribers hear of the
                        // redemption as this screen closes.
                        EventBus.getDefault().post(new MessageEvent<>(32));
                        finish();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        showToast(error.message);
                    }
                }));
    }
}
