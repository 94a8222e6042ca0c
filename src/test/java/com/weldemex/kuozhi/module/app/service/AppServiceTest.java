package com.weldemex.kuozhi.module.app.service;

import static com.rentelio.app.TestSupport.startSchool;
import static com.weldemex.kuozhi.module.school.service.SchoolServiceTest.await;
import static org.junit.Assert.assertEquals;

import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.bean.app.AppUpdateInfo;
import com.weldemex.kuozhi.bean.study.common.FootPrintRes;
import com.weldemex.kuozhi.module.study.common.service.StudyCommonServiceImpl;
import com.weldemex.kuozhi.util.DeviceParamHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppServiceTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = startSchool();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void upgradeAsksWithTheUpdateCodeAndDeviceParams() {
        server.answer("GET", "/mapi_v2/mobile/edusohov3/version", "{\"version\":\"5.2.0.0\",\"versionCode\":250,\"updateInfo\":\"修复\",\"url\":\"http://x/a.apk\"}");
        AppUpdateInfo info = await(new AppServiceImpl().upgrade("edusohov3", DeviceParamHelper.getUpgradeParams()));
        assertEquals(250, info.getVersionCode());
        assertEquals("Android", server.last("GET", "/mapi_v2/mobile/edusohov3/version").params.get("platform"));
    }

    @Test
    public void studyHistoryIsPostedWithTheToken() {
        server.answer("POST", "/api/me/footprint", "{\"targetId\":\"42\"}");
        FootPrintRes res = await(new StudyCommonServiceImpl().upStudyHistory("tk", "task", 42, "learn"));
        assertEquals("42", res.targetId);
        SchoolServer.Request request = server.last("POST", "/api/me/footprint");
        assertEquals("tk", request.headers.get("x-auth-token"));
        assertEquals("task|42|learn", request.params.get("targetType") + "|" + request.params.get("targetId") + "|" + request.params.get("event"));
    }
}
