/*
 * Tests the user service against a stub school server. Each test registers canned answers by HTTP
 * method and path, runs service calls through the blocking await and awaitError helpers, and then
 * reads the recorded request to check how each argument was placed in a header, form field, query
 * or path. siteVersion picks between the newer /api endpoints and the older /mapi_v2 ones. Several
 * tests also read or set the application object's token and host and its stored login. Every
 * request is expected to reach the server started in setUp.
 */
package com.weldemex.kuozhi.module.user.service;

import static com.weldemex.kuozhi.module.Calls.await;
import static org.robolectric.Shadows.shadowOf;
import static com.weldemex.kuozhi.module.Calls.awaitError;
import static com.weldemex.kuozhi.module.Calls.siteVersion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.bean.StudyTargetType;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.study.course.TeachingCourse;
import com.weldemex.kuozhi.bean.user.AccountDestroyInfo;
import com.weldemex.kuozhi.bean.user.MineRecentStudyBean;
import com.weldemex.kuozhi.bean.user.Session;
import com.weldemex.kuozhi.bean.user.UserInfo;
import com.weldemex.kuozhi.bean.user.UserResult;
import com.weldemex.kuozhi.bean.user.infocollect.UserInfoCollectEventRes;
import com.weldemex.kuozhi.bean.event.MessageEvent;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.rentelio.app.CustomLoginActivity;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.encrypt.XXTEA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    /**
     * Canned login answer shared by the login tests. Its token t1, user id 8 and nickname Ann are
     * the values the assertions compare against, and t1 also becomes part of the logout path
     * /api/tokens/t1.
     */
    private static final String LOGIN = "{\"token\":\"t1\",\"user\":{\"id\":8,\"nickname\":\"Ann\"}}";

    /**
     * Replaced in setUp and stopped in tearDown, so answers and recorded requests never carry over
     * from one test to the next.
     */
    private SchoolServer server;
    /**
     * JUnit 4 builds a new test instance for each test method, so each test also gets a new
     * service.
     */
    private final IUserService service = new UserServiceImpl();

    @Before
    public void setUp() {
        // Starts a new stub server for this test; every answer a test needs must be registered on
        // it before the call that uses it.
        server = TestSupport.startSchool();
    }

    @After
    public void tearDown() {
        // Stops this test's server so that the next test's setUp starts from an empty one.
        server.stop();
    }

    @Test
    public void passwordLoginOnV6PostsTokensWithBasicAuth() {
        // Version 6 sends password login to POST /api/tokens instead of the legacy /mapi_v2 login.
        siteVersion(6);
        server.answer("POST", "/api/tokens", LOGIN);

        // await blocks until the call emits and returns the emitted value.
        UserResult result = await(service.login("ann", "secret"));

        // last returns the most recent recorded request for that method and path.
        SchoolServer.Request request = server.last("POST", "/api/tokens");
        // The credentials go in an HTTP Basic authorization header, not in form fields.
        assertEquals("Basic YW5uOnNlY3JldA==", request.headers.get("authorization"));
        assertEquals("app", request.params.get("client"));
        assertEquals("t1", result.token);
        assertEquals("Ann", result.user.nickname);
    }

    @Test
    public void passwordLoginBeforeV6SendsTheXxteaPassword() {
        // Any version below 6 sends login to the legacy endpoint, with the username as _username
        // and the password encrypted.
        siteVersion(5);
        server.answer("POST", "/mapi_v2/User/login", LOGIN);

        assertEquals("t1", await(service.login("ann", "123456")).token);

        SchoolServer.Request request = server.last("POST", "/mapi_v2/User/login");
        assertEquals("ann", request.params.get("_username"));
        // Computed with an independent XXTEA implementation for the key "127.0.0.1".
        assertEquals("xhWorw89tDQOfMQK", request.params.get("encrypt_password"));
        // The fixed expected value above must also equal what the app's own XXTEA produces with
        // the application's domain as key, which ties that value to the key the app actually uses.
        assertEquals(XXTEA.encryptToBase64String("123456", WeldemexApp.app.domain), request.params.get("encrypt_password"));
    }

    @Test
    public void wrongPasswordReachesTheSubscriberAsError() {
        siteVersion(6);
        // The 401 status sends the call down its error path, and the body carries the error code
        // and message that should be parsed.
        server.answer("POST", "/api/tokens", 401, "{\"error\":{\"code\":5,\"message\":\"Wrong password\"}}");

        // awaitError waits for the failure and returns the parsed error, so the code 5 and message
        // from the body reach the subscriber.
        ErrorResult.Error error = awaitError(service.login("ann", "bad"));

        assertEquals(5, error.code);
        assertEquals("Wrong password", error.message);
    }

    @Test
    public void signInSurvivesARestartAndLogoutClearsIt() {
        siteVersion(6);
        server.answer("POST", "/api/tokens", LOGIN);
        server.answer("DELETE", "/api/tokens/t1", "{\"success\":true}");
        // saveToken stores the login result both on the application object and in persistent
        // storage.
        service.saveToken(WeldemexApp.app, await(service.login("ann", "secret")));
        assertEquals("t1", WeldemexApp.app.token);

        // Clearing the in-memory token and then calling onCreate again acts like a restart: the
        // token can only come back from what saveToken wrote to storage.
        WeldemexApp.app.token = "";
        WeldemexApp.app.onCreate();
        assertEquals("t1", WeldemexApp.app.token);
        // A new service instance still sees the stored user, so the user info is read from storage
        // and is not held by the service object.
        assertEquals("Ann", new UserServiceImpl().getUserInfo().nickname);
        assertEquals(8, ApiTokenUtils.getUserInfo().id);

        // The logout request goes to the app host, so the host must point at the stub before
        // logout is called.
        WeldemexApp.app.host = server.url();
        assertTrue(await(service.logout()));
        // Logout sends DELETE to a path that contains the token and also sends the token in
        // x-auth-token.
        assertEquals("t1", server.last("DELETE", "/api/tokens/t1").headers.get("x-auth-token"));
        // After removeToken, a second restart must find no token (an empty string) and no user,
        // which shows that the stored copy was cleared as well.
        service.removeToken(WeldemexApp.app);
        WeldemexApp.app.onCreate();
        assertEquals("", WeldemexApp.app.token);
        assertNull(ApiTokenUtils.getUserInfo());
    }

    @Test
    public void loginGateAndStudyHistoryFollowTheSignIn() {
        // A plain activity is enough here; it is only used to see which screen the login gate
        // starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // While logged out, the gate returns false and starts the login screen; the next assertion
        // resolves the started intent to CustomLoginActivity.
        assertFalse(UserHelper.isLoginOrTarget(activity));
        assertEquals(CustomLoginActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(shadowOf(activity).getNextStartedActivity(), 0).activityInfo.name);
        // Called while logged out. Only one footprint request is allowed in total, and it must
        // carry the login token, so this call sends nothing.
        UserHelper.upStudyHistory(42);

        siteVersion(6);
        server.answer("POST", "/api/tokens", LOGIN);
        server.answer("POST", "/api/me/footprint", "{\"targetId\":\"42\"}");
        service.saveToken(WeldemexApp.app, await(service.login("ann", "secret")));
        assertTrue(UserHelper.isLoginOrTarget(activity));
        // The user id comes from the saved login answer, which has id 8.
        assertEquals(8, UserHelper.getUserId());
        UserHelper.upStudyHistory(0);
        UserHelper.upStudyHistory(42);
        // The footprint post runs asynchronously, so the test waits until a sticky MessageEvent
        // has been posted.
        TestSupport.waitFor(() -> EventBus.getDefault().getStickyEvent(MessageEvent.class) != null);
        // removeStickyEvent reads the event and also clears it, so it cannot leak into later
        // tests; the expected type is 49.
        assertEquals(49, EventBus.getDefault().removeStickyEvent(MessageEvent.class).getType());
        // Three upStudyHistory calls are made, but exactly one footprint request may arrive: only
        // one of the two calls made while logged in, with id 0 and then 42, goes out.
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("/api/me/footprint")).count());
        assertEquals("t1", server.last("POST", "/api/me/footprint").headers.get("x-auth-token"));
    }

    @Test
    public void tokenLoginOnV6JoinsTheSchoolSite() {
        siteVersion(6);
        // Version-6 token login posts to /api/login and then fetches /api/settings to fill in the
        // site.
        server.answer("POST", "/api/login", LOGIN);
        server.answer("GET", "/api/settings", "{\"site\":{\"name\":\"Weld School\",\"url\":\"http://school\"},\"mobile\":{\"logo\":\"l.png\"}}");

        UserResult result = await(service.loginWithToken("t1"));

        SchoolServer.Request request = server.last("POST", "/api/login");
        // The token is sent as a form field, with loginType set to token.
        assertEquals("t1", request.params.get("token"));
        assertEquals("token", request.params.get("loginType"));
        assertEquals("Ann", result.user.nickname);
        assertEquals("Weld School", result.site.name);
        assertEquals("http://school/mapi_v2", result.site.url);
    }

    @Test
    public void registerAndSmsBindTheirFieldsByPosition() {
        // answer returns the server, so several answers can be registered in one chain.
        server.answer("POST", "/api/user", "{\"id\":9,\"nickname\":\"Bo\"}")
                .answer("POST", "/api/sms_center", "{\"smsToken\":\"s1\"}")
                .answer("GET", "/api/drag_captcha/d1", "{\"ok\":true}")
                .answer("POST", "/mapi_v2/User/smsSend", "{}");

        assertEquals("Bo", await(service.register("13800000000", "s1", "1234", "pw")).nickname);
        // The first argument ("unused") does not appear among the recorded fields asserted below;
        // only type, mobile and dragCaptchaToken are sent.
        assertEquals("s1", await(service.requestRegisterSms("unused", "13800000000", "d1")).get("smsToken").getAsString());
        assertTrue(await(service.validateDragCaptcha("d1")).get("ok").getAsBoolean());
        assertNotNull(await(service.sendSms("13800000000")));

        // Comparing the whole params string checks the field names together with their order,
        // which follows the register arguments in turn: mobile, smsToken, smsCode,
        // encrypt_password.
        assertEquals("{mobile=13800000000, smsToken=s1, smsCode=1234, encrypt_password=pw}", server.last("POST", "/api/user").params.toString());
        assertEquals("{type=register, mobile=13800000000, dragCaptchaToken=d1}", server.last("POST", "/api/sms_center").params.toString());
        // sendSms goes to the legacy path and sends the number as phoneNumber.
        assertEquals("13800000000", server.last("POST", "/mapi_v2/User/smsSend").params.get("phoneNumber"));
    }

    @Test
    public void passwordResetChangeAndPayPassword() {
        // The password-change endpoint answers with a bare true, and the service returns that as
        // its Boolean result.
        server.answer("PATCH", "/api/user/13800000000/password/mobile", "{\"id\":8}")
                .answer("POST", "/api/users/password", "true")
                .answer("POST", "/api/me/pay_passwords", "{\"success\":true}");
        Map<String, String> change = new HashMap<>();
        change.put("password", "new");

        // The mobile number goes into the PATCH path; the token, code and new password are sent as
        // body fields.
        assertEquals(8, await(service.resetPasswordBySMS("13800000000", "s1", "1234", "new")).id);
        assertTrue(await(service.changePassword(change, "tk")));
        // The three passwords map to loginPassword, payPassword and confirmPayPassword in that
        // order, and the last argument is sent as the x-auth-token header.
        assertTrue(await(service.settingPayPassword("login", "pay", "pay", "tk")).get("success").getAsBoolean());

        assertEquals("{smsToken=s1, smsCode=1234, encrypt_password=new}", server.last("PATCH", "/api/user/13800000000/password/mobile").params.toString());
        assertEquals("tk", server.last("POST", "/api/users/password").headers.get("x-auth-token"));
        SchoolServer.Request pay = server.last("POST", "/api/me/pay_passwords");
        assertEquals("{loginPassword=login, payPassword=pay, confirmPayPassword=pay}", pay.params.toString());
        assertEquals("tk", pay.headers.get("x-auth-token"));
    }

    @Test
    public void profilesOfOthersOfMeAndOnAGivenHost() {
        siteVersion(6);
        server.answer("GET", "/api/users/9", "{\"id\":9,\"nickname\":\"Bo\"}")
                .answer("GET", "/api/me", "{\"id\":8,\"nickname\":\"Ann\"}")
                .answer("GET", "/face/users/ann", "{\"id\":8}");

        // getUserInfo puts the numeric id straight into the path: /api/users/9.
        assertEquals("Bo", await(service.getUserInfo(9)).nickname);
        // getLoginUser sends its argument as x-auth-token on GET /api/me; the assertions below
        // check the header.
        assertEquals("Ann", await(service.getLoginUser("tk")).nickname);
        // getUser sends to the base it is given, not to the app host: base + /users/ann, with the
        // identify type as a query parameter.
        assertEquals(8, await(service.getUser(server.url() + "/face", "ann", "nickname")).id);

        assertEquals("tk", server.last("GET", "/api/me").headers.get("x-auth-token"));
        assertEquals("identifyType=nickname", server.last("GET", "/face/users/ann").query);
    }

    @Test
    public void profileEditNicknameAndAvatarUpload() throws IOException {
        // Calls that take no token argument send whatever token is on the application object.
        WeldemexApp.app.token = "app-tk";
        server.answer("PATCH", "/api/me", "{\"avatar\":{\"middle\":\"m.png\"}}")
                .answer("POST", "/api/settings/nickname", "{\"success\":true}")
                .answer("POST", "/up/avatar", "ok");
        Map<String, String> profile = new HashMap<>();
        profile.put("signature", "Hi");
        File image = new File(WeldemexApp.app.getCacheDir(), "a.png");
        Files.write(image.toPath(), new byte[]{1, 2});

        // updateProfile returns the raw JSON answer, so the test walks avatar.middle itself.
        assertEquals("m.png", await(service.updateProfile(profile)).getAsJsonObject("avatar").get("middle").getAsString());
        assertTrue(await(service.updateNickname("Bo")).get("success").getAsBoolean());
        // uploadAvatar posts to the exact url it is given with the given token; string() reads the
        // raw response body.
        assertEquals("ok", await(service.uploadAvatar(server.url() + "/up/avatar", image, "tk")).string());

        SchoolServer.Request edit = server.last("PATCH", "/api/me");
        assertEquals("Hi", edit.params.get("signature"));
        // The profile PATCH sends the app token in two headers, x-auth-token and token, and asks
        // for the versioned JSON media type.
        assertEquals("app-tk|app-tk|application/vnd.weldemex.v2+json", edit.headers.get("x-auth-token") + "|" + edit.headers.get("token") + "|" + edit.headers.get("accept"));
        assertEquals("Bo", server.last("POST", "/api/settings/nickname").params.get("nickname"));
        SchoolServer.Request upload = server.last("POST", "/up/avatar");
        assertEquals("tk", upload.headers.get("x-auth-token"));
        // The image is sent as a multipart part named file, with the file's own name as filename.
        assertTrue(upload.body.contains("name=\"file\"; filename=\"a.png\""));
    }

    @Test
    public void teacherPageReadsTeacherByType() {
        WeldemexApp.app.token = "app-tk";
        // Teacher info and teaching courses share the /api/Teacher path and differ only by the
        // type parameter. This answer is used by the first call and is replaced before the second
        // call.
        server.answer("GET", "/api/Teacher", "{\"id\":\"8\",\"nickname\":\"Ann\",\"follower\":3}");
        UserInfo info = await(service.getTeacherInfo("userinfo", 8));
        // Teacher info sends the id as toid, after type.
        assertEquals("type=userinfo&toid=8", server.last("GET", "/api/Teacher").query);

        server.answer("GET", "/api/Teacher", "{\"data\":[{\"id\":\"5\",\"title\":\"Welding 101\"}],\"paging\":{\"total\":1}}");
        DataPageResult<TeachingCourse> courses = await(service.getTeachingCourses("course", 8, 0, 5));

        assertEquals("Ann", info.getNickname());
        assertEquals(3, info.getFollower());
        assertEquals("Welding 101", courses.data.get(0).getTitle());
        SchoolServer.Request request = server.last("GET", "/api/Teacher");
        // The course call sends the id as userId, and the 0 and 5 arguments become offset and
        // limit.
        assertEquals("type=course&userId=8&offset=0&limit=5", request.query);
        assertEquals("app-tk", request.headers.get("x-auth-token"));
    }

    @Test
    public void couponsListedAndCollected() {
        WeldemexApp.app.token = "app-tk";
        // The coupon list endpoint answers with a bare JSON array, not a paged object.
        server.answer("GET", "/api/Card", "[{\"id\":\"1\",\"code\":\"C-1\",\"rate\":8.5}]")
                .answer("POST", "/api/me/coupons", "{\"id\":2,\"code\":\"C-2\"}");

        assertEquals("C-1", await(service.getCouponList("unused")).get(0).getCode());
        assertNotNull(await(service.collectCoupon("cp-tk")));

        // The filter argument is sent as the query parameter filter.
        assertEquals("filter=unused", server.last("GET", "/api/Card").query);
        SchoolServer.Request collect = server.last("POST", "/api/me/coupons");
        // The coupon's own token is a form field, and the app token travels separately in the
        // header.
        assertEquals("cp-tk", collect.params.get("token"));
        assertEquals("app-tk", collect.headers.get("x-auth-token"));
    }

    @Test
    public void recentStudyPagesByOffsetThenLimit() {
        WeldemexApp.app.token = "app-tk";
        server.answer("GET", "/api/me/footprint", "{\"data\":[{\"targetType\":\"task\",\"target\":{\"title\":\"Lesson 1\"}}],\"paging\":{\"total\":4}}");

        // The arguments are offset 20, limit 10 and type course.
        DataPageResult<MineRecentStudyBean> page = await(service.getRecentStudy(20, 10, "course"));

        assertEquals("Lesson 1", page.data.get(0).getTarget().getTitle());
        SchoolServer.Request request = server.last("GET", "/api/me/footprint");
        // The query puts limit before offset, the reverse of the argument order: (20, 10,
        // "course") becomes limit=10&offset=20&type=course.
        assertEquals("limit=10&offset=20&type=course", request.query);
        assertEquals("app-tk", request.headers.get("x-auth-token"));
    }

    @Test
    public void complaintReasonsAndReport() {
        WeldemexApp.app.token = "app-tk";
        // Listing reasons and saving a report use the same path and differ only by method.
        server.answer("GET", "/api/Reportf", "{\"data\":[{\"id\":\"3\",\"name\":\"Spam\"}]}")
                .answer("POST", "/api/Reportf", "{\"code\":200,\"message\":\"ok\"}");

        assertEquals("Spam", await(service.getComplainReasons()).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(200, await(service.saveComplain("3", "Spam", "9")).getAsJsonObject().get("code").getAsInt());

        SchoolServer.Request report = server.last("POST", "/api/Reportf");
        // saveComplain's three arguments become rtypeId, rcontent and ruserId, in that order.
        assertEquals("{rtypeId=3, rcontent=Spam, ruserId=9}", report.params.toString());
        // The report POST carries the app token in the token header, while the reasons GET uses
        // x-auth-token.
        assertEquals("app-tk", report.headers.get("token"));
        assertEquals("app-tk", server.last("GET", "/api/Reportf").headers.get("x-auth-token"));
    }

    @Test
    public void accountDestroyCallsCarryTheAppToken() {
        WeldemexApp.app.token = "app-tk";
        server.answer("GET", "/api/account/destroy_info", "{\"agreement\":\"Terms\",\"applied\":false}")
                .answer("POST", "/api/account/validate", "true")
                .answer("POST", "/api/account/apply_destroy", "{}")
                .answer("POST", "/api/account/cancel_apply", "true");

        AccountDestroyInfo info = await(service.getUserAccountDestroyInfo());
        // Both validate and cancel answer with a bare true, which arrives as a Boolean.
        assertEquals(true, await(service.accountPasswordValidate("pw")));
        assertNotNull(await(service.applyAccountDestroy("moving")));
        assertEquals(true, await(service.cancelAccountDestroy()));

        assertEquals("Terms", info.getAgreement());
        assertEquals("pw", server.last("POST", "/api/account/validate").params.get("password"));
        assertEquals("moving", server.last("POST", "/api/account/apply_destroy").params.get("reason"));
        assertEquals("app-tk", server.last("POST", "/api/account/cancel_apply").headers.get("x-auth-token"));
    }

    @Test
    public void faceSessionGoesToTheGivenHost() throws IOException {
        // The face service base lives under /face on the stub, and every face call below is sent
        // to this base.
        String base = server.url() + "/face";
        server.answer("POST", "/face/face_sessions", "{}")
                .answer("GET", "/face/face_sessions/s1", "{}")
                .answer("POST", "/oss/put", "done")
                .answer("POST", "/face/face_sessions/s1/finish_upload_results", "{\"status\":\"ok\"}");
        Map<String, String> body = new HashMap<>();
        body.put("type", "login");
        // The upload form is parsed from JSON: its action is the absolute upload url, and its
        // params become extra multipart fields next to the file.
        Session.Upload.Form form = new Gson().fromJson("{\"action\":\"" + server.url() + "/oss/put\",\"params\":{\"key\":\"k1\"}}", Session.Upload.Form.class);
        File face = new File(WeldemexApp.app.getCacheDir(), "face.jpg");
        Files.write(face.toPath(), new byte[]{1});

        assertNotNull(await(service.createFaceSession(base, body)));
        // A null login token still appears in the query, as loginToken with an empty value.
        assertNotNull(await(service.getFaceSession(base, "s1", null)));
        assertEquals("done", await(service.uploadFaceImage(base, form, face)).string());
        // The finish call's result is read as a map, so status is looked up by key.
        assertEquals("ok", await(service.uploadFaceFinishResults(base, "s1", "{}", 3)).get("status"));

        assertEquals("login", server.last("POST", "/face/face_sessions").params.get("type"));
        assertEquals("loginToken=", server.last("GET", "/face/face_sessions/s1").query);
        String upload = server.last("POST", "/oss/put").body;
        assertTrue(upload.contains("filename=\"face.jpg\"") && upload.contains("name=\"key\"") && upload.contains("k1"));
        // The response body string and the code 3 are sent as response_body and response_code.
        assertEquals("{response_body={}, response_code=3}", server.last("POST", "/face/face_sessions/s1/finish_upload_results").params.toString());
    }

    @Test
    public void userInfoCollectionEventFormAndSubmit() {
        WeldemexApp.app.token = "app-tk";
        server.answer("GET", "/api/information_collect_event/buy_before", "{\"id\":\"7\",\"status\":\"open\"}")
                .answer("GET", "/api/information_collect_form/7", "{}")
                .answer("POST", "/api/information_collect_form", "{}");
        Map<String, Object> form = new HashMap<>();
        form.put("name", "Ann");

        // The action name becomes a path segment (buy_before), and the target type and id go into
        // the query.
        UserInfoCollectEventRes event = await(service.getUserInfoCollectEvent(UserInfoCollectEventRes.Action.buy_before, StudyTargetType.course, "5"));
        assertNotNull(await(service.getUserInfoCollectForm("7")));
        assertNotNull(await(service.submitUserInfoCollectForm("7", form)));

        // With this answer (id 7, status open), the event reports that user info should be
        // collected.
        assertTrue(event.isCollectUserInfo());
        SchoolServer.Request request = server.last("GET", "/api/information_collect_event/buy_before");
        assertEquals("targetType=course&targetId=5", request.query);
        assertEquals("app-tk", request.headers.get("x-auth-token"));
        SchoolServer.Request submit = server.last("POST", "/api/information_collect_form");
        // Submitting sends the form as a JSON body with the event id added as eventId. Comparing
        // parsed trees means key order does not matter.
        assertEquals(JsonParser.parseString("{\"name\":\"Ann\",\"eventId\":\"7\"}"), JsonParser.parseString(submit.body));
        assertTrue(submit.headers.get("content-type").startsWith("application/json"));
    }

    @Test
    public void myCourseMembershipUsesTheAppToken() {
        WeldemexApp.app.token = "app-tk";
        server.answer("GET", "/api/me/course_members/5", "{\"user\":{\"id\":8,\"nickname\":\"Ann\"}}");
        // The course id 5 goes into the path, and the app token is sent in the header.
        assertEquals("Ann", await(service.getCourseMember(5)).user.nickname);
        assertEquals("app-tk", server.last("GET", "/api/me/course_members/5").headers.get("x-auth-token"));
    }
}
