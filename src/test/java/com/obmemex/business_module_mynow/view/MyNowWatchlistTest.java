package com.obmemex.business_module_mynow.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.business_module_mynow.R;
import com.obmemex.business_module_mynow.presenter.MyNowFragmentPresenter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** MyNow's watchlist: the sorting chosen in the hub's pop-up, and recordings past their expiry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MyNowWatchlistTest {

    // Today's, the day after tomorrow's and tomorrow's first showing on the movie channel, added in that order.
    private static final List<String> ADDED = List.of("10300100", "10300300", "10300200");

    @BeforeClass
    public static void trustTheStandIn() throws Exception {
        // The stand-in's days are this zone's: at its noon, yesterday's first recording is past its expiry whatever the hour.
        int hour = LocalTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((12 - hour + 36) % 24 - 12)));
        StandInServer.trust();
    }

    private Activity openMyNow(Application app) {
        EasyRouter.getsInstance().build("/module_mynow_app/MyNowApp").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity hub = Robolectric.buildActivity(MyNowActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    /** The hub's watchlist tab, once the hub has set up its tabs (after the backend's answer). */
    private static MyNowFragment tab(Activity hub) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Object tab = ((FragmentActivity) hub).getSupportFragmentManager().findFragmentById(R.id.my_now_fragment);
            if (tab != null) return (MyNowFragment) tab;
        }
        throw new AssertionError("no watchlist tab");
    }

    /** The ids the watchlist tab lists (none while it loads). */
    private static List<String> listed(Activity hub) {
        Object tab = ((FragmentActivity) hub).getSupportFragmentManager().findFragmentById(R.id.my_now_fragment);
        ObjectAdapter rows = tab == null ? null : ((MyNowFragment) tab).getAdapter();
        List<String> ids = new ArrayList<>();
        for (int r = 0; rows != null && r < rows.size(); r++) {
            ObjectAdapter cards = ((ListRow) rows.get(r)).getAdapter();
            for (int i = 0; i < cards.size(); i++) ids.add(((MovieList.Item) cards.get(i)).getNodeId());
        }
        return ids;
    }

    /** The watchlist tab comes to list the added showings in the expected order. */
    private static void assertListed(Activity hub, String... order) throws InterruptedException {
        List<String> expected = List.of(order);
        List<String> ids = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            tab(hub);
            ids.clear();
            for (String id : listed(hub)) if (ADDED.contains(id)) ids.add(id);
            if (ids.equals(expected)) break;
        }
        assertEquals(expected, ids);
    }

    /** Puts a showing or recording on the watchlist through the hub's own model. */
    private static void add(Activity hub, String type, String id) throws Exception {
        Field model = MyNowFragmentPresenter.class.getDeclaredField("mModel");
        model.setAccessible(true);
        MyNowContract.IModel myNow = (MyNowContract.IModel) model.get(tab(hub).mPresenter);
        boolean[] done = {false};
        myNow.addEpgProgramToWatchlist(type, id).subscribe(s -> done[0] = true);
        for (long end = System.currentTimeMillis() + 10_000; !done[0] && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The card at a position of the first row, once it is the one with the given id. */
    private static MovieList.Item card(Activity hub, int position, String id) throws InterruptedException {
        MovieList.Item card = null;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ObjectAdapter rows = tab(hub).getAdapter();
            ObjectAdapter cards = rows != null && rows.size() > 0 ? ((ListRow) rows.get(0)).getAdapter() : null;
            card = cards != null && cards.size() > position ? (MovieList.Item) cards.get(position) : null;
            if (card != null && id.equals(card.getNodeId())) break;
        }
        assertEquals(id, card == null ? null : card.getNodeId());
        return card;
    }

    /** Moves the selection in the first row to a card, and gives the screen a second to act on it. */
    private static void select(Activity hub, int position) throws InterruptedException {
        ((NormalListRowView) tab(hub).getRowViewHolder(0).view).getGridView().setSelectedPosition(position);
        for (int i = 0; i < 50; i++, Thread.sleep(20)) shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(Activity hub, int button) {
        hub.findViewById(R.id.spinner_sorting).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }

    @Test
    public void theWatchlistIsListedInTheSortingChosenInThePopupWhichIsKeptForTheNextVisit() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        Activity hub = openMyNow(app);

        for (String id : ADDED) add(hub, "epg", id);

        choose(hub, com.obmemex.librarywidget.R.id.btn_sorting_menu_default); // recently added
        assertListed(hub, "10300200", "10300300", "10300100");
        choose(hub, com.obmemex.librarywidget.R.id.btn_sorting_menu_most_recent); // latest showing
        assertListed(hub, "10300300", "10300200", "10300100");
        choose(hub, com.obmemex.librarywidget.R.id.btn_sorting_menu_alphabetical); // expiring soon
        assertListed(hub, "10300100", "10300200", "10300300");

        String expiring = app.getString(com.obmemex.common.R.string.sorting_time_expired);
        assertEquals(expiring, ((TextView) hub.findViewById(R.id.spinner_sorting)).getText().toString());
        hub.finish();
        TextView next = openMyNow(app).findViewById(R.id.spinner_sorting);
        assertEquals(expiring, next.getText().toString());
    }

    @Test
    public void aShowingRemovedThroughItsPopupLeavesTheWatchlist() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        Activity hub = openMyNow(app);
        add(hub, "epg", "10300100");
        add(hub, "epg", "10300200");
        choose(hub, com.obmemex.librarywidget.R.id.btn_sorting_menu_default); // recently added first
        card(hub, 0, "10300200");

        // OK held on it offers its removal; confirmed, the hub reloads the watchlist without it.
        View[] first = {null};
        AppDriver.until(() -> {
            RecyclerView.ViewHolder holder = ((NormalListRowView) ((MyNowFragment) ((FragmentActivity) hub).getSupportFragmentManager()
                    .findFragmentById(R.id.my_now_fragment)).getRowViewHolder(0).view).getGridView().findViewHolderForAdapterPosition(0);
            return (first[0] = holder == null ? null : holder.itemView) != null;
        });
        first[0].performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.abv_confirm).performClick();
        assertTrue(AppDriver.until(() -> listed(hub).contains("10300100") && !listed(hub).contains("10300200")));
    }

    @Test
    public void aRecordingPastItsExpiryGetsNoCaptionWhenSelected() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        Activity hub = openMyNow(app);
        add(hub, "npvr", "10100000"); // yesterday's first news, kept a day: expired today
        add(hub, "npvr", "10100200"); // tomorrow's first news
        choose(hub, com.obmemex.librarywidget.R.id.btn_sorting_menu_default); // recently added first

        // A selected card's caption (its title until then) is replaced by the one fetched for it, unless it is a
        // recording past its expiry. The cards are read again each time: a late answer to the hub's first listing lists them anew.
        MovieList.Item kept = card(hub, 0, "10100200");
        select(hub, 1);
        for (long end = System.currentTimeMillis() + 10_000; kept.getName().equals(kept.getItemInfo().getCaption()) && System.currentTimeMillis() < end; kept = card(hub, 0, "10100200")) {
            select(hub, 0);
        }
        assertNotEquals(kept.getName(), kept.getItemInfo().getCaption());
        select(hub, 1);
        MovieList.Item expired = card(hub, 1, "10100000");
        assertEquals(expired.getName(), expired.getItemInfo().getCaption());
    }

    /** By the remote: OK held on the card of a title on demand that also shows on TV, and OK, take it off the watchlist. */
    @Test
    public void byKeysOkHeldOnTheCardOfATitleAlsoOnTvRemovesItFromTheWatchlist() throws Exception {
        AppDriver driver = new AppDriver();
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_mynow_app/MyNowApp"));
        Activity hub = driver.settle(2000);
        add(hub, "epg", "10300100");
        add(hub, "product", "P00001"); // Space Voyage, also on the movie channel
        driver.press("DOWN");
        driver.press("OK");
        driver.press("OK"); // recently added: the title first
        card(hub, 0, "P00001");
        driver.press("DOWN");
        driver.press("HOLD_OK");
        driver.press("OK");
        assertTrue(AppDriver.until(() -> listed(hub).contains("10300100") && !listed(hub).contains("P00001")));
        driver.close();
    }

    /** The view that has the focus in the window over the hub (the sorting pop-up's, the removal's) or the hub's own. */
    private static View focused(AppDriver driver) {
        Dialog dialog = driver.dialog();
        return (dialog != null ? dialog.getWindow() : driver.current().getWindow()).getDecorView().findFocus();
    }

    /**
     * By the remote alone: DOWN from the Watchlist tab reaches the sorting button; its OK opens the three orders with
     * the focus on the current one, DOWN and OK choose the next, and the watchlist comes in each order. DOWN reaches the
     * first card; OK held on it offers its removal, and OK removes it.
     */
    @Test
    public void byKeysTheSortingButtonListsTheWatchlistInEachOrderAndOkHeldOnACardRemovesIt() throws Exception {
        AppDriver driver = new AppDriver();
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_mynow_app/MyNowApp"));
        Activity hub = driver.settle(2000);
        for (String id : ADDED) add(hub, "epg", id);

        driver.press("DOWN");
        assertEquals(driver.describe(), R.id.spinner_sorting, focused(driver).getId());
        driver.press("OK");
        assertEquals(driver.describe(), com.obmemex.librarywidget.R.id.btn_sorting_menu_default, focused(driver).getId());
        driver.press("OK"); // recently added
        assertListed(hub, "10300200", "10300300", "10300100");
        driver.press("OK");
        driver.press("DOWN");
        driver.press("OK"); // latest showing
        assertListed(hub, "10300300", "10300200", "10300100");
        driver.press("OK");
        driver.press("DOWN");
        driver.press("OK"); // expiring soon
        assertListed(hub, "10300100", "10300200", "10300300");
        assertEquals(hub.getString(com.obmemex.common.R.string.sorting_time_expired), ((TextView) hub.findViewById(R.id.spinner_sorting)).getText().toString());

        driver.press("DOWN");
        driver.press("HOLD_OK");
        assertEquals(driver.describe(), R.id.abv_confirm, focused(driver).getId());
        driver.press("OK");
        assertTrue(AppDriver.until(() -> listed(hub).contains("10300200") && !listed(hub).contains("10300100")));
        driver.close();
    }
}
