/*
 * Tests CourseServiceImpl against a local SchoolServer, using the shared await, awaitError and
 * siteVersion helpers. Each test answers one or more paths, runs the service calls and checks the
 * request shape: path, query or form params, JSON body and content type. It also checks which
 * token header each call sends: the token passed in, the global app token, or none. The results
 * are mapped from the canned replies into beans such as CourseProject, DataPageResult and
 * CloudTaskResourceBean.
 */
package com.weldemex.kuozhi.module.study.course.service;

import static com.weldemex.kuozhi.module.Calls.await;
import static com.weldemex.kuozhi.module.Calls.awaitError;
import static com.weldemex.kuozhi.module.Calls.siteVersion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.bean.Member;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.bean.study.task.CloudTaskResourceBean;
import com.weldemex.kuozhi.bean.study.task.MarkerItemResponse;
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
        // The first int, 10, is sent as offset, as the last assertion of this test shows.
        DataPageResult<StudyCourse> mine = await(service.getMyStudyCourse(10, 5, "tk"));

        // The title comes from the nested courseSet object of the reply.
        assertEquals("Welding 101", course.courseSet.title);
        assertEquals("tk", server.last("GET", "/api/courses/5").headers.get("x-auth-token"));
        assertEquals(7, mine.paging.getTotal());
        assertEquals("10", server.last("GET", "/api/me/courses").params.get("offset"));
    }

    @Test
    public void leaveCourseReadsSuccessAndFailsWithoutIt() {
        server.answer("DELETE", "/api/me/course_members/5", "{\"success\":true}");
        // A reply with success true gives true.
        assertTrue(await(service.leaveCourse(5, "tk")));
        assertEquals("tk", server.last("DELETE", "/api/me/course_members/5").headers.get("x-auth-token"));

        // With no success field the call does not emit false; it ends with a value that awaitError
        // returns non-null.
        server.answer("DELETE", "/api/me/course_members/5", "{}");
        assertNotNull(awaitError(service.leaveCourse(5, "tk")));
    }

    @Test
    public void createReviewSendsContentAndTokenOnBothVersions() {
        server.answer("POST", "/api/courses/5/reviews", "{}");
        // Both site versions must post to the same /api/courses/5/reviews path. The one answer
        // serves both requests, and the count of 2 after the loop shows each version sent exactly
        // one.
        for (int version : new int[]{6, 5}) {
            siteVersion(version);
            await(service.createReview(5, "tk", 4, "讲得清楚"));
            SchoolServer.Request request = server.last("POST", "/api/courses/5/reviews");
            assertEquals("讲得清楚", request.params.get("content"));
            // The int rating 4 arrives as the form string "4".
            assertEquals("4", request.params.get("rating"));
            assertEquals("tk", request.headers.get("x-auth-token"));
        }
        assertEquals(2, server.requests().size());
    }

    @Test
    public void notesUseTheAppTokenAndV2Format() {
        WeldemexApp.app.token = "app-tk";
        server.answer("POST", "/api/CourseNote", "{\"success\":true}");

        // likeNote takes only the note id, so the token comes from the global app.
        await(service.likeNote(12));

        SchoolServer.Request request = server.last("POST", "/api/CourseNote");
        // type like and noteId identify the action on the shared /api/CourseNote endpoint.
        assertEquals("like", request.params.get("type"));
        assertEquals("12", request.params.get("noteId"));
        assertEquals("app-tk", request.headers.get("x-auth-token"));
        assertEquals("application/vnd.weldemex.v2+json", request.headers.get("accept"));
    }

    @Test
    public void courseMembersByRoleWithoutToken() {
        server.answer("GET", "/api/courses/5/members", "{\"data\":[{\"user\":{\"id\":8,\"nickname\":\"Ann\"}}],\"paging\":{\"total\":12}}");
        DataPageResult<Member> page = await(service.getCourseMembers(5, "student", 10, 10));
        assertEquals("Ann", page.data.get(0).user.nickname);
        SchoolServer.Request request = server.last("GET", "/api/courses/5/members");
        // The arguments map to role, offset and limit; no token header is sent.
        assertEquals("role=student&offset=10&limit=10", request.query);
        assertNull(request.headers.get("x-auth-token"));
    }

    @Test
    public void taskMediaAndQuestionMarkers() {
        server.answer("GET", "/api/courses/5/task_media/7", "{\"resNo\":\"r-1\",\"token\":\"play\"}")
                .answer("GET", "/api/question_marker", "[{},{}]")
                .answer("POST", "/api/question_marker/11/result", "{}");

        // Arguments 5 and 7 fill the path, 0 becomes playAudio and 3 becomes preview, and
        // version=escloud is always added.
        CloudTaskResourceBean media = await(service.getTaskPlayResource(5, 7, 0, 3, "tk"));
        assertEquals(2, await(service.getQuestionMarker(7, "tk")).size());
        assertNotNull(await(service.saveQuestionMarkerResponse(11, new MarkerItemResponse(), "tk")));

        assertEquals("r-1|play", media.getResNo() + "|" + media.getToken());
        SchoolServer.Request request = server.last("GET", "/api/courses/5/task_media/7");
        assertEquals("version=escloud&playAudio=0&preview=3", request.query);
        assertEquals("tk", request.headers.get("x-auth-token"));
        assertEquals("taskId=7", server.last("GET", "/api/question_marker").query);
        SchoolServer.Request saved = server.last("POST", "/api/question_marker/11/result");
        // A default MarkerItemResponse is posted as the JSON body {} rather than as form params.
        assertEquals("{}", saved.body);
        assertTrue(saved.headers.get("content-type").startsWith("application/json"));
    }

    @Test
    public void teachingListPublishAndDelete() {
        WeldemexApp.app.token = "app-tk";
        server.answer("GET", "/api/Teaching", "{\"data\":[{\"id\":\"5\",\"title\":\"Welding 101\"}],\"paging\":{\"total\":1}}")
                .answer("POST", "/api/Teaching", "{\"success\":true}")
                .answer("DELETE", "/api/Teaching", "{\"success\":true}");

        assertEquals("Welding 101", await(service.getMyTeachCourse("course", "draft", 0, 10)).data.get(0).getTitle());
        assertTrue(await(service.publishCourse("course", "publish", 5)).get("success").getAsBoolean());
        assertTrue(await(service.deletePublishedCourse("course", 5)).get("success").getAsBoolean());

        // The four arguments map to type, status, offset and limit.
        assertEquals("type=course&status=draft&offset=0&limit=10", server.last("GET", "/api/Teaching").query);
        // Publishing posts a form with type, status and id in that order.
        assertEquals("{type=course, status=publish, id=5}", server.last("POST", "/api/Teaching").params.toString());
        SchoolServer.Request deleted = server.last("DELETE", "/api/Teaching");
        // The delete sends a JSON body. Parsing both sides compares structure, so key order and
        // spacing don't matter.
        assertEquals(JsonParser.parseString("{\"type\":\"course\",\"id\":5}"), JsonParser.parseString(deleted.body));
        assertEquals("app-tk", deleted.headers.get("x-auth-token"));
    }

    @Test
    public void courseFavoritesAreStoredAsGoods() {
        server.answer("POST", "/api/favorite", "{\"id\":1}")
                .answer("DELETE", "/api/favorite", "true");

        // The course type passed in is not sent; the favorite is stored with targetType goods and
        // targetId 9.
        assertNotNull(await(service.createFavorite("course", 9, "tk")));
        assertTrue(await(service.deleteFavorite(9, "tk")));

        assertEquals("{targetType=goods, targetId=9}", server.last("POST", "/api/favorite").params.toString());
        SchoolServer.Request deleted = server.last("DELETE", "/api/favorite");
        // Deleting also names goods as the target type, in a JSON body carrying the passed token.
        assertEquals("goods", JsonParser.parseString(deleted.body).getAsJsonObject().get("targetType").getAsString());
        assertEquals("tk", deleted.headers.get("x-auth-token"));
    }
}
