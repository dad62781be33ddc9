package com.eldarix.easy.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.eldarix.easy.core.callback.NavigationCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EasyRouterTest {
    private final StringBuilder events = new StringBuilder();
    private final NavigationCallback callback = new NavigationCallback() {
        @Override public void onFound(Postcard postcard) { events.append("found "); }
        @Override public void onLost(Postcard postcard) { events.append("lost "); }
        @Override public void onArrival(Postcard postcard) { events.append("arrival "); }
        @Override public void onInterrupt(Throwable t) { events.append("interrupt "); }
    };

    @Before
    public void setUp() {
        EasyRouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void routeFromScannedTableOpensActivityWithExtrasAndFlags() {
        EasyRouter.getsInstance().build("/router_test/Target")
                .withString("key_channel_id", "331")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(null, -1, callback);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("331", intent.getStringExtra("key_channel_id"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertEquals("found arrival ", events.toString());
    }

    @Test
    public void activityContextWithRequestCodeStartsForResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EasyRouter.getsInstance().build("/router_test/Target").navigation(activity, 10001);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10001, started.requestCode);
        assertEquals(0, started.intent.getFlags());
    }

    @Test
    public void unknownPathOrGroupIsLost() {
        EasyRouter.getsInstance().build("/router_test/Nope").navigation(null, -1, callback);
        EasyRouter.getsInstance().build("/no_group/Nope").navigation(null, -1, callback);
        EasyRouter.getsInstance().build("bad").navigation(null, -1, callback);

        assertEquals("lost lost lost ", events.toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
