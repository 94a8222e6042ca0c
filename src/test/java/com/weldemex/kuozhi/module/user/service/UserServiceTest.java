package com.weldemex.kuozhi.module.user.service;

import static com.weldemex.kuozhi.module.Calls.await;
import static com.weldemex.kuozhi.module.Calls.awaitError;
import static com.weldemex.kuozhi.module.Calls.siteVersion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.user.UserResult;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.encrypt.XXTEA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    private static final String LOGIN = "{\"token\":\"t1\",\"user\":{\"id\":8,\"nickname\":\"Ann\"}}";

    private SchoolServer server;
    private final IUserService service = new UserServiceImpl();

    @Before
    public void setUp() {
        server = TestSupport.startSchool();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void passwordLoginOnV6PostsTokensWithBasicAuth() {
        siteVersion(6);
        server.answer("POST", "/api/tokens", LOGIN);

        UserResult result = await(service.login("ann", "secret"));

        SchoolServer.Request request = server.last("POST", "/api/tokens");
        assertEquals("Basic YW5uOnNlY3JldA==", request.headers.get("authorization"));
        assertEquals("app", request.params.get("client"));
        assertEquals("t1", result.token);
        assertEquals("Ann", result.user.nickname);
    }

    @Test
    public void passwordLoginBeforeV6SendsTheXxteaPassword() {
        siteVersion(5);
        server.answer("POST", "/mapi_v2/User/login", LOGIN);

        assertEquals("t1", await(service.login("ann", "123456")).token);

        SchoolServer.Request request = server.last("POST", "/mapi_v2/User/login");
        assertEquals("ann", request.params.get("_username"));
        // Computed with an independent XXTEA implementation for the key "127.0.0.1".
        assertEquals("xhSdja46hJUNpAIJ", request.params.get("encrypt_password"));
        assertEquals(XXTEA.encryptToBase64String("123456", WeldemexApp.app.domain), request.params.get("encrypt_password"));
    }

    @Test
    public void wrongPasswordReachesTheSubscriberAsError() {
        siteVersion(6);
        server.answer("POST", "/api/tokens", 401, "{\"error\":{\"code\":5,\"message\":\"Wrong password\"}}");

        ErrorResult.Error error = awaitError(service.login("ann", "bad"));

        assertEquals(5, error.code);
        assertEquals("Wrong password", error.message);
    }

    @Test
    public void signInSurvivesARestartAndLogoutClearsIt() {
        siteVersion(6);
        server.answer("POST", "/api/tokens", LOGIN);
        server.answer("DELETE", "/api/tokens/t1", "{\"success\":true}");
        service.saveToken(WeldemexApp.app, await(service.login("ann", "secret")));
        assertEquals("t1", WeldemexApp.app.token);

        WeldemexApp.app.token = "";
        WeldemexApp.app.onCreate();
        assertEquals("t1", WeldemexApp.app.token);
        assertEquals("Ann", new UserServiceImpl().getUserInfo().nickname);
        assertEquals(8, ApiTokenUtils.getUserInfo().id);

        WeldemexApp.app.host = server.url();
        assertTrue(await(service.logout()));
        assertEquals("t1", server.last("DELETE", "/api/tokens/t1").headers.get("x-auth-token"));
        service.removeToken(WeldemexApp.app);
        WeldemexApp.app.onCreate();
        assertEquals("", WeldemexApp.app.token);
        assertNull(ApiTokenUtils.getUserInfo());
    }

    @Test
    public void tokenLoginOnV6JoinsTheSchoolSite() {
        siteVersion(6);
        server.answer("POST", "/api/login", LOGIN);
        server.answer("GET", "/api/settings", "{\"site\":{\"name\":\"Weld School\",\"url\":\"http://school\"},\"mobile\":{\"logo\":\"l.png\"}}");

        UserResult result = await(service.loginWithToken("t1"));

        SchoolServer.Request request = server.last("POST", "/api/login");
        assertEquals("t1", request.params.get("token"));
        assertEquals("token", request.params.get("loginType"));
        assertEquals("Ann", result.user.nickname);
        assertEquals("Weld School", result.site.name);
        assertEquals("http://school/mapi_v2", result.site.url);
    }
}
