package com.obmemex.nowotttv.route.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.obmemex.business_module_mup.view.MupPageActivity;
import com.obmemex.business_module_video_player.view.LivePlayActivity;
import com.obmemex.nowtv.feature.login.onboarding.OnboardingActivity;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sign-in asked for by a screen (the live player for a guest) leads back to that screen with its data. */
@RunWith(RobolectricTestRunner.class)
public class LoginNavigationTest {

    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    private static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        Application app = ApplicationProvider.getApplicationContext();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aLoginAskedForByAScreenReturnsThereOnceWithItsDataAfterTheProfileIsChosen() {
        LoginNavigation navigation = new LoginNavigation();
        Bundle result = new Bundle();
        result.putString("key_channel_id", "C001");
        navigation.requestLogin("/module_video_player/LivePlayer", result, false);
        assertEquals(OnboardingActivity.class.getName(), next().getComponent().getClassName());

        // signed in: the profile picker is told that a source page waits
        navigation.navigateToSourcePage();
        Intent picker = next();
        assertEquals(MupPageActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("entry_point_source_path", picker.getStringExtra("key_entry_point"));

        // a profile chosen (home opens and asks): back to the live player, with its channel, in a new task
        navigation.navigationAfterCheckProfile();
        Intent back = next();
        assertEquals(LivePlayActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("C001", back.getBundleExtra("navigation_extra_data").getString("key_channel_id"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);

        navigation.navigationAfterCheckProfile();
        assertNull(next());
    }
}
