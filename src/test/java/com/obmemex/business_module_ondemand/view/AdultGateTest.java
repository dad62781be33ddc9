package com.obmemex.business_module_ondemand.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.obmemex.business_module_ondemand.R;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.business_module_ondemand.view.vod_category.VodCategoryActivity;
import com.obmemex.librarywidget.components.SettingDialogView;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Under MyApp: an adult category opened as On Demand opens it asks for the PIN over a covered page, and backing out closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AdultGateTest {

    @BeforeClass
    public static void trustTheStandIn() throws Exception {
        StandInServer.trust();
    }

    private static VodCategoryActivity openAdultCategory(Application app) throws Exception {
        StandInServer.start();
        AppDriver.giveDeviceAnId(app);
        AppDriver.sessionStarted((MyApp) app);
        Intent intent = new Intent(app, VodCategoryActivity.class)
                .putExtra("intent_node_id", "adult")
                .putExtra("intent_is_adult", "Y");
        VodCategoryActivity page = Robolectric.buildActivity(VodCategoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return page;
    }

    /** Types a PIN into the gate and confirms it; waits until the checkout's parental check has answered. */
    private static Intent enterPin(Application app, Dialog gate, String pin) throws InterruptedException {
        View error = gate.findViewById(com.obmemex.librarywidget.R.id.tv_hint_password_error);
        error.setVisibility(View.GONE);
        ((EditText) gate.findViewById(com.obmemex.librarywidget.R.id.et_password)).setText(pin);
        gate.findViewById(com.obmemex.librarywidget.R.id.sabv_confirm).performClick();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null || error.getVisibility() == View.VISIBLE) return next;
        }
        return null;
    }

    @Test
    public void aWrongPinIsRefusedByTheParentalCheckAndTheAccountsPinLeadsOnToTheAdultProfileCheck() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        openAdultCategory(app);
        Dialog gate = ShadowDialog.getLatestDialog();

        assertNull(enterPin(app, gate, "9999"));
        assertEquals(View.VISIBLE, gate.findViewById(com.obmemex.librarywidget.R.id.tv_hint_password_error).getVisibility());
        assertTrue(gate.isShowing());

        // The stand-in account's PIN passes; a guest's profile allows no adult content, so registration opens.
        Intent next = enterPin(app, gate, "1234");
        assertEquals("com.obmemex.business_module_setting.view.AdultZoneRegistrationActivity", next.getComponent().getClassName());
    }

    /**
     * By the remote: the gate's password field has the focus; the digits, DOWN past the forgot link to Confirm, and OK: a
     * wrong PIN is told and the focus is back in the field; the account's PIN leads on (this unregistered account's profile
     * to the adult-zone registration).
     */
    @Test
    public void byKeysAWrongPinIsToldAndTheAccountsPinLeadsOn() throws Exception {
        AppDriver driver = new AppDriver();
        driver.openSignedIn(com.eldarix.easy.core.EasyRouter.getsInstance().build("/module_on_demand/VodCategory")
                .withString("intent_node_id", "adult").withString("intent_is_adult", "Y"));
        driver.settleUntil(() -> driver.dialog() != null);
        assertTrue(driver.describe(), driver.texts().contains("Restricted zone"));

        for (String key : new String[]{"9", "9", "9", "9", "DOWN", "DOWN", "OK"}) driver.press(key);
        driver.settleUntil(() -> driver.dialog().findViewById(com.obmemex.librarywidget.R.id.tv_hint_password_error).getVisibility() == View.VISIBLE);
        assertTrue(driver.describe(), driver.texts().contains("Incorrect password. Please try again."));
        assertEquals(com.obmemex.librarywidget.R.id.et_password, driver.dialog().getWindow().getDecorView().findFocus().getId());

        for (String key : new String[]{"1", "2", "3", "4", "DOWN", "DOWN", "OK"}) driver.press(key);
        driver.awaitScreen("AdultZoneRegistrationActivity", 10);
    }

    /**
     * By the remote from On Demand home: RIGHT to the Adult genre, OK opens the adult categories; DOWN to the Adult card,
     * OK opens it behind the gate. A wrong PIN is told; the account's PIN leads to the adult-zone registration, where the
     * viewer's ID characters register the account and Watch now opens the category with its title, the gate gone.
     */
    @Test
    public void byKeysFromOnDemandHomeTheAdultGenreOpensItsCategoryBehindTheGate() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            driver.openSignedIn(com.eldarix.easy.core.EasyRouter.getsInstance().build("/module_on_demand/OnDemand"));
            driver.settleUntil(() -> driver.texts().contains("Adult"));
            for (String key : new String[]{"RIGHT", "RIGHT", "RIGHT", "RIGHT", "OK"}) driver.press(key);
            driver.awaitScreen("AdultVodCategoryActivity", 10);
            driver.press("DOWN");
            driver.press("OK");
            driver.awaitScreen("VodCategoryActivity", 10);
            driver.settleUntil(() -> driver.dialog() != null);
            assertTrue(driver.describe(), driver.texts().contains("Restricted zone"));

            for (String key : new String[]{"9", "9", "9", "9", "DOWN", "DOWN", "OK"}) driver.press(key);
            driver.settleUntil(() -> driver.texts().contains("Incorrect password. Please try again."));
            assertTrue(driver.describe(), driver.texts().contains("Incorrect password. Please try again."));

            for (String key : new String[]{"1", "2", "3", "4", "DOWN", "DOWN", "OK"}) driver.press(key);
            driver.awaitScreen("AdultZoneRegistrationActivity", 10);
            for (String key : new String[]{"UP", "A", "1", "2", "3", "4", "5", "DOWN", "OK", "OK"}) driver.press(key);
            driver.settleUntil(() -> driver.texts().contains("Watch now"));
            driver.press("OK");
            driver.awaitScreen("VodCategoryActivity", 10);
            driver.settleUntil(() -> driver.dialog() == null && driver.texts().contains("After Hours Uncut"));
            assertNull(driver.describe(), driver.dialog());
            assertTrue(driver.describe(), driver.texts().contains("After Hours Uncut"));
        } finally {
            driver.close();
            StandInServer.stop(); // the viewer's adult-zone registration goes with this stand-in; the next test starts a fresh one
        }
    }

    @Test
    public void adultCategoryAsksForThePinBeforeShowingItsTitles() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        VodCategoryActivity page = openAdultCategory(app);

        assertTrue(SettingDialogView.getInstance().checkParentalLockIsShowing());
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(com.obmemex.librarywidget.R.string.tv_language_restricted_zone),
                ((TextView) gate.findViewById(com.obmemex.librarywidget.R.id.tv_parental_control_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_adult_overlay).getVisibility());

        gate.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
