package com.obmemex.business_module_mynow.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.test.core.app.ApplicationProvider;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.business_module_mynow.R;
import com.obmemex.business_module_mynow.presenter.MyNowFragmentPresenter;
import com.obmemex.librarywidget.model.MovieList;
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
import java.util.ArrayList;
import java.util.List;

/** MyNow's watchlist sorting: chosen in the hub's time-sorting pop-up, listed in that order, kept for the next visit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MyNowSortingTest {

    // Today's, the day after tomorrow's and tomorrow's first showing on the movie channel, added in that order.
    private static final List<String> ADDED = List.of("10300100", "10300300", "10300200");

    @BeforeClass
    public static void trustTheStandIn() throws Exception {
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

    /** The watchlist tab comes to list the added showings in the expected order. */
    private static void assertListed(Activity hub, String... order) throws InterruptedException {
        List<String> expected = List.of(order);
        List<String> ids = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ObjectAdapter rows = tab(hub).getAdapter();
            ids.clear();
            for (int r = 0; rows != null && r < rows.size(); r++) {
                ObjectAdapter cards = ((ListRow) rows.get(r)).getAdapter();
                for (int i = 0; i < cards.size(); i++) {
                    String id = ((MovieList.Item) cards.get(i)).getNodeId();
                    if (ADDED.contains(id)) ids.add(id);
                }
            }
            if (ids.equals(expected)) break;
        }
        assertEquals(expected, ids);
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

        // The showings go on the watchlist through the hub's own model.
        MyNowFragment tab = tab(hub);
        Field model = MyNowFragmentPresenter.class.getDeclaredField("mModel");
        model.setAccessible(true);
        MyNowContract.IModel myNow = (MyNowContract.IModel) model.get(tab.mPresenter);
        for (String id : ADDED) {
            boolean[] done = {false};
            myNow.addEpgProgramToWatchlist("epg", id).subscribe(s -> done[0] = true);
            for (long end = System.currentTimeMillis() + 10_000; !done[0] && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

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
}
