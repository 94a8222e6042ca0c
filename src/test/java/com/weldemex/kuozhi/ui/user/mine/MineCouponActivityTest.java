package com.weldemex.kuozhi.ui.user.mine;

import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.mineTab;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.next;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.open;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.plugin.code.RedeemCodeActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MineCouponActivityTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsCouponsAndRedeemingReloadsThem() {
        // 2020-09-13 12:00 到 2020-10-13 12:00（UTC）
        server.answer("GET", "/api/Card", "[{\"type\":\"discount\",\"rate\":8,\"targetType\":\"course\",\"createdTime\":1599998400,\"deadline\":1602590400},"
                + "{\"type\":\"minus\",\"rate\":12.34,\"targetType\":\"all\",\"createdTime\":1599998400,\"deadline\":1602590400}]");
        signIn("{\"id\":8,\"nickname\":\"Ann\",\"roles\":[]}");
        MineCouponActivity coupons = (MineCouponActivity) open(mineTab(), R.id.ll_coupon_item);
        TabLayout tabs = coupons.findViewById(R.id.tabLayout);
        assertEquals("已过期", tabs.getTabAt(2).getText().toString());
        ViewPager pager = coupons.findViewById(R.id.vp_coupon);
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.rv_coupon);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals("[outdate, useable, used]", server.requests().stream().filter(r -> r.path.equals("/api/Card")).map(r -> r.params.get("filter")).sorted().collect(Collectors.toList()).toString());
        View discount = list.getChildAt(0);
        assertEquals("8.0 折", text(discount, R.id.tv_price));
        assertEquals(View.GONE, discount.findViewById(R.id.tv_symbol).getVisibility());
        assertEquals("课程券", text(discount, R.id.tv_type));
        assertEquals("使用期限：2020.09.13-2020.10.13", text(discount, R.id.tv_date));
        View amount = list.getChildAt(1);
        assertEquals("12.3", text(amount, R.id.tv_price));
        assertEquals(View.VISIBLE, amount.findViewById(R.id.tv_symbol).getVisibility());
        assertEquals("通用券", text(amount, R.id.tv_type));

        server.answer("POST", "/api/me/coupons", "{\"id\":1}");
        int before = server.requests().size();
        coupons.findViewById(R.id.tv_exchange).performClick();
        RedeemCodeActivity redeem = (RedeemCodeActivity) next();
        ((EditText) redeem.findViewById(R.id.et_code)).setText("ABC123");
        redeem.findViewById(R.id.btn_redeem).performClick();
        TestSupport.waitFor(redeem::isFinishing);
        assertEquals("ABC123", server.last("POST", "/api/me/coupons").params.get("token"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // 消息 32 让已加载的券页重新加载
        TestSupport.waitFor(() -> server.requests().stream().skip(before).filter(r -> r.path.equals("/api/Card")).count() >= 1);
    }

    @Test
    public void serverErrorShowsEmptyViewAndSignedOutRedeemAsksToSignIn() {
        server.answer("GET", "/api/Card", 500, "{\"error\":{\"code\":500,\"message\":\"down\"}}");
        MineCouponActivity coupons = Robolectric.buildActivity(MineCouponActivity.class).setup().get();
        View page = ((ViewPager) coupons.findViewById(R.id.vp_coupon)).getChildAt(0);
        TestSupport.waitFor(() -> page.findViewById(R.id.statusView).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.fl_loading).getVisibility() == View.GONE);

        coupons.findViewById(R.id.tv_exchange).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.ACTION, login.getAction());
        assertEquals("redeem_code", login.getStringExtra(LoginActivity.TARGET));
    }
}
