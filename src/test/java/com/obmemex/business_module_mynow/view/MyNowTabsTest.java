package com.obmemex.business_module_mynow.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.RowPresenter;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_video_player.view.LivePlayActivity;
import com.obmemex.business_module_mynow.R;
import com.obmemex.business_module_video_player.http.AminoApis;
import com.obmemex.business_module_video_player.http.AminoDataManager;
import com.obmemex.business_module_video_player.http.AminoDataManager_MembersInjector;
import com.obmemex.business_module_video_player.http.ApiUrls;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.nowtv.restapi.AppRetrofit;
import com.obmemex.librarywidget.components.TabMenuButtonView;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.business_module_program_detail.view.ProgramDetailActivity;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The MyNow hub's tabs under the app, each listing what the backend holds for the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MyNowTabsTest {

    /** How long a wait for the backend's answer may take: generous, for a loaded machine (the CI's runs about 2x slower). */
    private static final long ANSWERED = 60_000;

    @BeforeClass
    public static void trustTheStandIn() throws Exception {
        StandInServer.trust();
    }

    private static MyNowFragment tab(Activity hub) {
        return (MyNowFragment) ((FragmentActivity) hub).getSupportFragmentManager().findFragmentById(R.id.my_now_fragment);
    }

    /** Chooses the hub's tab with the given label, and waits until its first row lists what is expected (card names). */
    private static ObjectAdapter choose(Activity hub, String label, List<String> expected) throws InterruptedException {
        HorizontalGridView tabs = hub.findViewById(R.id.tabHorizontalGridView);
        int position = labels(hub).indexOf(label);
        assertTrue(label + " not among " + labels(hub), position >= 0);
        tabs.setSelectedPosition(position);
        List<String> names = new ArrayList<>();
        ObjectAdapter[] cards = {null};
        // the clock moves on as it waits, so that the tab row's layout (which selects the tab) runs
        AppDriver.until(() -> {
            ObjectAdapter rows = tab(hub) == null ? null : tab(hub).getAdapter();
            cards[0] = rows != null && rows.size() > 0 && rows.get(0) instanceof ListRow ? ((ListRow) rows.get(0)).getAdapter() : null;
            names.clear();
            for (int i = 0; cards[0] != null && i < cards[0].size(); i++) names.add(((MovieList.Item) cards[0].get(i)).getName());
            return names.equals(expected);
        }, ANSWERED);
        assertEquals(expected, names);
        return cards[0];
    }

    private static List<String> labels(Activity hub) {
        HorizontalGridView tabs = hub.findViewById(R.id.tabHorizontalGridView);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) labels.add(((TabMenuButtonView) tabs.getChildAt(i)).getText().toString());
        return labels;
    }

    /** The card view at a position of the tab's first row, once laid out. */
    private static View card(Activity hub, int position) throws InterruptedException {
        View[] card = {null};
        assertTrue("no card at " + position, AppDriver.until(() -> {
            RowPresenter.ViewHolder row = tab(hub).getRowViewHolder(0);
            RecyclerView.ViewHolder holder = row == null ? null : ((NormalListRowView) row.view).getGridView().findViewHolderForAdapterPosition(position);
            return (card[0] = holder == null ? null : holder.itemView) != null;
        }, ANSWERED));
        return card[0];
    }

    private static Intent started(MyApp app, View card) {
        shadowOf(app).clearNextStartedActivities();
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void historyOnDemandChannelsAndRentedTabsListTheAccountsTitlesAndOpenThem() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        StandInServer.start().setPaid("viewer@standin.test", true);
        // A title watched (the VOD player records it as it plays).
        AminoDataManager player = new AminoDataManager();
        AminoDataManager_MembersInjector.injectMAminoApis(player, AppRetrofit.INSTANCE.create(app, "App-Test").create(AminoApis.class));
        AminoDataManager_MembersInjector.injectApiUrls(player, new ApiUrls(app));
        Object[] done = {null};
        player.setU3History("P00003", "product").subscribe(s -> done[0] = s, e -> done[0] = e);
        AppDriver.until(() -> done[0] != null, ANSWERED);
        assertTrue("history not written: " + done[0], String.valueOf(done[0]).contains("\"responseCode\":\"SUCCESS\""));

        AppDriver driver = new AppDriver();
        EasyRouter.getsInstance().build("/module_mynow_app/MyNowApp").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        driver.open(shadowOf(app).getNextStartedActivity());
        Activity hub = driver.settle(2000);
        // The rented tab is there because the account has paid titles to play (the hub asks the backend).
        List<String> tabs = List.of("Watchlist", "History", "On Demand", "Channels", "Rented");
        AppDriver.until(() -> tabs.equals(labels(hub)), ANSWERED);
        assertEquals(tabs, labels(hub));

        choose(hub, "History", List.of("Harbour Lights"));
        Intent opened = started(app, card(hub, 0));
        assertEquals("P00003", ((MovieList.Item) opened.getParcelableExtra("program_detail_item_key")).getNodeId());

        choose(hub, "On Demand", List.of("Movies", "Series", "Kids", "Free To Watch", "Adult"));
        assertEquals("movies", started(app, card(hub, 0)).getStringExtra("intent_node_id"));

        // Channels: the paid account's, five a row; a channel plays live.
        choose(hub, "Channels", List.of("Now News", "Sports One", "Movie Max", "Kids Corner", "Drama Plus"));
        assertEquals("104", started(app, card(hub, 3)).getStringExtra("key_channel_id"));
        // OK held on a channel offers to make it a favourite; taken, the tab lists it as one.
        card(hub, 3).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.abv_favorite_add).performClick();
        assertTrue(AppDriver.until(() -> tab(hub).getAdapter() != null && tab(hub).getAdapter().size() > 0
                && "Y".equals(((MovieList.Item) ((ListRow) tab(hub).getAdapter().get(0)).getAdapter().get(3)).getFavorite()), ANSWERED));

        // Rented: the paid series to play now come first, and open their detail.
        choose(hub, "Rented", List.of("City Doctors", "The Detective Files"));
        Intent detail = started(app, card(hub, 0));
        assertEquals(ProgramDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S100", ((MovieList.Item) detail.getParcelableExtra("program_detail_item_key")).getNodeId());
    }

    /** By the remote alone: RIGHT along the tabs to Channels, DOWN to its first channel, OK plays that channel live. */
    @Test
    public void theRemoteGoesAlongTheTabsToTheChannelsAndPlaysTheFirst() throws Exception {
        AppDriver driver = new AppDriver();
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_mynow_app/MyNowApp"));
        Activity hub = driver.settle(2000);
        assertTrue(AppDriver.until(() -> labels(hub).contains("Channels"), ANSWERED));
        for (int i = labels(hub).indexOf("Channels"); i > 0; i--) driver.press("RIGHT");
        assertEquals("Channels", ((TabMenuButtonView) hub.getWindow().getDecorView().findFocus()).getText().toString());
        assertTrue(AppDriver.until(() -> tab(hub) != null && tab(hub).getAdapter() != null && tab(hub).getAdapter().size() > 0, ANSWERED));

        driver.press("DOWN");
        assertTrue(card(hub, 0).hasFocus());
        driver.press("OK");
        assertEquals(LivePlayActivity.class, driver.current().getClass());
        assertEquals("101", driver.current().getIntent().getStringExtra("key_channel_id"));
    }
}
