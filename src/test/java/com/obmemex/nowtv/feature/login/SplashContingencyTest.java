/*
 * Launches the app with StandInServer's contingency switch set to a mode, a message and buttons,
 * then finds the splash's ContingencyDialogFragment among the child fragments of the current
 * activity's fragments. Mode "3" with two buttons must let the close button lead on to onboarding.
 * Mode "4" with one button must leave the app on the splash. The @After hook sets mode "0" so that
 * one test's switch does not carry into the next.
 */
package com.obmemex.nowtv.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.dialog.ContingencyDialogFragment;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.standin.StandInServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The splash asks the backend's contingency switch: a notice with two or more buttons lets the viewer on, one button only exits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SplashContingencyTest {

    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    @After
    public void normalRunning() throws Exception {
        // JUnit runs this after each test, even one that failed.
        StandInServer.start().setContingency("0", "");
    }

    /** Launches the app under the given switch and waits for the splash's notice. */
    private ContingencyDialogFragment launchUnder(String mode, String... buttons) throws Exception {
        // The message "Service notice" is the one the first test expects in the notice's title.
        StandInServer.start().setContingency(mode, "Service notice", buttons);
        driver.launch();
        // Polls up to 20 times with 500 ms settles, about ten seconds, before failing with the
        // driver's description.
        for (int i = 0; i < 20; i++) {
            Activity now = driver.current();
            if (now instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) now).getSupportFragmentManager().getFragments()) {
                    // The notice is looked for one level down, among each fragment's children, and
                    // only counts once its view exists.
                    for (Fragment c : f.getChildFragmentManager().getFragments()) {
                        if (c instanceof ContingencyDialogFragment && c.getView() != null) return (ContingencyDialogFragment) c;
                    }
                }
            }
            driver.settle(500);
        }
        throw new AssertionError("no contingency notice on " + driver.describe());
    }

    @Test
    public void aNoticeWithTwoButtonsShowsTheMessageAndItsCloseButtonGoesOnToOnboarding() throws Exception {
        ContingencyDialogFragment notice = launchUnder("3", "Continue", "More");
        assertEquals("Service notice", ((TextView) notice.requireView().findViewById(com.obmemex.librarywidget.R.id.dialog_contingency_title)).getText().toString());
        ActionButtonView close = notice.requireView().findViewById(com.obmemex.librarywidget.R.id.dialog_contingency_button);
        // The close button's label is expected to be the mode-specific string resource, not one of
        // the button names passed to the switch.
        assertEquals(notice.getString(R.string.action_contingency_mode3), close.getText().toString());
        close.performClick();
        driver.settle(4000);
        assertEquals("OnboardingActivity", driver.current().getClass().getSimpleName());
    }

    @Test
    public void aNoticeWithOneButtonOffersOnlyToExit() throws Exception {
        ContingencyDialogFragment notice = launchUnder("4", "Exit");
        ActionButtonView close = notice.requireView().findViewById(com.obmemex.librarywidget.R.id.dialog_contingency_button);
        assertEquals(notice.getString(R.string.action_contingency_mode4), close.getText().toString());
        // There is no click here: 4 seconds after the notice appears, SplashActivity is still the
        // current screen.
        driver.settle(4000);
        assertTrue(driver.describe(), driver.current().getClass().getSimpleName().equals("SplashActivity"));
    }
}
