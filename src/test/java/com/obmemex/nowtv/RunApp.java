package com.obmemex.nowtv;

import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The run example (not part of the suite): starts the app from its launcher under Robolectric and sends the keys
 * of -Dkeys, printing the screen and saving a screenshot (target/run/stepN.png) after each step.
 * mvn -B test -Dtest=RunApp -Dkeys=DOWN,DOWN,OK,BACK
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /** MyApp makes its HTTP clients at its start: they trust the stand-in backend when told so before. */
    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch();
        step(driver, 0, "start");
        String keys = System.getProperty("keys", "");
        int n = 0;
        for (String key : keys.split(",")) {
            if (key.trim().isEmpty()) continue;
            driver.press(key);
            step(driver, ++n, key.trim());
            if (driver.current() == null) break;
        }
    }

    private static void step(AppDriver driver, int n, String what) throws Exception {
        System.out.println("== step " + n + " (" + what + ")\n" + driver.describe());
        if (driver.current() != null) driver.screenshot(new File("target/run/step" + n + ".png"));
    }
}
