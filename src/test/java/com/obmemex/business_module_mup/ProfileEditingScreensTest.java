/*
 * Drives the profile picker and its create, copy, edit and delete screens in a television-shaped
 * Robolectric configuration, by clicks and by remote keys through AppDriver. Each test signs in,
 * opens a screen through EasyRouter, and moves on screen by screen. The driver is settled after
 * each action so that server replies and started activities land. Helpers find cards on
 * MupPageActivity's profile grid by their shown name. await polls a condition for up to fifteen
 * seconds. Some tests change the account's profiles directly through MupApis to set up the picker
 * they need.
 */
package com.obmemex.business_module_mup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.test.core.app.ApplicationProvider;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_mup.model.domain.MupDeleteRequest;
import com.obmemex.business_module_mup.model.domain.MupEditRequest;
import com.obmemex.business_module_mup.model.http.ApiUrls;
import com.obmemex.business_module_mup.model.http.MupApis;
import com.obmemex.business_module_mup.view.MupColorSelectActivity;
import com.obmemex.business_module_mup.view.MupCreateProfileActivity;
import com.obmemex.business_module_mup.view.MupEnterNameActivity;
import com.obmemex.business_module_mup.view.MupPageActivity;
import com.obmemex.business_module_mup.view.MupWelcomeActivity;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.MupUtils;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.restapi.AppRetrofit;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Profile editing screens under MyApp, for the stand-in's viewer (a first profile in colour 1; these tests add to it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ProfileEditingScreensTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void trustStandIn() throws Exception {
        // Runs once for the class, before any test signs in or opens a screen.
        StandInServer.trust();
    }

    @Test
    public void theWelcomePageLeadsThroughColourAndNameToANewProfile() throws Exception {
        AppDriver.signInWithAProfile();
        route("/module_mup/MupWelcome");
        assertTrue(driver.current() instanceof MupWelcomeActivity);
        // On the welcome page, confirm leads to the create screen, and that screen's confirm leads
        // on to the colour grid.
        click(R.id.btn_confirm);
        assertTrue(driver.current() instanceof MupCreateProfileActivity);
        click(R.id.btn_confirm);
        assertTrue(driver.current() instanceof MupColorSelectActivity);
        // Position 1 is the second colour, which is why the icon id checked at the end is color02.
        pick(R.id.mup_select_color_horizon, 1);
        assertTrue(driver.current() instanceof MupEnterNameActivity);

        // a profile needs a name
        click(R.id.profile_create_next);
        // An empty name is refused with this string as the latest toast, and the name screen stays
        // current.
        assertEquals(driver.current().getString(R.string.mup_input_name_format_empty_error), ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof MupEnterNameActivity);

        ((EditText) find(R.id.profile_search_bar)).setText("Anna");
        click(R.id.profile_create_next);
        // Saving goes to the server and back to the picker. await keeps settling until the card
        // named Anna is laid out.
        await(() -> card("Anna") != null);
        assertTrue(driver.current() instanceof MupPageActivity);
        // choosing it makes it current: with the second colour of the list
        card("Anna").findViewById(R.id.item_profile_txt).performClick();
        assertEquals("Anna", ProfileUtils.getCurrentProfileFromCache().getName());
        assertEquals("color02", ProfileUtils.getCurrentProfileFromCache().getIconId());
    }

    @Test
    public void theRemoteAddsAProfileFromTheWelcomePage() throws Exception {
        AppDriver.signInWithAProfile();
        route("/module_mup/MupWelcome");
        // OK on the welcome page does what the confirm button does in the test above.
        driver.press("OK");
        assertTrue(driver.current() instanceof MupCreateProfileActivity);
        driver.press("OK");
        assertTrue(driver.current() instanceof MupColorSelectActivity);
        // the colours stand in two rows, filled column by column: RIGHT moves to the next column, the third colour
        driver.press("RIGHT");
        // Positions 0 and 1 fill the first column, so one RIGHT from position 0 lands on position
        // 2. That is why color03 is checked below, where position 1 gave color02.
        driver.press("OK");
        assertTrue(driver.current() instanceof MupEnterNameActivity);
        // the name is typed on the remote; the kids box, then Next
        assertEquals(R.id.profile_search_bar, focused());
        for (String letter : new String[] {"T", "O", "M"}) driver.press(letter);
        // Letters typed on the remote arrive in lower case: T, O, M give tom.
        assertEquals("tom", ((EditText) find(R.id.profile_search_bar)).getText().toString());
        driver.press("DOWN");
        assertEquals(R.id.profile_create_checkbox, focused());
        driver.press("DOWN");
        assertEquals(R.id.profile_create_next, focused());
        driver.press("OK");
        await(() -> card("tom") != null);
        assertNotNull(card("tom"));
        card("tom").findViewById(R.id.item_profile_txt).performClick();
        assertEquals("color03", ProfileUtils.getCurrentProfileFromCache().getIconId());
    }

    /** A name is ten letters at most: a letter typed on the remote at the start of a full name is refused. */
    @Test
    public void aLetterTypedAtTheStartOfAFullNameIsRefused() throws Exception {
        openPicker();
        // The card titled with the add-user string is the picker's add entry; it leads to the
        // colour grid that pick uses next.
        card(driver.current().getString(R.string.mup_page_add_user)).findViewById(R.id.item_profile_txt).performClick();
        driver.settle(500);
        pick(R.id.mup_select_color_horizon, 0);
        EditText name = (EditText) find(R.id.profile_search_bar);
        name.setText("abcdefghij");
        // With the cursor at 0, K would be inserted before 'a' rather than appended after 'j'.
        name.setSelection(0);
        driver.press("K");
        assertEquals("abcdefghij", name.getText().toString());
    }

    private int focused() {
        // findFocus on the decor view searches the whole window. When nothing is focused it
        // returns null, reported as View.NO_ID.
        View focus = driver.current().getWindow().getDecorView().findFocus();
        return focus == null ? View.NO_ID : focus.getId();
    }

    @Test
    public void editingAProfileFromThePickerRenamesIt() throws Exception {
        openPicker();
        // a long press on a profile turns the picker to editing, where choosing it opens its colours
        first().findViewById(R.id.item_profile_txt).performLongClick();
        driver.settle(300);
        // The name is read once editing mode is on and before the card is chosen; it is the name
        // the edit screen must show.
        String before = ((TextView) first().findViewById(R.id.item_profile_name)).getText().toString();
        first().findViewById(R.id.item_profile_txt).performClick();
        driver.settle(500);
        // its own colour stays on offer, first
        pick(R.id.mup_select_color_horizon, 0);
        EditText name = (EditText) find(R.id.profile_search_bar);
        // The edit screen opens with the profile's present name already in the field.
        assertEquals(before, name.getText().toString());

        name.setText("Mum");
        click(R.id.profile_create_next);
        await(() -> card("Mum") != null);
        assertNotNull(card("Mum"));
        // The old name no longer has a card, so the profile was renamed and not added alongside.
        assertNull(card(before));
    }

    @Test
    public void copyingAProfileAddsOneAndDeletingItRemovesIt() throws Exception {
        openPicker();
        // The first card's copy entry starts the same colour and name steps, for a new profile.
        first().findViewById(R.id.item_profile_copy_txt).performClick();
        driver.settle(500);
        pick(R.id.mup_select_color_horizon, 2);
        ((EditText) find(R.id.profile_search_bar)).setText("Copy");
        click(R.id.profile_create_next);
        await(() -> card("Copy") != null);
        // Counted once the copy exists, so deleting it must bring the count down by exactly one.
        int profiles = cards();

        card("Copy").findViewById(R.id.item_profile_delete_txt).performClick();
        // The dialog the delete entry opened names the profile about to be deleted.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Copy", ((TextView) confirm.findViewById(R.id.mup_delete_user_name)).getText().toString());
        confirm.findViewById(R.id.widget_dialog_go).performClick();
        await(() -> card("Copy") == null);
        assertNull(card("Copy"));
        assertEquals(profiles - 1, cards());
    }

    @Test
    public void deletingTheLastProfileLeftIsRefusedWithTheBackendsReason() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        // another TV of the account adds a profile, so this picker offers to delete each, then takes every other away
        MupApis elsewhere = AppRetrofit.INSTANCE.create(app, CommonConstant.getUserAgent()).create(MupApis.class);
        String backend = new ApiUrls(app).getBaseUrl();
        MupEditRequest added = new MupEditRequest();
        added.setName("Other");
        // blockingFirst waits for the reply, so Other exists before the picker opens and lists it.
        elsewhere.createProfile(backend, CommonConstant.getUserAgent(), added).blockingFirst();
        openPicker();
        // i runs from 1 to cards() - 2, so the first card and the last card are never deleted.
        // With four cards, i takes 1 and 2.
        for (int i = 1; i < cards() - 1; i++) {
            MupDeleteRequest gone = new MupDeleteRequest();
            // Each card's leanback ItemBridgeAdapter view holder carries the ProfileInfo it was
            // bound to, which supplies the id to delete.
            gone.setMupId(((MupListResponse.ProfileInfo) ((ItemBridgeAdapter.ViewHolder) grid().getChildViewHolder(grid().getChildAt(i))).getItem()).getMupId());
            elsewhere.deleteProfile(backend, CommonConstant.getUserAgent(), gone).blockingFirst();
        }

        // The card count before the refused delete, compared again after the refusal is closed.
        int left = cards();
        // The loop kept the first card, so its delete asks the server to remove the last profile
        // the account has left.
        first().findViewById(R.id.item_profile_delete_txt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_go).performClick();
        FragmentManager screen = ((FragmentActivity) driver.current()).getSupportFragmentManager();
        // The refusal arrives later, as an ErrorCodeDialogFragment on the current activity's
        // fragment manager; await polls for its tag.
        await(() -> screen.findFragmentByTag("ErrorCodeDialogFragment") != null);
        DialogFragment refusal = (DialogFragment) screen.findFragmentByTag("ErrorCodeDialogFragment");
        // The dialog's ids come from the librarywidget module's R and the message from
        // librarynetwork's, hence the qualified names.
        TextView reason = refusal.requireView().findViewById(com.obmemex.librarywidget.R.id.dialog_content);
        assertEquals(app.getString(com.obmemex.librarynetwork.R.string.error_cannot_del_last_profile), reason.getText().toString());
        // its close button closes it, back on the picker with the profile kept
        refusal.requireView().findViewById(com.obmemex.librarywidget.R.id.btn_1).performClick();
        driver.settle(200);
        assertNull(screen.findFragmentByTag("ErrorCodeDialogFragment"));
        assertEquals(left, cards());
    }

    @Test
    public void byKeysAProfileIsDeletedFromThePickersEditing() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        MupApis elsewhere = AppRetrofit.INSTANCE.create(app, CommonConstant.getUserAgent()).create(MupApis.class);
        MupEditRequest added = new MupEditRequest();
        added.setName("Other");
        elsewhere.createProfile(new ApiUrls(app).getBaseUrl(), CommonConstant.getUserAgent(), added).blockingFirst();
        openPicker();
        // The picker must have loaded the profile added on the server before any key moves to it.
        await(() -> card("Other") != null);
        // RIGHT to the added profile, a long OK turns the picker to editing, DOWN twice past Copy to Delete
        for (int i = 0; i < 5 && card("Other").findFocus() == null; i++) driver.press("RIGHT");
        driver.press("HOLD_OK");
        driver.press("DOWN");
        driver.press("DOWN");
        assertEquals(R.id.item_profile_delete_txt, focused());
        driver.press("OK");
        // driver.dialog() gives the dialog now open, whose name field shows the profile picked for
        // deletion.
        assertEquals("Other", ((TextView) driver.dialog().findViewById(R.id.mup_delete_user_name)).getText().toString());
        // the dialog opens on Cancel; RIGHT to Delete, OK
        driver.press("RIGHT");
        driver.press("OK");
        await(() -> card("Other") == null);
        assertNull(card("Other"));
        // After the delete, both the card and the confirmation dialog are gone.
        assertNull(driver.dialog());
    }

    @Test
    public void aKidsProfileGetsTheIconChosenInTheKidsDialog() throws Exception {
        openPicker();
        card(driver.current().getString(R.string.mup_page_add_user)).findViewById(R.id.item_profile_txt).performClick();
        driver.settle(500);
        pick(R.id.mup_select_color_horizon, 0);
        ((EditText) find(R.id.profile_search_bar)).setText("Kiddo");
        // With the kids box ticked, Next opens a dialog of kids icons, and the profile card
        // appears only after an icon in it is chosen.
        find(R.id.profile_create_checkbox).performClick();
        click(R.id.profile_create_next);

        Dialog kids = ShadowDialog.getLatestDialog();
        HorizontalGridView icons = kids.findViewById(R.id.mup_select_kids_icon_horizon);
        // The icon grid fills after the dialog shows, so the test waits for five children before
        // clicking position 1, the second shape.
        await(() -> icons.getChildCount() == 5);
        icons.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> card("Kiddo") != null);
        View icon = card("Kiddo").findViewById(R.id.item_profile_bg);
        // Robolectric's drawable shadow gives the resource id the card's background was created
        // from.
        int shape = shadowOf(icon.getBackground()).getCreatedFromResId();
        // the second kids shape, in the profile's colour
        card("Kiddo").findViewById(R.id.item_profile_txt).performClick();
        MupListResponse.ProfileInfo kid = ProfileUtils.getCurrentProfileFromCache();
        assertEquals("KID", kid.getType());
        assertEquals("shape02", kid.getIconId2());
        // The expected name is the shape id, an underscore, and the colour string without its
        // first character. A colour of "#112233" gives shape02_112233.
        assertEquals("shape02_" + MupUtils.getColor(icon.getContext(), kid.getIconId()).substring(1),
                icon.getResources().getResourceEntryName(shape));
    }

    private void openPicker() throws Exception {
        AppDriver.signInWithAProfile();
        route("/module_mup/MupPage");
        // Returns once the grid shows at least one card, or after await's fifteen seconds.
        await(() -> first() != null);
    }

    private void route(String path) throws Exception {
        MyApp app = ApplicationProvider.getApplicationContext();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        EasyRouter.getsInstance().build(path).navigation();
        // Idling the main looper runs what the navigation queued there. The settle then gives the
        // new screen time to load.
        shadowOf(Looper.getMainLooper()).idle();
        driver.settle(1000);
    }

    private View find(int id) {
        return driver.current().findViewById(id);
    }

    private void click(int id) throws Exception {
        find(id).performClick();
        // A fixed settle after each click lets a started activity or server reply land before the
        // next check.
        driver.settle(1500);
    }

    /** Chooses the cell at a position of a grid on the current screen. */
    private void pick(int grid, int position) throws Exception {
        HorizontalGridView cells = (HorizontalGridView) find(grid);
        // Cells are bound after layout, so the view holder may be null at first; await polls until
        // it exists.
        await(() -> cells.findViewHolderForAdapterPosition(position) != null);
        cells.findViewHolderForAdapterPosition(position).itemView.performClick();
        driver.settle(1000);
    }

    /** The picker's card of the profile with that name, or null. */
    private View card(String name) {
        Activity current = driver.current();
        // On any screen but the picker this gives null, which the await conditions read as not
        // there yet.
        if (!(current instanceof MupPageActivity)) return null;
        HorizontalGridView grid = current.findViewById(R.id.profile_view_horizon);
        // Only child views laid out in the grid are searched, not every adapter item.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.item_profile_name);
            if (title != null && name.equals(title.getText().toString())) return grid.getChildAt(i);
        }
        return null;
    }

    /** The picker's first profile card, or null. */
    private View first() {
        Activity current = driver.current();
        if (!(current instanceof MupPageActivity)) return null;
        HorizontalGridView grid = current.findViewById(R.id.profile_view_horizon);
        return grid.getChildCount() == 0 ? null : grid.getChildAt(0);
    }

    /** How many cards the picker shows. */
    private int cards() {
        // Counts laid-out child views, not the adapter's item count.
        return grid().getChildCount();
    }

    private HorizontalGridView grid() {
        return driver.current().findViewById(R.id.profile_view_horizon);
    }

    private void await(BooleanSupplier done) throws Exception {
        // Settles in 100 ms steps for up to 15 seconds. On timeout it returns without failing, so
        // the assertion after each await is what fails.
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            driver.settle(100);
        }
    }
}
