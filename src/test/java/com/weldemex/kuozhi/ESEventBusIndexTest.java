package com.weldemex.kuozhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rentelio.app.CustomDefaultPageActivity;
import com.rentelio.app.TestSupport;
import com.rentelio.stub.SchoolServer;
import com.weldemex.kuozhi.bean.app.HomeTabEnmu;
import com.weldemex.kuozhi.ui.widget.StatusView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ESEventBusIndexTest {

    @Test
    public void theAppsBusUsesTheIndexAndTheEmptyCourseButtonTakesTheMainPageToDiscovery() {
        SchoolServer server = TestSupport.startSchool();
        assertTrue(EventBus.getDefault().toString().contains("indexCount=1"));
        CustomDefaultPageActivity main = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        main.selectTab("mine");

        StatusView statusView = new StatusView(main);
        statusView.setEmptyCourseView();
        statusView.findViewById(R.id.btnAction).performClick();

        assertEquals(HomeTabEnmu.discover.name(), main.getCurrentTab());
        server.stop();
    }

    @Test
    public void everyEntryNamesAMethodOfItsClassWithTheSameSubscription() throws Exception {
        Field indexField = ESEventBusIndex.class.getDeclaredField("SUBSCRIBER_INDEX");
        indexField.setAccessible(true);
        @SuppressWarnings("unchecked") Map<Class<?>, SubscriberInfo> index = (Map<Class<?>, SubscriberInfo>) indexField.get(null);
        assertEquals(29, index.size());
        for (SubscriberInfo info : index.values()) {
            for (SubscriberMethod subscriberMethod : info.getSubscriberMethods()) {
                Method method = (Method) field(subscriberMethod, "method");
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                assertEquals(method.toString(), info.getSubscriberClass(), method.getDeclaringClass());
                assertEquals(method.toString(), subscribe.threadMode(), field(subscriberMethod, "threadMode"));
                assertEquals(method.toString(), subscribe.sticky(), field(subscriberMethod, "sticky"));
            }
        }
    }

    private static Object field(SubscriberMethod subscriberMethod, String name) throws Exception {
        Field field = SubscriberMethod.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(subscriberMethod);
    }
}
