package com.obmemex.business_module_rental_flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_rental_flow.view.RentalActivity;
import com.obmemex.business_module_rental_flow.view.RentalSuccessDialog;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.nowtv.MyApp;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The rental screen, opened as the programme detail opens it, shows the title and its price, then the PIN step for a title not yet rented. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class RentalFlowScreenTest {

    @BeforeClass
    public static void trustStandIn() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void aTitleNotYetRentedShowsItsPriceAndThePinStep() throws Exception {
        // signed in, so that the test ends only once the app's session has started: a test that ends while the NMAF framework
        // still launches its modules leaves it launching for good, and the next test's session never starts
        MyApp app = AppDriver.signInTheViewer();
        MovieList.Item item = new MovieList.Item();
        item.setName("Mountain Road");
        item.setItemInfo(new MovieList.ItemInfo());
        ProgramDetail pd = new ProgramDetail();
        pd.setProductId("P00004");
        MmkvManager.Companion.saveValueToPrefs("rental_watch_item_key",
                "{\"price\":\"18\",\"viewingPeriod\":\"48\",\"purchaseType\":\"PPV\",\"productId\":\"P00004\"}");

        EasyRouter.getsInstance().build("/module_rental_flow_app/RentalApp")
                .withParcelable("program_detail_item_key", item).withParcelable("program_detail_pd_key", pd).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<RentalActivity> screen = Robolectric.buildActivity(RentalActivity.class, started).setup();
        Activity rental = screen.get();
        View pinStep = rental.findViewById(R.id.layout_confirm_rental);
        for (long end = System.currentTimeMillis() + 10_000; pinStep.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        assertEquals("Mountain Road", ((TextView) rental.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("$18", ((TextView) rental.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, pinStep.getVisibility());
        screen.pause().stop().destroy();
    }

    /**
     * A paid viewer rents with the account's PIN (a wrong one is refused on screen): the success dialog tells the rental's end, the
     * rental of a recommended title is told to the recommendation engine (a click event), and Back to menu returns the rental.
     */
    @Test
    public void theRightPinRentsTheTitleAndTheSuccessDialogTellsItsEnd() throws Exception {
        StandInServer server = StandInServer.start();
        server.setPaid("viewer@standin.test", true);
        MyApp app = AppDriver.signInTheViewer();
        MovieList.Item item = new MovieList.Item();
        item.setName("Mountain Road");
        item.setItemInfo(new MovieList.ItemInfo());
        item.setTrackId("track-1"); // as a recommended rail's card carries it
        // as the programme detail hands it on: the title's ids
        ProgramDetail pd = new ProgramDetail();
        pd.setId("P00004");
        pd.setOriginalId("P00004");
        pd.setProductId("P00004");
        MmkvManager.Companion.saveValueToPrefs("rental_watch_item_key",
                "{\"price\":\"18\",\"viewingPeriod\":\"48\",\"purchaseType\":\"PPV\",\"productId\":\"P00004\",\"format\":\"HD\"}");
        EasyRouter.getsInstance().build("/module_rental_flow_app/RentalApp")
                .withParcelable("program_detail_item_key", item).withParcelable("program_detail_pd_key", pd).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        RentalActivity rental = Robolectric.buildActivity(RentalActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppDriver.until(() -> rental.findViewById(R.id.layout_confirm_rental).getVisibility() == View.VISIBLE);
        View pin = rental.findViewById(R.id.pay_directly_confirm_pin_view);

        enterPin(pin, "0000");
        View error = pin.findViewById(com.obmemex.librarywidget.R.id.tv_hint_password_error);
        AppDriver.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());

        enterPin(pin, "1234");
        androidx.fragment.app.FragmentManager dialogs = rental.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        AppDriver.until(() -> dialogs.findFragmentByTag("") instanceof RentalSuccessDialog);
        View success = ((RentalSuccessDialog) dialogs.findFragmentByTag("")).requireView();
        TextView end = success.findViewById(R.id.tv_expire_date);
        assertEquals(View.VISIBLE, end.getVisibility());
        // the rental may be watched for two days
        String year = String.valueOf(java.time.LocalDate.now().plusDays(2).getYear());
        assertTrue(end.getText().toString(), end.getText().toString().contains(year));
        assertTrue(AppDriver.until(() -> server.eventCount("clickEvent") == 1));

        success.findViewById(R.id.btn_back_to_menu).performClick();
        assertTrue(rental.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(rental).getResultCode());
        assertFalse(shadowOf(rental).getResultIntent().getBooleanExtra("rent_is_watched", true));
    }

    /**
     * By the remote, for a viewer who may pay on the phone bill: in the Movies category, DOWN and RIGHT reach The Quiet Detective
     * (for rent; the first test rents Mountain Road), OK opens its detail, whose first button rents it; OK opens the rental screen with the
     * password field focused. The viewer types the password, DOWN reaches Confirm and OK confirms: unpaid, billing refuses
     * the rental and the app tells so. Paid, OK on Confirm rents it: the success dialog tells the rental's end, and DOWN,
     * OK on Back to Menu ends the screen with the rental.
     */
    @Test
    public void byKeysATitleForRentIsRefusedWhileUnpaidAndAPaidViewerRentsIt() throws Exception {
        AppDriver driver = new AppDriver();
        StandInServer server = StandInServer.start();
        server.setPaid("viewer@standin.test", false); // the other tests leave it paid
        server.setCarrierBilling("viewer@standin.test", true);
        try {
            driver.openSignedIn(EasyRouter.getsInstance().build("/module_on_demand/VodCategory")
                    .withString("intent_node_id", "movies").withString("intent_is_adult", "N"));
            driver.settleUntil(() -> driver.texts().contains("Space Voyage"));
            for (String key : new String[]{"DOWN", "RIGHT"}) driver.press(key);
            assertTrue(driver.describe(), driver.texts().contains("The Quiet Detective"));
            driver.press("OK");
            driver.awaitScreen("ProgramDetailActivity", 15);
            driver.settleUntil(() -> driver.texts().contains("Rent 28"));
            assertTrue(driver.describe(), driver.texts().contains("Rent 28"));
            driver.press("OK");
            Activity rental = driver.awaitScreen("RentalActivity", 15);
            driver.settleUntil(() -> rental.findViewById(R.id.layout_confirm_rental).getVisibility() == View.VISIBLE);
            assertTrue(driver.describe(), driver.texts().containsAll(java.util.List.of("The Quiet Detective", "$28")));
            // the title has no classification (gone): its length still stands on its own line, above the languages
            int[] minutes = new int[2], languages = new int[2];
            View length = rental.findViewById(R.id.tv_minutes);
            length.getLocationInWindow(minutes);
            rental.findViewById(R.id.iv_language).getLocationInWindow(languages);
            assertTrue(minutes[1] + length.getHeight() + " > " + languages[1], minutes[1] + length.getHeight() <= languages[1]);

            for (String key : new String[]{"1", "2", "3", "4", "DOWN", "OK"}) driver.press(key);
            driver.settleUntil(() -> driver.dialog() != null);
            assertTrue(driver.describe(), driver.texts().contains("The purchase could not be completed. Please try again later."));
            driver.press("OK");
            assertEquals(null, driver.dialog());

            server.setPaid("viewer@standin.test", true);
            driver.press("OK"); // Confirm has kept the focus
            driver.settleUntil(() -> driver.texts().contains("Back to Menu"));
            String year = String.valueOf(java.time.LocalDate.now().plusDays(2).getYear());
            assertTrue(driver.texts().toString(), driver.texts().stream().anyMatch(t -> t.startsWith("Expires on") && t.contains(year)));
            driver.press("DOWN");
            driver.press("OK");
            assertTrue(rental.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(rental).getResultCode());
        } finally {
            server.setPaid("viewer@standin.test", false);
            server.setCarrierBilling("viewer@standin.test", false);
            driver.close();
        }
    }

    private static void enterPin(View pin, String digits) {
        ((TextView) pin.findViewById(com.obmemex.librarywidget.R.id.et_password)).setText(digits);
        pin.findViewById(com.obmemex.librarywidget.R.id.sabv_confirm).performClick();
    }
}
