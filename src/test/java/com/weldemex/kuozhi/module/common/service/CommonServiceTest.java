/*
 * Checks how CommonServiceImpl uploads an image and fetches a URL against a local SchoolServer
 * that is started before each test and stopped after it. Setup puts a user token on the global app
 * object and writes a three-byte file into the cache directory. Each test registers a canned reply
 * with answer, blocks on the call with the shared await helper, then reads the recorded request
 * back with last. The two upload tests cover the mapi_v2 path and the /api/files path; the second
 * is used after a site with discovery version 6 is saved, and its reply is reshaped into the same
 * string map.
 */
package com.weldemex.kuozhi.module.common.service;

import static com.rentelio.app.TestSupport.startSchool;
import static com.weldemex.kuozhi.module.school.service.SchoolServiceTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.bean.school.SiteInfo;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CommonServiceTest {

    private SchoolServer server;
    private File image;

    @Before
    public void setUp() throws IOException {
        server = startSchool();
        // The v3 upload test passes null as its token yet expects this value in x-auth-token, so
        // that path reads the token from the app object.
        WeldemexApp.app.token = "user-token";
        image = new File(WeldemexApp.app.getCacheDir(), "avatar.png");
        // try-with-resources closes the stream, so the bytes are on disk before an upload opens
        // the file.
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void legacyUploadGoesToMapiV2WithTheUserToken() {
        // The legacy reply already holds code, message and id as strings and comes back as the
        // map; only id is checked here.
        server.answer("POST", "/mapi_v2/upload/default", "{\"code\":\"200\",\"message\":\"http://x/a.png\",\"id\":\"3\"}");
        HashMap<String, String> map = await(new CommonServiceImpl().uploadImage(image, WeldemexApp.app.token));
        assertEquals("3", map.get("id"));
        SchoolServer.Request request = server.last("POST", "/mapi_v2/upload/default");
        assertEquals("user-token", request.headers.get("token"));
        // The image goes as a multipart part named file, and the file name avatar.png is kept in
        // its filename.
        assertTrue(request.headers.get("content-type").startsWith("multipart/form-data"));
        assertTrue(request.body.contains("name=\"file\"; filename=\"avatar.png\""));
    }

    @Test
    public void v3UploadIsReshapedToTheLegacyMap() {
        SiteInfo site = new SiteInfo();
        // Saving a current site whose appDiscoveryVersion is "6" moves uploadImage to /api/files.
        site.appDiscoveryVersion = "6";
        new SchoolServiceImpl().saveCurrentSiteInfo(site);
        server.answer("POST", "/api/files", "{\"id\":12,\"uri\":\"http://x/b.png\"}");
        HashMap<String, String> map = await(new CommonServiceImpl().uploadImage(image, null));
        // The reply {id:12, uri:...} becomes code "200", id "12" and the uri under both message
        // and url, so callers that read the legacy keys keep working.
        assertEquals("200", map.get("code"));
        assertEquals("12", map.get("id"));
        assertEquals("http://x/b.png", map.get("message"));
        assertEquals("http://x/b.png", map.get("url"));
        assertEquals("user-token", server.last("POST", "/api/files").headers.get("x-auth-token"));

        // An empty object has no uri, so the map gets code "-1" and no message, which marks a
        // failed upload.
        server.answer("POST", "/api/files", "{}");
        map = await(new CommonServiceImpl().uploadImage(image, null));
        assertEquals("-1", map.get("code"));
        assertNull(map.get("message"));
    }

    @Test
    public void requestUrlToStringGivesTheBodyText() {
        server.answer("GET", "/page.txt", "hello");
        assertEquals("hello", await(new CommonServiceImpl().requestUrlToString(WeldemexApp.app.host + "/page.txt")));
    }
}
