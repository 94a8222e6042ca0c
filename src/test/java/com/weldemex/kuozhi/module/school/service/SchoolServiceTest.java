/*
 * Drives SchoolServiceImpl against a local SchoolServer and defines the await helpers that other
 * service tests import. Each test registers canned replies by method and path, then calls a
 * service method that returns an rx Observable and blocks on it with await. It then checks the
 * last recorded request (query, params, headers) and the mapped result. Besides HTTP calls it
 * covers state kept outside the service instance: policy consent, synced show flags, the current
 * site, school history and cached discover data, which a fresh SchoolServiceImpl reads back.
 */
package com.weldemex.kuozhi.module.school.service;

import static com.rentelio.app.TestSupport.startSchool;
import static com.rentelio.app.TestSupport.waitFor;
import static com.weldemex.kuozhi.module.Calls.siteVersion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.bean.HomeNewsBean;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.school.SiteInfo;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class SchoolServiceTest {

    private SchoolServer server;
    /**
     * One instance serves each test. Tests that check persistence build a second
     * SchoolServiceImpl, so the value can't come from this object's fields.
     */
    private final ISchoolService service = new SchoolServiceImpl();

    @Before
    public void setUp() {
        server = startSchool();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Subscribes as the app does and returns the last item; the error, if any, goes to error. */
    public static <T> T await(Observable<T> observable, AtomicReference<ErrorResult.Error> error) {
        // The atomic holders give the anonymous subscriber effectively-final targets to write
        // into. They also make its writes visible to the thread that waits below.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        observable.subscribe(new BaseSubscriber<T>() {
            @Override
            public void onNext(T t) {
                result.set(t);
            }

            @Override
            public void onError(ErrorResult.Error e) {
                error.set(e);
            }

            @Override
            public void onFinish() {
                done.set(true);
            }
        });
        // The wait ends only when onFinish sets done, not on onNext. When there is an error and no
        // item, the returned result stays null.
        waitFor(done::get);
        return result.get();
    }

    public static <T> T await(Observable<T> observable) {
        // This overload drops the error, so a caller that must tell a failure from a null item
        // passes its own reference.
        return await(observable, new AtomicReference<>());
    }

    @Test
    public void schoolTokenComesFromTheHost() {
        server.answer("GET", "/api/mobileschools/token", "{\"token\":\"t-1\"}");
        assertEquals("t-1", await(service.getSchoolToken(WeldemexApp.app.host)).token);
        // Exactly one request may reach the server, so getSchoolToken sends nothing besides the
        // token call.
        assertTrue(server.requests().size() == 1 && server.last("GET", "/api/mobileschools/token") != null);
    }

    @Test
    public void serverErrorReachesSubscriber() {
        // A 500 reply with an error body reaches onError as an ErrorResult.Error carrying the
        // body's code 5 and message. Because onNext never runs, await returns null.
        server.answer("GET", "/api/mobileschools/token", 500, "{\"error\":{\"code\":5,\"message\":\"school closed\"}}");
        AtomicReference<ErrorResult.Error> error = new AtomicReference<>();
        assertNull(await(service.getSchoolToken(WeldemexApp.app.host), error));
        assertEquals(5, error.get().code);
        assertEquals("school closed", error.get().message);
    }

    @Test
    public void policyConsentPersists() {
        // Consent starts out false. A new SchoolServiceImpl then reads true, so the value is
        // stored outside the instance.
        assertFalse(service.isAgreeShowPolicy());
        service.setAgreeShowPolicyValue(true);
        assertTrue(new SchoolServiceImpl().isAgreeShowPolicy());
    }

    @Test
    public void syncedSettingsDriveTheShowFlags() {
        // Course review shows before any sync.
        assertTrue(service.isShowCourseReview());
        // Course settings use string flags "0"/"1", while classroom settings use booleans. Only
        // these two settings endpoints get replies.
        server.answer("GET", "/mapi_v2/School/getCourseSetting", "{\"showReview\":\"0\",\"allowAnonymousPreview\":\"0\",\"showQuestion\":\"1\"}")
                .answer("GET", "/api/settings/classroom", "{\"showStudentNumEnabled\":true,\"showReview\":true,\"showThread\":false}");
        AtomicReference<ErrorResult.Error> error = new AtomicReference<>();
        await(service.SyncSchoolConfig(), error);
        // the settings the school lacks fail after the others were stored
        assertNotNull(error.get());
        // showReview "0" turns course review off and allowAnonymousPreview "0" turns preview off,
        // while showQuestion "1" turns questions on. Discussion has no field in either reply and
        // reads true.
        assertFalse(service.isShowCourseReview());
        assertFalse(service.isShowAllowAnonymousPreview());
        assertTrue(service.isShowCourseQuestion());
        assertTrue(service.isShowCourseDiscussion());
        // The classroom flags follow the booleans: showStudentNumEnabled true and showThread
        // false.
        assertTrue(service.isShowClassroomStudentNum());
        assertFalse(service.isShowClassroomThread());
    }

    @Test
    public void homeNewsPassesTheFourIntsInOrder() {
        // Categories and articles are answered separately; getHomeNewsTitle reads the first,
        // getHomeNewsList the second.
        server.answer("GET", "/api/article_categories", "[{\"id\":4,\"name\":\"校园\"}]")
                .answer("GET", "/api/articles", "{\"data\":[{\"id\":\"9\",\"title\":\"开学\"}],\"paging\":{\"total\":31}}");
        assertEquals("校园", await(service.getHomeNewsTitle()).get(0).getName());
        DataPageResult<HomeNewsBean> page = await(service.getHomeNewsList(4, 20, 20, 10));
        // The four ints map in call order to categoryId 4, start 20, offset 20 and limit 10, so
        // swapping two arguments changes this query.
        assertEquals("categoryId=4&start=20&offset=20&limit=10", server.last("GET", "/api/articles").query);
        assertEquals("开学", page.data.get(0).getTitle());
        assertEquals(31, page.paging.getTotal());
    }

    @Test
    public void suggestionSendsInfoRoleAndContact() {
        // The reply body true is read as a Boolean result.
        server.answer("POST", "/mapi_v2/School/sendSuggestion", "true");
        assertTrue(await(service.sendSuggestion("太慢", "a@b.c", "student")));
        SchoolServer.Request request = server.last("POST", "/mapi_v2/School/sendSuggestion");
        // The text goes in info, the role in type and the contact in contact.
        assertEquals("太慢", request.params.get("info"));
        assertEquals("student", request.params.get("type"));
        assertEquals("a@b.c", request.params.get("contact"));
    }

    @Test
    public void currentSiteOfVersion6SwitchesToV3Endpoints() {
        // The site url in the reply is the bare host. getSchoolSite_v3 appends /mapi_v2 to it, as
        // the assertion below shows.
        server.answer("GET", "/api/settings", "{\"site\":{\"name\":\"示例学校\",\"url\":\"" + WeldemexApp.app.host
                + "\"},\"mobile\":{\"appDiscoveryVersion\":\"6\",\"studyCenter\":[1]}}")
                .answer("POST", "/api/app/suggestions", "{\"id\":1}");
        SiteInfo site = await(service.getSchoolSite_v3(WeldemexApp.app.host));
        // Both setting groups are asked for in one request through indexed types parameters.
        assertEquals("types[0]=site&types[1]=mobile", server.last("GET", "/api/settings").query);
        assertEquals(WeldemexApp.app.host + "/mapi_v2", site.url);
        service.saveCurrentSiteInfo(site);
        service.saveSchoolHistory(site);
        // Saving the same site twice leaves one history entry. A blank SiteInfo counts as a
        // different entry, so the size becomes 2.
        service.saveSchoolHistory(site);
        assertEquals("示例学校", service.getSchoolName());
        assertEquals(1, service.getSchoolHistories().size());
        service.saveSchoolHistory(new SiteInfo());
        assertEquals(2, service.getSchoolHistories().size());
        // studyCenter [1] in the mobile settings turns on study center 1.
        assertTrue(service.isStudyCenterEnabled(1));
        // With the version-6 site now current, the suggestion posts to /api/app/suggestions
        // instead of mapi_v2, and the role still goes in type.
        assertTrue(await(service.sendSuggestion("好", "13800000000", "teacher")));
        assertEquals("teacher", server.last("POST", "/api/app/suggestions").params.get("type"));
    }

    @Test
    public void discoverListComesRawWithTheTokenAndIsCached() throws Exception {
        WeldemexApp.app.token = "app-tk";
        server.answer("GET", "/api/pages/apps/discoveries", "[{\"type\":\"poster\"}]");
        // getDiscoverData hands back the raw body. Its text is read once here and then passed to
        // the cache.
        String body = await(service.getDiscoverData()).string();
        SchoolServer.Request request = server.last("GET", "/api/pages/apps/discoveries");
        assertEquals("format=list", request.query);
        assertEquals("app-tk", request.headers.get("x-auth-token"));
        service.saveDiscoverDataToCache(body);
        // A fresh instance reads the cached text back unchanged.
        assertEquals("[{\"type\":\"poster\"}]", new SchoolServiceImpl().getDiscoverDataToCache());
    }

    @Test
    public void discoverSectionsBannersAndChannels() {
        WeldemexApp.app.token = "app-tk";
        // All four endpoints are answered up front, because the four calls below run one after
        // another.
        server.answer("GET", "/api/Graphic", "[{\"title\":\"题库\",\"url\":\"u\"}]")
                .answer("GET", "/api/Popup", "[{\"img\":\"p.png\"}]")
                .answer("GET", "/mapi_v2/School/getSchoolBanner", "[{},{}]")
                .answer("GET", "/api/app/channels", "[{}]");
        assertEquals("题库", await(service.getDiscoverNavData()).get(0).title);
        assertEquals("p.png", await(service.getPopupAdvertData()).get(0).img);
        assertEquals(2, await(service.getBanner()).size());
        assertEquals(1, await(service.getAppChannels()).size());
        SchoolServer.Request nav = server.last("GET", "/api/Graphic");
        // The nav request asks for the v2 vendor media type and carries the global token; only
        // this request's headers are checked.
        assertEquals("application/vnd.weldemex.v2+json", nav.headers.get("accept"));
        assertEquals("app-tk", nav.headers.get("x-auth-token"));
    }

    @Test
    public void deviceIsRegisteredWithItsParams() {
        // Version 6 sends registration to /api/app/devices, where platform is sent as Android.
        siteVersion(6);
        server.answer("POST", "/api/app/devices", "{\"id\":3}");
        assertTrue(await(service.registerDevice()));
        assertEquals("Android", server.last("POST", "/api/app/devices").params.get("platform"));
    }

    @Test
    public void h5VersionBeforeV6AndTheLocalH5Url() {
        // No site version is set here, so the check goes to the mapi_v2 path with the version as
        // code. The empty reply still gives a non-null result.
        server.answer("GET", "/mapi_v2/mobile/lesson/version", "{}");
        assertNotNull(await(service.getH5Version("lesson", "3")));
        assertEquals("code=3", server.last("GET", "/mapi_v2/mobile/lesson/version").query);
        // The URL is built from the files dir, html5, the module, index.html and a hash route of
        // id and path. For example, lesson, 7, task gives .../html5/lesson/index.html#/7/task.
        assertEquals("file://" + WeldemexApp.app.getFilesDir() + "/html5/lesson/index.html#/7/task",
                service.getLocalHTML5Url("lesson", 7, "task"));
    }
}
