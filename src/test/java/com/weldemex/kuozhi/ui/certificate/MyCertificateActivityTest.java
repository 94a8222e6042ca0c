/*
 * Checks the signed-in user's certificate screen as reached from the mine tab, with grouped rows,
 * and its error path. The stubbed list is grouped by course title, with one bold header row per
 * course followed by that course's certificates in response order. The error test starts the
 * screen directly and expects a toast and the empty-state text.
 */
package com.weldemex.kuozhi.ui.certificate;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.TestSupport;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.user.mine.MineTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyCertificateActivityTest extends MineTest {

    @Test
    public void mineTabListsCertificatesGroupedByCourse() {
        server.answer("GET", "/api/me/certificates", "{\"data\":[{\"name\":\"Java I\",\"targetTitle\":\"Java\"},"
                + "{\"name\":\"Java II\",\"targetTitle\":\"Java\"},{\"name\":\"Go I\",\"targetTitle\":\"Go\"}],\"paging\":{\"total\":3}}");
        signIn(USER);
        MyCertificateActivity certificates = (MyCertificateActivity) open(mineTab(), R.id.ll_certificate_item);
        RecyclerView list = certificates.findViewById(R.id.recyclerView);
        // Three certificates in two courses make five rows: Java, Java I, Java II, Go, Go I. Each
        // row is itself a TextView.
        TestSupport.waitFor(() -> list.getChildCount() == 5);
        assertEquals("Java", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(Typeface.BOLD, ((TextView) list.getChildAt(0)).getTypeface().getStyle());
        assertEquals("Java II", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals("Go", ((TextView) list.getChildAt(3)).getText().toString());
        // With data shown, the status view stays hidden.
        assertEquals(View.GONE, certificates.findViewById(R.id.statusView).getVisibility());
    }

    @Test
    public void errorToastsAndShowsEmptyView() {
        server.answer("GET", "/api/me/certificates", 500, ERROR);
        // Started directly, without signing in or going through the mine tab.
        MyCertificateActivity certificates = start(MyCertificateActivity.class, null);
        TestSupport.waitFor(() -> "down".equals(ShadowToast.getTextOfLatestToast()));
        // After the 500 the empty-state text is shown in the status view's content field.
        assertEquals("空空如也，暂无内容～", text(certificates, R.id.tvContent));
    }
}
