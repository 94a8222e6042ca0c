/*
 * Tests FavoriteServiceImpl against a local SchoolServer with the global app token set to app-tk.
 * It covers the favorites list, follow and unfollow, and creating and deleting a favorite. The
 * tests check how arguments are encoded: form params on POST and GET, and JSON bodies on DELETE.
 * They also check whether a call sends the global token or the one passed in.
 */
package com.weldemex.kuozhi.module.study.favorite.service;

import static com.weldemex.kuozhi.module.Calls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.study.favorite.FavoriteStudy;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteServiceTest {

    private SchoolServer server;
    private final IFavoriteService service = new FavoriteServiceImpl();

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
    public void myFavoritesList() {
        server.answer("GET", "/api/Favorite", "{\"data\":[{\"id\":2,\"title\":\"Arc welding\",\"goodsId\":9}],\"paging\":{\"total\":1}}");

        // Offset 0 and limit 1000 are passed along with the type course; only type is checked
        // here.
        DataPageResult<FavoriteStudy> page = await(service.getMineAllFavorite(0, 1000, "course"));

        assertEquals("Arc welding", page.data.get(0).getTitle());
        SchoolServer.Request request = server.last("GET", "/api/Favorite");
        assertEquals("course", request.params.get("type"));
        // No token is passed to getMineAllFavorite, so the global app-tk is sent.
        assertEquals("app-tk", request.headers.get("x-auth-token"));
    }

    @Test
    public void followAndUnfollowSendTheUserId() {
        server.answer("POST", "/api/Friend", "{\"success\":true}");
        server.answer("DELETE", "/api/Friend", "{\"success\":true}");

        await(service.followUser(8));
        await(service.cancelFollowUser(8));

        assertEquals("8", server.last("POST", "/api/Friend").params.get("toid"));
        // Following sends toid as a form param, while unfollowing sends a JSON body with toid as a
        // number.
        assertEquals("{\"toid\":8}", server.last("DELETE", "/api/Friend").body);
    }

    @Test
    public void createAndDeleteFavoriteWithTheGivenToken() {
        server.answer("POST", "/api/favorite", "{\"id\":1}");
        server.answer("DELETE", "/api/favorite", "true");

        await(service.createFavorite("goods", 9, "tk"));
        assertTrue(await(service.deleteFavorite("goods", 9, "tk")));

        SchoolServer.Request create = server.last("POST", "/api/favorite");
        assertEquals("goods", create.params.get("targetType"));
        assertEquals("9", create.params.get("targetId"));
        // The passed tk, not the global token, goes on the delete.
        assertEquals("tk", server.last("DELETE", "/api/favorite").headers.get("x-auth-token"));
        JsonObject deleted = JsonParser.parseString(server.last("DELETE", "/api/favorite").body).getAsJsonObject();
        assertEquals("goods", deleted.get("targetType").getAsString());
        // targetId 9 is written as the JSON string "9", unlike the numeric toid in the unfollow
        // body.
        assertEquals("\"9\"", deleted.get("targetId").toString());
    }
}
