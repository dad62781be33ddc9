/*
 * Robolectric tests for EasyRouter. They check the route tables the router builds, activity
 * starts, extras, flags and request codes, and the NavigationCallback events recorded in order.
 * They also cover unknown paths and groups, and on-device table discovery, which is mimicked by a
 * dex class loader plus a shadowed DexFile.
 */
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;
import dalvik.system.PathClassLoader;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EasyRouterTest {
    /**
     * JUnit makes a new test instance per test, so the event log starts empty in each test.
     */
    private final StringBuilder events = new StringBuilder();
    private final NavigationCallback callback = new NavigationCallback() {
        @Override public void onFound(Postcard postcard) { events.append("found "); }
        @Override public void onLost(Postcard postcard) { events.append("lost "); }
        @Override public void onArrival(Postcard postcard) { events.append("arrival "); }
        @Override public void onInterrupt(Throwable t) { events.append("interrupt "); }
    };

    @Before
    public void setUp() {
        // Re-initialized before each test so the tables are rebuilt from what the current class
        // loader finds.
        EasyRouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void routeFromScannedTableOpensActivityWithExtrasAndFlags() {
        // Without an activity, the router starts the activity from the application.
        EasyRouter.getsInstance().build("/router_test/Target")
                .withString("key_channel_id", "331")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(null, -1, callback);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("331", intent.getStringExtra("key_channel_id"));
        // Only CLEAR_TASK was requested. NEW_TASK is also present because starting an activity
        // from a non-Activity context requires it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertEquals("found arrival ", events.toString());
    }

    @Test
    public void activityContextWithRequestCodeStartsForResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An Activity context plus a request code makes the router use startActivityForResult.
        EasyRouter.getsInstance().build("/router_test/Target").navigation(activity, 10001);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10001, started.requestCode);
        // From an Activity no NEW_TASK is added, so the flags stay 0.
        assertEquals(0, started.intent.getFlags());
    }

    @Test
    public void unknownPathOrGroupIsLost() {
        EasyRouter.getsInstance().build("/router_test/Nope").navigation(null, -1, callback);
        EasyRouter.getsInstance().build("/no_group/Nope").navigation(null, -1, callback);
        // A path with no group segment is reported as lost, just like an unknown path or an
        // unknown group.
        EasyRouter.getsInstance().build("bad").navigation(null, -1, callback);

        assertEquals("lost lost lost ", events.toString());
        // A lost route starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * On a device the main thread's class loader is a dex class loader: the tables are the route package's classes that
     * the APK's dex files list (ClassUtils), and the class path is not scanned.
     */
    @Test
    @Config(shadows = ApkDexFile.class)
    public void onADeviceTheTablesAreTheRouteClassesTheApksDexFilesList() {
        ClassLoader jvm = Thread.currentThread().getContextClassLoader();
        // The empty path is enough: only the loader's type matters for which discovery path init
        // takes.
        Thread.currentThread().setContextClassLoader(new PathClassLoader("", jvm));
        try {
            EasyRouter.init(RuntimeEnvironment.getApplication());
        } finally {
            // Restored in finally so later tests keep the JVM loader, even if init throws.
            Thread.currentThread().setContextClassLoader(jvm);
        }
        EasyRouter.getsInstance().build("/router_test/Target").navigation(null, -1, callback);
        // the app's tables are on the class path here, but this APK's dex lists only the test table
        EasyRouter.getsInstance().build("/module_landing/Landing").navigation(null, -1, callback);
        // module_landing is lost because the dex listing has no ga_test root, even though that
        // class is on the class path.
        assertEquals("found arrival lost ", events.toString());
    }

    /** DexFile's natives have no JVM form: an APK's dex file as DexFile lists it, in and out of the route package. */
    @Implements(value = DexFile.class, isInAndroidSdk = false)
    public static class ApkDexFile {
        /**
         * No-op, so constructing a DexFile does not call its natives.
         */
        @Implementation
        protected void __constructor__(String fileName) {
        }

        @Implementation
        protected Enumeration<String> entries() {
            // Lists one class outside the routes package, along with the router_test root and
            // group. Only the routes-package classes should become tables.
            return Collections.enumeration(List.of("com.eldarix.easy.core.EasyRouter",
                    "com.eldarix.easyrouter.routes.EaseRouter_Root_router_test",
                    "com.eldarix.easyrouter.routes.EaseRouter_Group_router_test"));
        }
    }
}
