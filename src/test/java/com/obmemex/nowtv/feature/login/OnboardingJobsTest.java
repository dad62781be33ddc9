package com.obmemex.nowtv.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.obmemex.librarywidget.components.QRcodeImageView;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.feature.login.onboarding.ExitAppDialogFragment;
import com.obmemex.nowtv.feature.login.onboarding.NetworkUnAvailabilityDialogFragment;
import com.obmemex.nowtv.feature.login.onboarding.OnboardingActivity;
import com.obmemex.nowtv.feature.login.onboarding.UpdateVersionDialogFragment;
import com.obmemex.nowtv.feature.login.view.GeneralDialogFragment;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The onboarding screen's jobs besides the TV-code sign-in (LaunchTest): the network check, QR code, code refresh, language, update and exit dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class OnboardingJobsTest {

    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    /** The dialog of the given type that the onboarding screen shows, waiting up to {@code seconds} for it. */
    private <T extends DialogFragment> T dialog(Class<T> type, int seconds) throws Exception {
        for (int i = 0; i <= seconds * 2; i++) {
            Fragment onboarding = ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments().get(0);
            for (Fragment f : onboarding.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            }
            driver.settle(500);
        }
        return null;
    }

    private String awaitCode() throws Exception {
        for (int i = 0; i < 30; i++) {
            for (String text : driver.texts()) if (text.matches("and enter the code \\w+")) return text.substring(19);
            driver.settle(1000);
        }
        throw new AssertionError("no TV code on " + driver.describe());
    }

    @Test
    public void withoutANetworkTheScreenSaysSoAfterTwoSeconds() throws Exception {
        // Robolectric's network has no internet capability: a device that is not connected
        Application app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        driver.open(new Intent(app, OnboardingActivity.class));
        driver.settle(1000);
        assertTrue(dialog(NetworkUnAvailabilityDialogFragment.class, 0) == null);
        assertNotNull(dialog(NetworkUnAvailabilityDialogFragment.class, 3));
    }

    @Test
    public void theCodeComesWithItsQrCodeAndTheLanguageToggles() throws Exception {
        driver.launch();
        awaitCode();
        View screen = driver.current().getWindow().getDecorView();
        QRcodeImageView qr = screen.findViewById(R.id.qr_code);
        assertTrue("no QR code", hasImage(qr));

        View toggle = screen.findViewById(R.id.toggle_language);
        toggle.performClick();
        driver.settle(500);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.List.of("登入或設定您的帳戶", "English")));
        toggle.performClick();
        driver.settle(500);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.List.of("Log in or set up your account", "中文")));
    }

    @Test
    public void aRecommendedUpdateMayBeSkippedToTheSignInCode() throws Exception {
        StandInServer.start().setAllowedVersion("1.2");
        try {
            driver.launch();
            UpdateVersionDialogFragment update = dialog(UpdateVersionDialogFragment.class, 30);
            assertNotNull(driver.describe(), update);
            View later = update.requireView().findViewById(R.id.cancel_btn);
            assertEquals(View.VISIBLE, later.getVisibility());
            later.performClick();
            assertFalse(awaitCode().isEmpty());
        } finally {
            StandInServer.start().setAllowedVersion("");
        }
    }

    @Test
    public void anExpiredCodeIsRefreshedOnRequestAndTheNewCodeSignsIn() throws Exception {
        driver.launch();
        String code = awaitCode();
        StandInServer.start().expireTvCode(code);
        GeneralDialogFragment timeout = dialog(GeneralDialogFragment.class, 15);
        assertNotNull(driver.describe(), timeout);
        timeout.requireView().findViewById(R.id.update_btn).performClick();
        driver.settleUntil(() -> driver.texts().stream().anyMatch(t -> t.matches("and enter the code \\w+") && !t.endsWith(code)));
        String fresh = awaitCode();
        assertFalse(fresh.equals(code));
        // the refreshed code is polled again: binding it signs the TV in
        StandInServer.start().bindTvCode(fresh, "viewer@standin.test");
        driver.awaitScreen("MupPageActivity", 20);
        driver.press("OK");
        driver.awaitScreen("LandingActivity", 20);
    }

    @Test
    public void backAsksBeforeLeavingAndStayingKeepsTheScreen() throws Exception {
        driver.launch();
        awaitCode();
        driver.press("BACK");
        ExitAppDialogFragment exit = dialog(ExitAppDialogFragment.class, 2);
        assertNotNull(exit);
        exit.requireView().findViewById(R.id.action_exit_app_close).performClick();
        driver.settle(500);
        assertTrue(dialog(ExitAppDialogFragment.class, 0) == null);
        assertEquals("OnboardingActivity", driver.current().getClass().getSimpleName());
    }

    private static boolean hasImage(View view) {
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (hasImage(group.getChildAt(i))) return true;
        }
        return false;
    }
}
