package com.obmemex.business_module_pack_page_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;


import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_pack_page_detail.view.PackPageDetailActivity;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import com.obmemex.standin.StandInServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

/**
 * The pack page, opened as the programme detail opens it (by library id), for a signed-in viewer with a chosen profile:
 * subscribing goes through the PIN to the billing stand-in, which refuses an unpaid account (the app shows the refusal);
 * once the account is paid, the same choice subscribes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class PackSubscribeScreenTest {

    @BeforeClass
    public static void trustStandIn() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void anUnpaidViewerIsRefusedAndAPaidOneSubscribes() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        StandInServer server = StandInServer.start();
        // The page reads the account's pricing type, which the customer profile carries (pricingType) but which nothing
        // in the app stores yet: given here as the profile gives it.
        CommonConstant.setPricingType("PACK_PRICING");

        EasyRouter.getsInstance().build("/module_pack_page_app/PackPageApp")
                .withString("pack_enter_type", "pack_enter_from_program_detail")
                .withString("pack_library_id_key", "L1")
                .withString("pack_is_coming_soon", "N")
                .withString("pack_channel_name_key", "Space Voyage").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Activity page = Robolectric.buildActivity(PackPageDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
        View subscribe = await(() -> page.findViewById(R.id.ab_program_detail_subscription));
        assertEquals("Movies Pack", ((TextView) page.findViewById(R.id.pack_page_detail_title)).getText().toString());

        int logged = server.eventCount("plogandroid.gif");
        assertEquals("The purchase could not be completed. Please try again later.",
                subscribe(subscribe, com.obmemex.librarywidget.R.id.widget_dialog_content));
        // the press is logged to the pixel log
        assertTrue(AppDriver.until(() -> server.eventCount("plogandroid.gif") > logged));
        server.setPaid("viewer@standin.test", true);
        assertEquals("You have subscribed to Movies Pack",
                subscribe(subscribe, com.obmemex.librarywidget.R.id.tv_subscribe_movie_pack));
        // closing the success dialog hands the subscribed pack back to the page that opened this one
        ShadowDialog.getLatestDialog().findViewById(com.obmemex.librarywidget.R.id.abv_close_dialog).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("L1", shadowOf(page).getResultIntent().getStringExtra("pack_library_id_key"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aGuestGetsTheLearnMoreDialogWhoseAlreadySubscribedChoiceAsksWhereToLookAndClosingLeavesThePage() throws Exception {
        StandInServer.start();
        MyApp app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        new SmartTVEnvironment().setGuestMode(true);
        EasyRouter.getsInstance().build("/module_pack_page_app/PackPageApp")
                .withString("pack_enter_type", "pack_enter_from_program_detail")
                .withString("pack_library_id_key", "L1")
                .withString("pack_channel_name_key", "Space Voyage").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity page = Robolectric.buildActivity(PackPageDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment learnMore = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("HowToSubscribeFragment");
        assertTrue(learnMore.getDialog().isShowing());
        learnMore.getDialog().findViewById(com.obmemex.librarywidget.R.id.dialog_sms_sub_not_yet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog inquiry = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(com.obmemex.librarywidget.R.string.dialog_already_subs),
                ((TextView) inquiry.findViewById(com.obmemex.librarywidget.R.id.free_user_title)).getText().toString());
        assertTrue(!page.isFinishing());

        inquiry.findViewById(com.obmemex.librarywidget.R.id.dialog_free_user_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    /**
     * The live player's subscribe choice on a channel opens the pack page by the channel's id: the pack that holds the channel, with its
     * channels, which DOWN from the subscribe button reaches.
     */
    @Test
    public void aChannelOpensThePackThatHoldsItWithItsChannels() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        CommonConstant.setPricingType("PACK_PRICING");
        EasyRouter.getsInstance().build("/module_pack_page_app/PackPageApp")
                .withString("pack_enter_type", "pack_enter_from_multicast_channel")
                .withString("pack_channel_id_key", "103")
                .withString("pack_channel_name_key", "Movie Max").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver driver = new AppDriver();
        driver.open(shadowOf(app).getNextStartedActivity());
        await(() -> driver.current().findViewById(R.id.ab_program_detail_subscription));
        assertEquals("Movies Pack", ((TextView) driver.current().findViewById(R.id.pack_page_detail_title)).getText().toString());
        driver.settle(500);
        assertTrue(driver.texts().toString(), driver.texts().contains("2 Channels in Movies Pack"));

        // the subscribe button has the focus; DOWN takes it to the first card of the channels rail
        View focused = driver.current().getWindow().getDecorView().findFocus();
        assertEquals(R.id.ab_program_detail_subscription, focused.getId());
        driver.press("DOWN");
        focused = driver.current().getWindow().getDecorView().findFocus();
        assertTrue(String.valueOf(focused), focused instanceof com.obmemex.librarywidget.presenter.view.ChannelCardView);
    }

    /**
     * By the remote: the subscribe button has the focus; OK asks for the PIN, whose four digits lead on to Confirm, and OK
     * there goes to billing, which refuses an unpaid account: the app tells so.
     */
    @Test
    public void byKeysSubscribeAsksThePinAndBillingRefusesTheUnpaidViewer() throws Exception {
        CommonConstant.setPricingType("PACK_PRICING");
        AppDriver driver = new AppDriver();
        AppDriver.connectToTheInternet(ApplicationProvider.getApplicationContext());
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_pack_page_app/PackPageApp")
                .withString("pack_enter_type", "pack_enter_from_program_detail")
                .withString("pack_library_id_key", "L1")
                .withString("pack_is_coming_soon", "N")
                .withString("pack_channel_name_key", "Space Voyage"));
        driver.settleUntil(() -> driver.texts().contains("2 Channels in Movies Pack"));
        assertEquals(R.id.ab_program_detail_subscription, driver.current().getWindow().getDecorView().findFocus().getId());

        driver.press("OK");
        assertTrue(driver.describe(), driver.dialog() != null && driver.texts().contains("Movies Pack"));
        for (String digit : new String[]{"0", "0", "0", "0"}) driver.press(digit);
        assertEquals(driver.describe(), com.obmemex.librarywidget.R.id.btn_pin_code_input_confirm,
                driver.dialog().getWindow().getDecorView().findFocus().getId());
        driver.press("OK");
        driver.settleUntil(() -> driver.texts().contains("The purchase could not be completed. Please try again later."));
        assertTrue(driver.describe(), driver.texts().contains("The purchase could not be completed. Please try again later."));
    }

    /** The pricing type and the paid mark outlive the test (static, and the stand-in runs once per JVM); so does the guest flag (MMKV). */
    @After
    public void forgetTheAccountState() throws Exception {
        CommonConstant.setPricingType("");
        new SmartTVEnvironment().setGuestMode(false);
        StandInServer.start().setPaid("viewer@standin.test", false);
    }

    /** Chooses subscribe, enters the PIN (the device's default) and returns the text of the dialog the app answers with. */
    private static String subscribe(View button, int answerTextId) throws InterruptedException {
        button.performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(com.obmemex.librarywidget.R.id.edt_pin_code_input_pin)).setText("0000");
        pin.findViewById(com.obmemex.librarywidget.R.id.btn_pin_code_input_confirm).performClick();
        TextView answer = await(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != pin && shown.isShowing() ? (TextView) shown.findViewById(answerTextId) : null;
        });
        return answer.getText().toString();
    }

    private static <T> T await(Supplier<T> found) throws InterruptedException {
        return AppDriver.await(found, () -> "not shown in time");
    }
}
