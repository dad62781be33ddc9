package com.obmemex.librarybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.test.core.app.ApplicationProvider;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_video_player.view.LivePlayActivity;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

/** BaseActivity's inactivity timer: a screen left without a key press for its idle time opens live TV. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class InactivityTimerTest {

    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    /** Runs the main looper for {@code millis} of real time: the timer counts on its own thread by the wall clock. */
    private static Intent idleFor(Application app, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aScreenLeftIdleOpensTheLivePlayerAndEachKeyRestartsTheCount() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        EasyRouter.getsInstance().build("/module_on_demand/OnDemand").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        BaseActivity screen = (BaseActivity) Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();

        // On Demand counts the default idle time, an hour, from its resume
        Field idleTime = BaseActivity.class.getDeclaredField("pageTimeOutSec");
        idleTime.setAccessible(true);
        assertEquals(3600L, idleTime.getLong(screen));

        // the count as the screens set it (2 s instead of an hour); keys keep restarting it
        screen.startPageCountdown(2);
        for (int i = 0; i < 6; i++) {
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            assertNull(idleFor(app, 500));
        }
        Intent live = idleFor(app, 3500);
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("HOME", live.getStringExtra("intent_enter_point"));
    }
}
