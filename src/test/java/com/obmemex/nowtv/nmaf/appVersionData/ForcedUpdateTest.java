package com.obmemex.nowtv.nmaf.appVersionData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.feature.login.onboarding.UpdateVersionDialogFragment;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app config's forced-update version above the app's own (1.0.0) stops the app at onboarding with the update dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ForcedUpdateTest {

    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void anAppOlderThanTheForcedVersionGetsOnlyTheUpdateDialog() throws Exception {
        AppDriver driver = new AppDriver();
        StandInServer.start().setForceUpdateVersion("1.2");
        try {
            driver.launch();
            Activity now = driver.current();
            boolean shown = false;
            // At most 30 settle calls of 1000 each bound the wait, and the loop ends as soon as
            // the dialog is found.
            for (int i = 0; i < 30 && !shown; i++) {
                now = driver.settle(1000);
                // Only a FragmentActivity has a support fragment manager, so any other activity
                // counts as not showing the dialog.
                shown = now instanceof FragmentActivity && shows(((FragmentActivity) now).getSupportFragmentManager());
            }
            assertEquals("OnboardingActivity", now.getClass().getSimpleName());
            assertTrue("no update dialog", shown);
            // no way past it: the sign-in code is never asked for
            assertTrue(driver.texts().stream().noneMatch(t -> t.startsWith("and enter the code")));
        } finally {
            StandInServer.start().setForceUpdateVersion("");
        }
    }

    private static boolean shows(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // A fragment that is not added is skipped along with its children, so a dialog that is
            // still listed after removal does not count.
            if (f instanceof UpdateVersionDialogFragment && f.isAdded()) return true;
            if (f.isAdded() && shows(f.getChildFragmentManager())) return true;
        }
        return false;
    }
}
