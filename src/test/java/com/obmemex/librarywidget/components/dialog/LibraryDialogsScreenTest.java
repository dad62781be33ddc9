/*
 * Opens each dialog in components/dialog from the screen that shows it in the running app, presses
 * its buttons, and checks what the screen does next. The tests drive screens through the AppDriver
 * field and EasyRouter routes. The openPack helper signs in, sets pack pricing and starts the pack
 * page, and forgetThePricing clears that pricing after each test. Dialogs are found through
 * ShadowDialog, through a fragment tag or through the fragment tree. Most tests end by checking
 * that the crash list, recorded once for the class, is still empty.
 */
package com.obmemex.librarywidget.components.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.VerticalGridView;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.standin.StandInServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The dialogs of components/dialog as the screens that show them do: each is opened from its screen, and its button
 * does what that screen asks of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class LibraryDialogsScreenTest {

    /**
     * Static because it is filled once, before any test runs, and is then read by every test that
     * checks for crashes.
     */
    private static List<String> crashes;
    /**
     * Each test gets its own driver, because JUnit builds a new instance of the class for every
     * test.
     */
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void trustStandIn() throws Exception {
        // Recorded once for the whole class; each test that asserts the list is empty covers every
        // crash since recording began.
        crashes = AppDriver.recordCrashes();
    }

    @After
    public void forgetThePricing() {
        // CommonConstant keeps the pricing type in shared state, and openPack sets it to pack
        // pricing, so it is cleared here to keep it from carrying into the next test.
        CommonConstant.setPricingType("");
    }

    /** The pack page's description button shows the pack's detail; closing it leaves the page as it was. */
    @Test
    public void thePacksDescriptionShowsItsDetailAndClosesBackToThePage() throws Exception {
        FragmentActivity page = openPack("L1");
        page.findViewById(com.obmemex.business_module_pack_page_detail.R.id.tv_program_detail_description).performClick();
        // getLatestDialog returns the dialog shown most recently, which is the one the click
        // opened.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("Movies Pack", text(shown, R.id.program_detail_title));
        assertTrue(text(shown, R.id.program_detail_description).startsWith("Every Movies title"));

        shown.findViewById(R.id.program_detail_close).performClick();
        assertClosedOn(page, shown);
    }

    /** The pack page's need-help button shows the help dialog; its close button closes it. */
    @Test
    public void needHelpShowsTheHelpDialogWhoseCloseButtonClosesIt() throws Exception {
        FragmentActivity page = openPack("L1");
        page.findViewById(com.obmemex.business_module_pack_page_detail.R.id.ab_program_detail_need_help).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        // The close button takes the focus when the dialog opens, so the remote's OK would close
        // it straight away.
        assertTrue(shown.findViewById(R.id.abv_close_help_dialog).hasFocus());

        shown.findViewById(R.id.abv_close_help_dialog).performClick();
        assertClosedOn(page, shown);
    }

    /** The pack page's last row offers the campaign's terms; see-more shows them in full. */
    @Test
    public void seeMoreShowsTheCampaignDetail() throws Exception {
        FragmentActivity page = openPack("L1");
        // the viewer scrolls down the rails to the last row
        VerticalGridView rails = ((RowsSupportFragment) page.getSupportFragmentManager()
                .findFragmentById(com.obmemex.business_module_pack_page_detail.R.id.content_layout)).getVerticalGridView();
        // Selecting the last position scrolls the rails down to the final row, which is where the
        // see-more button lives.
        rails.setSelectedPosition(rails.getAdapter().getItemCount() - 1);
        // Gives the scroll and the row binding time to finish, so the button is laid out before
        // its visibility is checked.
        driver.settle(500);
        View seeMore = page.findViewById(com.obmemex.business_module_pack_page_detail.R.id.btn_see_more);
        assertEquals(View.VISIBLE, seeMore.getVisibility());
        seeMore.performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(text(shown, R.id.tv_detail_message).startsWith("Subscribe to Movies Pack"));

        shown.findViewById(R.id.abv_close_dialog).performClick();
        assertClosedOn(page, shown);
    }

    /** A pack the backend does not know: the page says so, and confirming leaves the page. */
    @Test
    public void anUnknownPackIsToldAndConfirmingLeavesThePage() throws Exception {
        // "L-none" makes openPack skip waiting for the page head, which this page never shows.
        FragmentActivity page = openPack("L-none");
        // The message appears only after the backend answers, so the test polls until a dialog is
        // both present and showing.
        Dialog told = AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null, () -> "no message shown");
        assertEquals(page.getString(com.obmemex.business_module_pack_page_detail.R.string.pack_pricing_cust), text(told, R.id.widget_dialog_content));
        // The page stays open until the message is confirmed.
        assertFalse(page.isFinishing());

        // Here the dialog's cancel button is the one that confirms, and confirming finishes the
        // page.
        told.findViewById(R.id.widget_dialog_cancel).performClick();
        assertTrue(page.isFinishing());
    }

    /** Settings' manage-devices entry shows where to manage them over the blurred page; closing lifts the blur. */
    @Test
    public void manageDevicesShowsWhereToManageThemAndClosingLiftsTheBlur() throws Exception {
        FragmentActivity settings = driver.openSignedIn(EasyRouter.getsInstance().build("/module_setting/Setting"));
        driver.settle(500);
        // With the focus on the manage-devices entry, RIGHT opens its dialog.
        settings.findViewById(com.obmemex.business_module_setting.R.id.ehtv_manage_devices).requestFocus();
        driver.press("RIGHT");
        Fragment hub = settings.getSupportFragmentManager().findFragmentById(com.obmemex.business_module_setting.R.id.setting_fragment);
        // The dialog fragment belongs to the settings hub fragment's child fragment manager, under
        // its tag, not to the activity's own fragment manager.
        GenericDialogFragment manage = (GenericDialogFragment) hub.getChildFragmentManager().findFragmentByTag(GenericDialogTag.ManageDevicesDialog);
        assertTrue(manage.getDialog().isShowing());
        assertEquals(settings.getString(R.string.tv_language_manage_devices), text(manage.getDialog(), R.id.dialog_title));
        View blur = settings.findViewById(com.obmemex.business_module_setting.R.id.setting_blur_view);
        assertEquals(View.VISIBLE, blur.getVisibility());

        manage.getDialog().findViewById(R.id.dialog_action_close).performClick();
        // The dismissal and the blur update are posted to the main looper, so it is idled before
        // either is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manage.isAdded());
        assertEquals(View.GONE, blur.getVisibility());
        assertEquals(List.of(), crashes);
    }

    /** A nowID whose email waits for verification: signing in shows the verify-email dialog, whose back button abandons the sign-in for onboarding. */
    @Test
    public void anUnverifiedEmailGetsTheVerifyDialogWhoseBackButtonReturnsToOnboarding() throws Exception {
        driver.launch();
        // The server marks this account's email as not yet verified before the sign-in starts.
        StandInServer.start().setEmailVerified("family@standin.test", false);
        // Onboarding is the first screen after launch; login_remote opens the login screen.
        driver.awaitScreen("OnboardingActivity", 30).findViewById(com.obmemex.nowtv.feature.login.R.id.login_remote).performClick();
        FragmentActivity login = (FragmentActivity) driver.awaitScreen("LoginMainActivity", 10);
        ((EditText) login.findViewById(com.obmemex.nowtv.feature.login.R.id.login_edit)).setText("family@standin.test");
        // The password field appears only after the email step, hence the settle before the
        // password is typed.
        login.findViewById(com.obmemex.nowtv.feature.login.R.id.continue_btn).performClick();
        driver.settle(500);
        ((EditText) login.findViewById(com.obmemex.nowtv.feature.login.R.id.password_edit)).setText("family-pass");
        login.findViewById(com.obmemex.nowtv.feature.login.R.id.login_btn).performClick();
        // The verify-email dialog is a child of one of the login activity's fragments, so the
        // search goes one level down into each fragment's child fragment manager and waits until
        // one turns up.
        VerifyEmailDialogFragment verify = AppDriver.await(() -> login.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof VerifyEmailDialogFragment).map(f -> (VerifyEmailDialogFragment) f).findFirst().orElse(null),
                () -> "no verify-email dialog");
        // The QR code carries the verification token in its query.
        assertTrue(verify.getQrCodeUrl().contains("token=VERIFY-"));

        verify.requireView().findViewById(R.id.dialog_verify_email_back).performClick();
        driver.awaitScreen("OnboardingActivity", 10);
        assertEquals(List.of(), crashes);
    }

    /** Live chat's welcome lists a channel's rooms: the first room has the focus, RIGHT moves to the next, OK enters it. */
    @Test
    public void byKeysTheLiveChatWelcomeMovesBetweenItsRoomsAndOkEntersOne() throws Exception {
        // The settings screen serves only as a host activity for the dialog.
        FragmentActivity screen = driver.openSignedIn(EasyRouter.getsInstance().build("/module_setting/Setting"));
        BasicCheckoutModels.NPXGetKOLRoomDetailOutputModel rooms = new BasicCheckoutModels.NPXGetKOLRoomDetailOutputModel();
        rooms.room_list = new BasicCheckoutModels.NPXGetKOLRoomDetailModel[] {room("Morning room"), room("Evening room")};
        List<String> entered = new java.util.ArrayList<>();
        // The listener records the English name of each room entered, and it records "dismissed"
        // if onDismiss is called.
        DialogUtils.getInstance().showKolRoomListDialog(screen, rooms, new DialogUtils.KOLRoomsDialogListener() {
            @Override
            public void onClickKol(BasicCheckoutModels.NPXGetKOLRoomDetailModel room) {
                entered.add(room.room_name_en);
            }

            @Override
            public void onDismiss() {
                entered.add("dismissed");
            }
        });
        driver.settle(500);
        // The focused view in the dialog's window is a TextView that shows the room's name.
        assertEquals("Morning room", ((TextView) driver.dialog().getWindow().getDecorView().findFocus()).getText().toString());
        driver.press("RIGHT");
        assertEquals("Evening room", ((TextView) driver.dialog().getWindow().getDecorView().findFocus()).getText().toString());
        driver.press("OK");
        // Only the entered room is recorded, so choosing a room does not also call onDismiss.
        assertEquals(List.of("Evening room"), entered);
        // The dialog closes once a room is chosen.
        assertEquals(null, driver.dialog());
        assertEquals(List.of(), crashes);
    }

    /**
     * Builds a room on channel 101 whose local and English names are both the given name.
     */
    private static BasicCheckoutModels.NPXGetKOLRoomDetailModel room(String name) {
        BasicCheckoutModels.NPXGetKOLRoomDetailModel room = new BasicCheckoutModels.NPXGetKOLRoomDetailModel();
        room.channel = "101";
        room.room_name = name;
        room.room_name_en = name;
        room.room_url = "https://127.0.0.1:18765/kol/room/101/";
        return room;
    }

    /** Opens the pack page as the programme detail does, for a signed-in viewer on pack pricing, and waits for its head. */
    private FragmentActivity openPack(String libraryId) throws Exception {
        // Signs in with a profile first, because the pack page expects a signed-in viewer.
        MyApp app = AppDriver.signInWithAProfile();
        CommonConstant.setPricingType("PACK_PRICING");
        // The extras are the ones the programme detail passes when it opens a pack for a channel.
        EasyRouter.getsInstance().build("/module_pack_page_app/PackPageApp")
                .withString("pack_enter_type", "pack_enter_from_program_detail")
                .withString("pack_library_id_key", libraryId)
                .withString("pack_is_coming_soon", "N")
                .withString("pack_channel_name_key", "Space Voyage").navigation();
        // Navigation posts the activity start to the main looper, so the looper is idled before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the start instead of launching the activity, so the driver opens the
        // activity from that recorded intent.
        driver.open(shadowOf(app).getNextStartedActivity());
        FragmentActivity page = (FragmentActivity) driver.current();
        // The unknown pack never shows a head, so there is nothing to wait for and the caller
        // waits for the message instead.
        if (!libraryId.equals("L-none")) {
            AppDriver.await(() -> page.findViewById(com.obmemex.business_module_pack_page_detail.R.id.tv_program_detail_description),
                    () -> "the pack page shows no head");
        }
        return page;
    }

    /**
     * Idles first so that the dismissal has run, then checks that the dialog is gone, that the
     * page stayed open and that nothing crashed.
     */
    private static void assertClosedOn(FragmentActivity page, Dialog shown) {
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        assertFalse(page.isFinishing());
        assertEquals(List.of(), crashes);
    }

    /**
     * Throws if the id is absent from the dialog or if the view is not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
