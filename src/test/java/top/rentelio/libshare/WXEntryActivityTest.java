/*
 * Tests WeChat sign-in end to end on the JVM. ShareUtils.Login asks the WeChat SDK for an auth
 * code. signIn forges WeChat's reply through MMessageActV2 so that WXEntryActivity receives it.
 * The code is then exchanged for a token at SchoolServer, which the rentelio.wx.api.host property
 * points the app at. The returned future completes with the token map, fails with WeChat's or the
 * token server's error, or stays pending when the reply arrives after a restart.
 */
package top.rentelio.libshare;

import static com.weldemex.kuozhi.ui.user.teacher.UserInfoActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Bundle;

import com.google.common.util.concurrent.SettableFuture;
import com.rentelio.app.CustomDefaultPageActivity;
import com.rentelio.app.TestSupport;
import com.rentelio.app.wxapi.WXEntryActivity;
import com.rentelio.stub.SchoolServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startSchool();
        // Set before any request is made and cleared in tearDown, so the property does not carry
        // over to other test classes in the same JVM.
        System.setProperty("rentelio.wx.api.host", server.url());
        ShareActivityTest.forgetWeChat();
        ShareActivityTest.installWeChat();
        Robolectric.buildActivity(CustomDefaultPageActivity.class).setup();
    }

    @After
    public void tearDown() {
        System.clearProperty("rentelio.wx.api.host");
        server.stop();
    }

    /**
     * Asks WeChat to sign in, then answers as WeChat does: its reply starts the app's WXEntryActivity
     * (after the app's process was restarted, when restarted).
     */
    static SettableFuture<Map<String, String>> signIn(int errCode, String code, boolean restarted) throws Exception {
        LoginData data = new LoginData();
        data.target = LoginTarget.Wechat;
        SettableFuture<Map<String, String>> future = ShareUtils.Login(data);
        // The SDK's request is the next started intent, and its transaction is copied into the
        // reply below so the reply matches it.
        SendAuth.Req req = new SendAuth.Req(next().getExtras());
        assertEquals("snsapi_userinfo", req.scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = req.transaction;
        resp.errCode = errCode;
        // The errStr is sent only on failure, and "denied" becomes the future's failure message,
        // as the refusal test checks.
        resp.errStr = errCode == 0 ? null : "denied";
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        if (restarted) {
            // Clearing WXCore between asking and answering mimics a new process that no longer
            // holds the pending sign-in.
            ShareActivityTest.forgetWeChat();
        }
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent reply = next();
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
        // WXEntryActivity finishes itself once it has passed the reply on.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get().isFinishing());
        return future;
    }

    /**
     * Waits up to five seconds and returns the message of the exception the future failed with; a
     * timeout throws, and a success fails the test.
     */
    static String failure(SettableFuture<?> future) throws Exception {
        try {
            future.get(5, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            return e.getCause().getMessage();
        }
        fail("no failure");
        return null;
    }

    @Test
    public void weChatSignInExchangesTheCodeForAToken() throws Exception {
        server.answer("GET", "/sns/oauth2/access_token", "{\"access_token\":\"at-1\",\"expires_in\":7200,\"openid\":\"o-1\"}");
        Map<String, String> token = signIn(0, "c-1", false).get(5, TimeUnit.SECONDS);

        assertEquals("at-1", token.get("access_token"));
        assertEquals("o-1", token.get("openid"));
        SchoolServer.Request exchange = server.last("GET", "/sns/oauth2/access_token");
        // The code from the forged reply is what the app sends, together with grant_type
        // authorization_code.
        assertEquals("c-1", exchange.params.get("code"));
        assertEquals("authorization_code", exchange.params.get("grant_type"));
    }

    @Test
    public void aRefusalOrAnErrorAnswerFailsTheSignIn() throws Exception {
        assertEquals("denied", failure(signIn(-4, null, false)));

        server.answer("GET", "/sns/oauth2/access_token", "{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
        // An errcode body becomes the failure message "(errcode)errmsg".
        assertEquals("(40029)invalid code", failure(signIn(0, "c-2", false)));
    }

    @Test
    public void aReplyAfterARestartIsDroppedWithoutACrash() throws Exception {
        assertFalse(signIn(0, "c-3", true).isDone());
        // No token request was made, so the dropped reply never reached the exchange.
        assertNull(server.last("GET", "/sns/oauth2/access_token"));
    }
}
