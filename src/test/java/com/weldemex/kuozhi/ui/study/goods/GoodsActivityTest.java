/*
 * GoodsActivity.launch records an intent for goods 10 on the app. The test builds the activity
 * from that intent and settles until the decor view's texts include the title that /api/goods/10
 * returned.
 */
package com.weldemex.kuozhi.ui.study.goods;

import static com.rentelio.app.TestSupport.startSchool;
import static com.weldemex.kuozhi.ui.Views.settle;
import static com.weldemex.kuozhi.ui.Views.texts;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {

    @Test
    public void goodsPageShowsTheGoodsItWasOpenedFor() {
        SchoolServer server = startSchool();
        server.answer("GET", "/api/goods/10", "{\"id\":10,\"title\":\"Java 入门\",\"images\":{\"large\":\"\"}}");
        GoodsActivity.launch(WeldemexApp.app, 10, 20);
        Intent intent = shadowOf(WeldemexApp.app).getNextStartedActivity();
        GoodsActivity activity = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        settle(() -> texts(activity.getWindow().getDecorView()).contains("Java 入门|"));
        server.stop();
    }
}
