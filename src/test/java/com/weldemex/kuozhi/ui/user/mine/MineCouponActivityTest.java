/*
 * Exercises the coupon screen using the server, sign-in, screen-opening, click and
 * request-counting helpers inherited from MineTest. Coupons load from /api/Card, and each tab
 * sends its own filter, so counting requests shows which tabs loaded. Tests cover row formatting
 * and redeeming a code, which reloads the tabs. They also cover a load error combined with a
 * redeem tap while signed out, which asks for sign-in, and recreation, after which each tab still
 * loads with its own filter.
 */
package com.weldemex.kuozhi.ui.user.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rentelio.app.TestSupport;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.plugin.code.RedeemCodeActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;
import java.util.stream.Collectors;

public class MineCouponActivityTest extends MineTest {

    @Test
    public void mineTabShowsCouponsAndRedeemingReloadsThem() {
        // Coupon dates are formatted in the default time zone, so fixing it to UTC makes the
        // validity range deterministic.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // 2020-09-13 12:00 到 2020-10-13 12:00（UTC）
        server.answer("GET", "/api/Card", "[{\"type\":\"discount\",\"rate\":8,\"targetType\":\"course\",\"createdTime\":1599998400,\"deadline\":1602590400},"
                + "{\"type\":\"minus\",\"rate\":12.34,\"targetType\":\"all\",\"createdTime\":1599998400,\"deadline\":1602590400}]");
        signIn(USER);
        MineCouponActivity coupons = (MineCouponActivity) open(mineTab(), R.id.ll_coupon_item);
        // Tab index 2 is the expired-coupons tab.
        assertEquals("已过期", ((TabLayout) coupons.findViewById(R.id.tabLayout)).getTabAt(2).getText().toString());
        RecyclerView list = ((ViewPager) coupons.findViewById(R.id.vp_coupon)).getChildAt(0).findViewById(R.id.rv_coupon);
        // Only the first ViewPager page is inspected, and it shows both coupons.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        // Each of the three tabs asks once with a distinct filter, listed here in sorted order.
        assertEquals("[outdate, useable, used]", server.requests().stream().filter(r -> r.path.equals("/api/Card"))
                .map(r -> r.params.get("filter")).sorted().collect(Collectors.toList()).toString());
        View discount = list.getChildAt(0);
        // A discount coupon shows its rate with one decimal and the discount suffix, and hides the
        // currency symbol.
        assertEquals("8.0 折", text(discount, R.id.tv_price));
        assertEquals(View.GONE, discount.findViewById(R.id.tv_symbol).getVisibility());
        // targetType course gives the course-coupon label; targetType all gives the general-coupon
        // label.
        assertEquals("课程券", text(discount, R.id.tv_type));
        assertEquals("使用期限：2020.09.13-2020.10.13", text(discount, R.id.tv_date));
        View amount = list.getChildAt(1);
        // An amount coupon shows 12.34 with one decimal place as 12.3, and shows the currency
        // symbol.
        assertEquals("12.3", text(amount, R.id.tv_price));
        assertEquals(View.VISIBLE, amount.findViewById(R.id.tv_symbol).getVisibility());
        assertEquals("通用券", text(amount, R.id.tv_type));

        server.answer("POST", "/api/me/coupons", "{\"id\":1}");
        // The exchange button opens the redeem screen, which the test then fills in and submits.
        RedeemCodeActivity redeem = (RedeemCodeActivity) next(click(coupons, R.id.tv_exchange));
        ((EditText) redeem.findViewById(R.id.et_code)).setText("ABC123");
        redeem.findViewById(R.id.btn_redeem).performClick();
        TestSupport.waitFor(redeem::isFinishing);
        // The code is sent in the token parameter of the POST.
        assertEquals("ABC123", param("POST", "/api/me/coupons", "token"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // 消息 32 让三个券页重新加载
        TestSupport.waitFor(() -> calls("GET", "/api/Card") == 6);
    }

    @Test
    public void serverErrorShowsEmptyViewAndSignedOutRedeemAsksToSignIn() {
        server.answer("GET", "/api/Card", 500, ERROR);
        // The screen is started without signing in, so the redeem tap below leads to a login
        // request.
        MineCouponActivity coupons = start(MineCouponActivity.class, null);
        View page = ((ViewPager) coupons.findViewById(R.id.vp_coupon)).getChildAt(0);
        TestSupport.waitFor(() -> page.findViewById(R.id.statusView).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.fl_loading).getVisibility() == View.GONE);
        Intent login = click(coupons, R.id.tv_exchange);
        assertEquals(LoginActivity.ACTION, login.getAction());
        // The login intent names redeem_code as its target.
        assertEquals("redeem_code", login.getStringExtra(LoginActivity.TARGET));
    }

    @Test
    public void recreatedCouponTabsKeepTheirType() {
        server.answer("GET", "/api/Card", "[]");
        ActivityController<MineCouponActivity> controller = Robolectric.buildActivity(MineCouponActivity.class).setup();
        // Three tabs load on the first activity and three more on the recreated one, so six calls
        // with each filter twice show that the rebuilt tabs kept their type.
        settle(controller.get());
        settle(controller.recreate().get());
        TestSupport.waitFor(() -> calls("GET", "/api/Card") == 6);
        assertEquals("[outdate, outdate, useable, useable, used, used]", server.requests().stream().filter(r -> r.path.equals("/api/Card"))
                .map(r -> r.params.get("filter")).sorted().collect(Collectors.toList()).toString());
        // Takes the controller through to destroy so the activity does not outlive the test.
        controller.pause().stop().destroy();
    }
}
