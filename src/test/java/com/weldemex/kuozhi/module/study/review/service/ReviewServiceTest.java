/*
 * Tests ReviewServiceImpl against a local SchoolServer. It posts a review and reads the current
 * user's reviews back through the shared /api/review path, checking the form params, the token
 * header and the mapped MineReview content.
 */
package com.weldemex.kuozhi.module.study.review.service;

import static com.weldemex.kuozhi.module.Calls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.review.MineReview;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReviewServiceTest {

    private SchoolServer server;
    private final IReviewService service = new ReviewServiceImpl();

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
        WeldemexApp.app.token = "app-tk";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void createReviewAndReadMine() {
        server.answer("POST", "/api/review", "{}");
        server.answer("GET", "/api/review", "{\"data\":[{\"id\":\"1\",\"content\":\"Clear\",\"rating\":\"5\"}],\"paging\":{\"total\":1}}");

        // The rating 5 arrives as "5", and the passed tk is sent as x-auth-token.
        assertNotNull(await(service.createReview("goods", 9, "Clear", 5, "tk")));
        DataPageResult<MineReview> mine = await(service.getMineAllReviews("course", 8, false, 0, 10));

        SchoolServer.Request created = server.last("POST", "/api/review");
        assertEquals("Clear", created.params.get("content"));
        assertEquals("5", created.params.get("rating"));
        assertEquals("tk", created.headers.get("x-auth-token"));
        assertEquals("Clear", mine.data.get(0).getContent());
        // The second argument, 8, is sent as the userId param of the list query.
        assertEquals("8", server.last("GET", "/api/review").params.get("userId"));
    }
}
