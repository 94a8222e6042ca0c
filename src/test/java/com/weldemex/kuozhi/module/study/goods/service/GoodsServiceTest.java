/*
 * Tests GoodsServiceImpl against a local SchoolServer with the global token set to app-tk. It
 * reads a goods item and its preview from two different paths and maps their type strings to
 * GoodsType. It lists the goods' reviews and adds a favorite, checking the query params and token
 * headers each call sends.
 */
package com.weldemex.kuozhi.module.study.goods.service;

import static com.weldemex.kuozhi.module.Calls.await;
import static org.junit.Assert.assertEquals;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.bean.study.goods.Goods;
import com.weldemex.kuozhi.bean.study.goods.GoodsPreview;
import com.weldemex.kuozhi.bean.study.goods.GoodsType;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsServiceTest {

    private SchoolServer server;
    private final IGoodsService service = new GoodsServiceImpl();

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
    public void goodsAndPreview() {
        // The full goods come from /api/goods/9, while the preview comes from /api/Good/9; the two
        // paths differ in case and plural.
        server.answer("GET", "/api/goods/9", "{\"id\":9,\"type\":\"course\",\"specs\":[{\"targetId\":31}]}");
        server.answer("GET", "/api/Good/9", "{\"id\":9,\"type\":\"classroom\",\"title\":\"Pipe welding\"}");

        Goods goods = await(service.getGoods(9, "tk"));
        GoodsPreview preview = await(service.getGoodsPreview(9, 1));

        assertEquals(GoodsType.COURSE, goods.getType());
        // The default course id comes from the spec's targetId 31, not from the goods id 9.
        assertEquals(31, goods.getDefaultCourseId());
        assertEquals("tk", server.last("GET", "/api/goods/9").headers.get("x-auth-token"));
        assertEquals("Pipe welding", preview.getTitle());
        assertEquals(GoodsType.CLASSROOM, preview.getType());
        SchoolServer.Request request = server.last("GET", "/api/Good/9");
        // The preview int 1 arrives as "1". With no token passed, the global app-tk is sent.
        assertEquals("1", request.params.get("preview"));
        assertEquals("app-tk", request.headers.get("x-auth-token"));
    }

    @Test
    public void reviewsAndFavoritesAreOfTheGoods() {
        server.answer("GET", "/api/review", "{\"data\":[{}],\"paging\":{\"total\":3}}");
        server.answer("POST", "/api/favorite", "{}");

        assertEquals(3, await(service.getReviews(9, 0, 10)).paging.getTotal());
        await(service.createFavorite("course", 9, "tk"));

        // Reviews are asked for by goods target with needPosts=false, then offset 0 and limit 10.
        assertEquals("targetType=goods&targetId=9&needPosts=false&offset=0&limit=10", server.last("GET", "/api/review").query);
        // Passing course still stores the favorite with targetType goods.
        assertEquals("goods", server.last("POST", "/api/favorite").params.get("targetType"));
    }
}
