/*
 * Drives the adult-zone registration screen against StandInServer after signing the viewer in, in
 * two ways: register fills the ID field and clicks both confirm buttons directly, while the key
 * test types on the remote through AppDriver. Each attempt reopens the screen through its router
 * path and builds the activity from the intent the router started, then waits for the success or
 * failure panel. After a successful registration, the first test opens the adult category and
 * passes its PIN gate.
 */
package com.obmemex.business_module_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_ondemand.view.vod_category.VodCategoryActivity;
import com.obmemex.business_module_setting.view.AdultZoneRegistrationActivity;
import com.obmemex.librarywidget.components.SettingDialogView;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Adult-zone registration: the backend checks the first six characters of the account's identity document. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AdultZoneRegistrationTest {

    @BeforeClass
    public static void trustStandIn() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void aWrongIdIsRefusedAndTheAccountsIdRegisters() throws Exception {
        MyApp app = AppDriver.signInTheViewer();

        // the stand-in's viewer holds identity document A1234567
        assertEquals(R.id.layout_adult_zone_registration_fail, register(app, "Z98765"));
        // These six characters match the start of the identity document noted above, while Z98765
        // does not.
        assertEquals(R.id.layout_adult_zone_registration_success, register(app, "A12345"));

        // registered, the adult category opens once the PIN passes (the profile now allows adult content)
        Activity page = Robolectric.buildActivity(VodCategoryActivity.class, new Intent(app, VodCategoryActivity.class)
                .putExtra("intent_node_id", "adult").putExtra("intent_is_adult", "Y")).setup().get();
        // The category asks for the PIN first, so the parental-lock dialog must be showing before
        // the latest dialog is taken as the gate.
        assertTrue(AppDriver.until(() -> SettingDialogView.getInstance().checkParentalLockIsShowing()));
        Dialog gate = ShadowDialog.getLatestDialog();
        ((TextView) gate.findViewById(com.obmemex.librarywidget.R.id.et_password)).setText("1234");
        gate.findViewById(com.obmemex.librarywidget.R.id.sabv_confirm).performClick();
        // Waits for the adult overlay to be gone, the sign that the PIN was accepted.
        assertTrue(AppDriver.until(() -> page.findViewById(com.obmemex.business_module_ondemand.R.id.view_adult_overlay).getVisibility() == View.GONE));
    }

    /** Enters the ID characters and confirms twice; returns the result panel that is shown. */
    private static int register(MyApp app, String id) throws Exception {
        // Navigation only records a started intent. Idling the looper lets it through, and
        // building the activity from that intent keeps whatever the router put in it.
        EasyRouter.getsInstance().build("/module_setting/Adult_Zone_Registration").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Activity screen = Robolectric.buildActivity(AdultZoneRegistrationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((TextView) screen.findViewById(com.obmemex.librarywidget.R.id.edt_check)).setText(id);
        screen.findViewById(com.obmemex.librarywidget.R.id.abv_first_confirm).performClick();
        screen.findViewById(com.obmemex.librarywidget.R.id.abv_second_confirm).performClick();
        View success = screen.findViewById(R.id.layout_adult_zone_registration_success);
        View fail = screen.findViewById(R.id.layout_adult_zone_registration_fail);
        // Polls for up to 15 seconds, advancing the main looper's clock by 50 ms each round so
        // delayed posts run, until one of the two panels is visible.
        for (long end = System.currentTimeMillis() + 15_000; success.getVisibility() != View.VISIBLE
                && fail.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Success is checked first. If neither panel appeared in time, View.NO_ID is returned,
        // which fails the caller's assertEquals.
        return success.getVisibility() == View.VISIBLE ? success.getId() : fail.getVisibility() == View.VISIBLE ? fail.getId() : View.NO_ID;
    }

    @Test
    public void byKeysAWrongIdTypedOnTheRemoteIsToldAndTheAccountsIdRegisters() throws Exception {
        AppDriver driver = new AppDriver();
        // close runs in finally so the driver is shut even when an assertion fails.
        try {
            Activity screen = driver.openSignedIn(EasyRouter.getsInstance().build("/module_setting/Adult_Zone_Registration"));
            // the ID's first six characters typed, DOWN to OK, OK, then OK on the confirmation
            for (String key : "B,7,6,5,4,3,DOWN,OK,OK".split(",")) driver.press(key);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_adult_zone_registration_fail).getVisibility());
            // After a refusal, the panel alone is not enough: the focused view must also be the
            // retry button.
            assertEquals(com.obmemex.librarywidget.R.id.abv_retry, screen.getWindow().getDecorView().findFocus().getId());

            // A fresh registration screen is opened the same way register does it, but it is
            // handed to the driver so the key presses reach it.
            EasyRouter.getsInstance().build("/module_setting/Adult_Zone_Registration").navigation();
            shadowOf(Looper.getMainLooper()).idle();
            driver.open(shadowOf(screen.getApplication()).getNextStartedActivity());
            for (String key : "A,1,2,3,4,5,DOWN,OK,OK".split(",")) driver.press(key);
            assertEquals(View.VISIBLE, driver.current().findViewById(R.id.layout_adult_zone_registration_success).getVisibility());
            assertEquals(com.obmemex.librarywidget.R.id.abv_watch_now, driver.current().getWindow().getDecorView().findFocus().getId());
        } finally {
            driver.close();
        }
    }
}
