/*
 * Opens a news article as the news list does, with a serialized HomeNewsBean, and checks the
 * title, the date and the HTML template loaded into the WebView. It also checks that links leave
 * for the HTML5 screen and that the share button passes the article's data. The default time zone
 * is switched to UTC for the test and restored afterwards, so the published time reads the same on
 * any machine.
 */
package com.weldemex.kuozhi.ui.message;

import static com.rentelio.app.TestSupport.startSchool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.HomeNewsBean;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import top.rentelio.libshare.ShareActivity;
import top.rentelio.libshare.ShareData;

@RunWith(RobolectricTestRunner.class)
public class HomeNewsContentActivityTest {

    private SchoolServer server;
    /**
     * Captured when the test instance is made, before setUp changes the default, so tearDown can
     * put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        server = startSchool();
        // With UTC, 2024-09-01T08:30:00+00:00 is shown as 2024-09-01 08:30:00.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        server.stop();
    }

    @Test
    public void articleShowsInTheTemplateOpensLinksAndSharesItself() {
        HomeNewsBean news = new Gson().fromJson("{\"id\":\"9\",\"title\":\"开学典礼\",\"body\":\"<p>九月一日开学 #1 满分100%</p>\","
                + "\"thumb\":\"public://article/a.png\",\"publishedTime\":\"2024-09-01T08:30:00+00:00\"}", HomeNewsBean.class);
        // as the news list opens it
        Bundle extras = new Bundle();
        extras.putSerializable("news", news);
        Intent intent = new Intent(WeldemexApp.app, HomeNewsContentActivity.class).putExtras(extras);
        HomeNewsContentActivity activity = Robolectric.buildActivity(HomeNewsContentActivity.class, intent).setup().get();

        assertEquals("开学典礼", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2024-09-01 08:30:00", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        WebView web = activity.findViewById(R.id.web_content);
        // given as plain text, so '#', '%' and Chinese reach the page as they are
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.startsWith("<!DOCTYPE html>") && page.contains("color: #333;")
                && page.contains("<body><p>九月一日开学 #1 满分100%</p></body>"));
        // The article page registers the same bridge interface as the HTML5 screen.
        assertTrue(shadowOf(web).getJavascriptInterface("kuozhi") != null);

        // Returning true means the WebView does not follow the link itself; the activity opens it
        // in the HTML5 screen with the link as the url extra.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://school.example/notice"));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(HTML5WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://school.example/notice", link.getStringExtra("url"));

        activity.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        ShareData data = (ShareData) share.getSerializableExtra("ShareData");
        assertEquals("开学典礼|<p>九月一日开学 #1 满分100%</p>|" + server.url() + "/files/article/a.png|" + server.url() + "/article/9",
                data.title + "|" + data.text + "|" + data.imageUrl + "|" + data.url);
    }
}
