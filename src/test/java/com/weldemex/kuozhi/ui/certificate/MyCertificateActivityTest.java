package com.weldemex.kuozhi.ui.certificate;

import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.mineTab;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.open;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.settle;
import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCertificateActivityTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static TextView row(RecyclerView list, int position) {
        return (TextView) list.getChildAt(position);
    }

    @Test
    public void mineTabListsCertificatesGroupedByCourse() {
        server.answer("GET", "/api/me/certificates", "{\"data\":[{\"name\":\"Java I\",\"targetTitle\":\"Java\"},"
                + "{\"name\":\"Java II\",\"targetTitle\":\"Java\"},{\"name\":\"Go I\",\"targetTitle\":\"Go\"}],\"paging\":{\"total\":3}}");
        signIn("{\"id\":8,\"nickname\":\"Ann\",\"roles\":[]}");
        MyCertificateActivity certificates = (MyCertificateActivity) open(mineTab(), R.id.ll_certificate_item);
        RecyclerView list = certificates.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getChildCount() == 5);
        assertEquals("Java", row(list, 0).getText().toString());
        assertEquals(Typeface.BOLD, row(list, 0).getTypeface().getStyle());
        assertEquals("Java II", row(list, 2).getText().toString());
        assertEquals("Go", row(list, 3).getText().toString());
        assertEquals(View.GONE, certificates.findViewById(R.id.statusView).getVisibility());
    }

    @Test
    public void errorToastsAndShowsEmptyView() {
        server.answer("GET", "/api/me/certificates", 500, "{\"error\":{\"code\":500,\"message\":\"down\"}}");
        MyCertificateActivity certificates = settle(Robolectric.buildActivity(MyCertificateActivity.class).setup().get());
        TestSupport.waitFor(() -> "down".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("空空如也，暂无内容～", ((TextView) certificates.findViewById(R.id.tvContent)).getText().toString());
    }
}
