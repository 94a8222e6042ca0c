/*
 * Tests ClassroomServiceImpl in two ways: saving a classroom into the local database, and HTTP
 * calls whose endpoint, token header and result shape depend on the site version set with
 * siteVersion. Setup starts a local SchoolServer and puts app-tk on the app as the global token.
 * That lets each test tell whether a call sent the global token or the one passed in. Version-6
 * calls go to /api paths with x-auth-token and are reshaped into the legacy beans. Version-5 calls
 * post forms to mapi_v2 with a token header.
 */
package com.weldemex.kuozhi.module.study.classroom.service;

import static com.weldemex.kuozhi.module.Calls.await;
import static com.weldemex.kuozhi.module.Calls.siteVersion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomMemberResult;
import com.weldemex.kuozhi.bean.study.classroom.TeachingClassroom;
import com.weldemex.kuozhi.bean.study.download.db.ClassRoomDB;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.database.RoomDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassroomServiceTest {

    private SchoolServer server;
    private final IClassroomService service = new ClassroomServiceImpl();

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
    public void classroomIsSavedForOfflineUse() {
        ClassRoomDB classRoom = new ClassRoomDB();
        classRoom.id = 20;
        service.saveClassRoom(classRoom);
        // The row is read back with raw SQL from the shared database, so the test checks the
        // stored table, not a service read method; try-with-resources closes the cursor.
        try (Cursor cursor = RoomDatabase.getInstance().query("SELECT id FROM classroom", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(20, cursor.getInt(0));
        }
    }

    @Test
    public void leaveAndConversationOnV6() {
        siteVersion(6);
        server.answer("DELETE", "/api/me/classroom_members/3", "{\"success\":true}");
        server.answer("GET", "/api/classrooms/3/conversation",
                "{\"convNo\":\"c-9\",\"classroom\":{\"id\":3,\"title\":\"Class A\",\"cover\":{\"middle\":\"m.png\"}}}");

        // The second argument is not sent on version 6; the DELETE carries the global app-tk
        // instead, as asserted below.
        assertTrue(await(service.leaveClassroom(3, "ignored")));
        // The result is turned into a JSON tree to check field names. The nested
        // classroom.cover.middle comes out as a top-level middlePicture.
        JsonObject detail = new Gson().toJsonTree(await(service.getClassroomWithConvNo(3, "tk"))).getAsJsonObject();

        assertEquals("app-tk", server.last("DELETE", "/api/me/classroom_members/3").headers.get("x-auth-token"));
        // Unlike leaveClassroom, this call sends the token passed in.
        assertEquals("tk", server.last("GET", "/api/classrooms/3/conversation").headers.get("x-auth-token"));
        assertEquals("c-9", detail.get("convNo").getAsString());
        assertEquals("m.png", detail.get("middlePicture").getAsString());
    }

    @Test
    public void membersAreReshapedOnV6AndReadFromMapiV2Before() {
        siteVersion(6);
        server.answer("GET", "/api/classrooms/3/members",
                "{\"data\":[{\"user\":{\"id\":8,\"nickname\":\"Ann\",\"avatar\":{\"middle\":\"a.png\"}}}],\"paging\":{\"total\":21}}");
        // On version 6 the data/paging reply is reshaped: paging.total 21 becomes total, and each
        // item keeps its user object.
        ClassroomMemberResult v6 = await(service.getMembers(3));
        assertEquals(21, v6.total);
        assertEquals("Ann", new Gson().toJsonTree(v6.resources.get(0)).getAsJsonObject()
                .getAsJsonObject("user").get("nickname").getAsString());

        // Version 5 makes getMembers a form POST with classroomId and the global token in a token
        // header.
        siteVersion(5);
        server.answer("POST", "/mapi_v2/Classroom/getMembers", "{\"resources\":[],\"total\":2}");
        assertEquals(2, await(service.getMembers(3)).total);
        SchoolServer.Request legacy = server.last("POST", "/mapi_v2/Classroom/getMembers");
        assertEquals("3", legacy.params.get("classroomId"));
        assertEquals("app-tk", legacy.headers.get("token"));
    }

    @Test
    public void teachingClassroomsArePaged() {
        server.answer("GET", "/api/Teaching", "{\"data\":[{\"id\":\"4\",\"title\":\"Evening class\"}],\"paging\":{\"total\":1}}");

        // No site version is set. The four arguments map in order to type, status, offset and
        // limit in the query below.
        DataPageResult<TeachingClassroom> page = await(service.getMyTeachClassRoom("classroom", "published", 10, 10));

        assertEquals("Evening class", page.data.get(0).getTitle());
        SchoolServer.Request request = server.last("GET", "/api/Teaching");
        assertEquals("type=classroom&status=published&offset=10&limit=10", request.query);
        assertEquals("app-tk", request.headers.get("x-auth-token"));
    }

    @Test
    public void reviewsFromV3WithoutTokenAndFromMapiV2WithIt() {
        server.answer("GET", "/api/classrooms/3/reviews", "{}")
                .answer("POST", "/mapi_v2/Classroom/getReviews", "{}");
        siteVersion(6);
        // On version 6 reviews are read with no x-auth-token even though tk is passed.
        assertNotNull(await(service.getReviews(3, 20, 10, "tk")));
        SchoolServer.Request v3 = server.last("GET", "/api/classrooms/3/reviews");
        assertEquals("offset=20&limit=10", v3.query);
        assertNull(v3.headers.get("x-auth-token"));

        siteVersion(5);
        assertNotNull(await(service.getReviews(3, 20, 10, "tk")));
        SchoolServer.Request legacy = server.last("POST", "/mapi_v2/Classroom/getReviews");
        // The legacy form posts classroomId, start and limit. The offset 20 is sent as start.
        assertEquals("{classroomId=3, start=20, limit=10}", legacy.params.toString());
        assertEquals("tk", legacy.headers.get("token"));
    }
}
