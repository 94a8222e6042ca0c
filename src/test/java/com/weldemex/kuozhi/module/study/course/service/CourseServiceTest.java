package com.weldemex.kuozhi.module.study.course.service;

import static com.weldemex.kuozhi.module.Calls.await;
import static com.weldemex.kuozhi.module.Calls.awaitError;
import static com.weldemex.kuozhi.module.Calls.siteVersion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseServiceTest {

    private SchoolServer server;
    private final ICourseService service = new CourseServiceImpl();

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void courseAndMyCoursesCarryTheToken() {
        server.answer("GET", "/api/courses/5", "{\"id\":5,\"courseSet\":{\"title\":\"Welding 101\",\"status\":\"published\"}}");
        server.answer("GET", "/api/me/courses", "{\"data\":[{}],\"paging\":{\"total\":7}}");

        CourseProject course = await(service.getCourse(5, "tk"));
        DataPageResult<StudyCourse> mine = await(service.getMyStudyCourse(10, 5, "tk"));

        assertEquals("Welding 101", course.courseSet.title);
        assertEquals("tk", server.last("GET", "/api/courses/5").headers.get("x-auth-token"));
        assertEquals(7, mine.paging.getTotal());
        assertEquals("10", server.last("GET", "/api/me/courses").params.get("offset"));
    }

    @Test
    public void leaveCourseReadsSuccessAndFailsWithoutIt() {
        server.answer("DELETE", "/api/me/course_members/5", "{\"success\":true}");
        assertTrue(await(service.leaveCourse(5, "tk")));
        assertEquals("tk", server.last("DELETE", "/api/me/course_members/5").headers.get("x-auth-token"));

        server.answer("DELETE", "/api/me/course_members/5", "{}");
        assertNotNull(awaitError(service.leaveCourse(5, "tk")));
    }

    @Test
    public void createReviewSendsContentAndTokenOnBothVersions() {
        server.answer("POST", "/api/courses/5/reviews", "{}");
        for (int version : new int[]{6, 5}) {
            siteVersion(version);
            await(service.createReview(5, "Good course", 4, "tk"));
            SchoolServer.Request request = server.last("POST", "/api/courses/5/reviews");
            assertEquals("Good course", request.params.get("content"));
            assertEquals("4", request.params.get("rating"));
            assertEquals("tk", request.headers.get("x-auth-token"));
        }
        assertEquals(2, server.requests().size());
    }

    @Test
    public void notesUseTheAppTokenAndV2Format() {
        WeldemexApp.app.token = "app-tk";
        server.answer("POST", "/api/CourseNote", "{\"success\":true}");

        await(service.likeNote(12));

        SchoolServer.Request request = server.last("POST", "/api/CourseNote");
        assertEquals("like", request.params.get("type"));
        assertEquals("12", request.params.get("noteId"));
        assertEquals("app-tk", request.headers.get("x-auth-token"));
        assertEquals("application/vnd.weldemex.v2+json", request.headers.get("accept"));
    }
}
