package com.obmemex.nowtv;

import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app as a user starts it: from the launcher, through MyApp's component, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class LaunchTest {

    private final AppDriver driver = new AppDriver();

    /** MyApp makes the NMAF client's TLS client at its start: it trusts the backend when told so before. */
    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void signingInWithTheTvCodeLeadsThroughTheProfilePickerToHome() throws Exception {
        driver.launch();
        driver.awaitScreen("OnboardingActivity", 30);
        String code = null;
        for (int i = 0; i < 10 && code == null; i++) {
            for (String text : driver.texts()) if (text.matches("and enter the code \\w+")) code = text.substring(19);
            if (code == null) driver.settle(1000);
        }
        // What the sign-in web page does when the viewer types the code shown on the TV.
        StandInServer.start().bindTvCode(code, "viewer@standin.test");
        driver.awaitScreen("MupPageActivity", 20);
        driver.press("OK");
        driver.awaitScreen("LandingActivity", 20);
    }

    /** Started again with the viewer still signed in, the app skips the sign-in code for the profile picker. */
    @Test
    public void aSignedInStartLeadsThroughTheProfilePickerToHome() throws Exception {
        AppDriver.signInTheViewer();
        driver.launch();
        driver.awaitScreen("MupPageActivity", 30);
        driver.press("OK");
        driver.awaitScreen("LandingActivity", 20);
    }
}
