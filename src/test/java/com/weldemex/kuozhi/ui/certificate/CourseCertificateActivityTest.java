package com.weldemex.kuozhi.ui.certificate;

import static com.weldemex.kuozhi.ui.user.mine.MineFragmentTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rentelio.app.TestSupport;
import com.weldemex.kuozhi.ui.user.mine.MineFragmentTest;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.util.H5RouterHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseCertificateActivityTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
    }

    @After
    public void tearDown() {
        MineFragmentTest.closeAll();
        server.stop();
    }

    @Test
    public void listsACoursesCertificatesAndOpensOneInH5() {
        server.answer("GET", "/api/certificates", "{\"data\":[{\"id\":5,\"name\":\"Java cert\"}],\"paging\":{\"total\":1}}");
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CourseCertificateActivity.toActivity(caller, 31, CourseCertificateActivity.TARGET_TYPE_COURSE);
        CourseCertificateActivity certificates = (CourseCertificateActivity) next();
        RecyclerView list = certificates.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals("course", server.last("GET", "/api/certificates").params.get("targetType"));
        assertEquals("31", server.last("GET", "/api/certificates").params.get("targetId"));

        list.getChildAt(0).performClick();
        Intent h5 = shadowOf(certificates).getNextStartedActivity();
        assertEquals(HTML5WebViewActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals(H5RouterHelper.getCourseCertificateDetailUrl(5), h5.getStringExtra("url"));
    }
}
