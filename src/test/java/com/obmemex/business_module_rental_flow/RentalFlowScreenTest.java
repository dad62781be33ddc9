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
        MyApp app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        StandInServer.start();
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
        Activity rental = Robolectric.buildActivity(RentalActivity.class, started).setup().get();
        View pinStep = rental.findViewById(R.id.layout_confirm_rental);
        for (long end = System.currentTimeMillis() + 10_000; pinStep.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        assertEquals("Mountain Road", ((TextView) rental.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("$18", ((TextView) rental.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, pinStep.getVisibility());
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

    private static void enterPin(View pin, String digits) {
        ((TextView) pin.findViewById(com.obmemex.librarywidget.R.id.et_password)).setText(digits);
        pin.findViewById(com.obmemex.librarywidget.R.id.sabv_confirm).performClick();
    }
}
