/*
 * Checks the certificate list for one course against the stub server. It stubs one certificate,
 * opens the screen for course 31 from a plain activity, and waits until the list has a row. It
 * checks the query that was sent, then clicks the row and expects the HTML5 screen with that
 * certificate's detail URL.
 */
package com.weldemex.kuozhi.ui.certificate;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.TestSupport;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.ui.user.mine.MineTest;
import com.weldemex.kuozhi.util.H5RouterHelper;

import org.junit.Test;

public class CourseCertificateActivityTest extends MineTest {

    @Test
    public void listsACoursesCertificatesAndOpensOneInH5() {
        server.answer("GET", "/api/certificates", "{\"data\":[{\"id\":5,\"name\":\"Java cert\"}],\"paging\":{\"total\":1}}");
        // toActivity needs a running activity to start from; the certificate screen is then built
        // from the Intent it started.
        CourseCertificateActivity.toActivity(start(AppCompatActivity.class, null), 31, CourseCertificateActivity.TARGET_TYPE_COURSE);
        CourseCertificateActivity certificates = (CourseCertificateActivity) next(started());
        RecyclerView list = certificates.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        // TARGET_TYPE_COURSE goes out as targetType "course", and the id 31 goes out as the string
        // "31".
        assertEquals("course", param("GET", "/api/certificates", "targetType"));
        assertEquals("31", param("GET", "/api/certificates", "targetId"));

        list.getChildAt(0).performClick();
        Intent h5 = started();
        assertEquals(HTML5WebViewActivity.class.getName(), h5.getComponent().getClassName());
        // The expected URL is built by H5RouterHelper itself for id 5, so the test holds whatever
        // that URL's format is.
        assertEquals(H5RouterHelper.getCourseCertificateDetailUrl(5), h5.getStringExtra("url"));
    }
}
