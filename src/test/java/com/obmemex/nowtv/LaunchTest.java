package com.obmemex.nowtv;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app as a user starts it: from the launcher, through MyApp's component, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class LaunchTest {

    @Test
    public void launcherStartsSplashThenOnboarding() throws Exception {
        AppDriver driver = new AppDriver();
        Activity first = driver.launch();
        Activity now = first;
        for (int i = 0; i < 30 && !now.getClass().getSimpleName().equals("OnboardingActivity"); i++) now = driver.settle(1000);
        assertEquals("OnboardingActivity", now.getClass().getSimpleName());
    }
}
