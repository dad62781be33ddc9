/*
 * Drives the home screen after seeding the backend, through the app's own data managers, with a
 * played title, its ten-minute bookmark and a watchlisted showing. homeAfterWatching makes those
 * calls in order, waiting on each reply through answered, then routes to Landing and returns the
 * opened LandingActivity. rails polls the LandingFragment's adapter until a watchlist rail is in.
 * The three tests then check the rails' first items, open the watchlist showing's programme detail
 * and take it off the list there, and walk from the continue-watching card to playback by key
 * presses.
 */
package com.obmemex.nowtv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_video_player.http.AminoApis;
import com.obmemex.business_module_video_player.http.AminoDataManager;
import com.obmemex.business_module_video_player.http.AminoDataManager_MembersInjector;
import com.obmemex.business_module_video_player.http.ApiUrls;
import com.obmemex.common.util.ApiUrlBase;
import com.obmemex.common.model.http.CommonApis;
import com.obmemex.common.model.http.CommonModuleDataManager;
import com.obmemex.common.model.http.CommonModuleDataManager_MembersInjector;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.presenter.view.RailCardView;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.feature.linearprogram.LinearProgramFragment;
import com.obmemex.nowtv.home.landing.LandingActivity;
import com.obmemex.nowtv.home.landing.LandingFragment;
import com.obmemex.nowtv.restapi.AppRetrofit;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * The home screen's continue-watching and watchlist rails, from what the viewer played and put on the watchlist, and
 * a watchlist showing opened over the home in its overlay (the linear programme detail), which takes it off the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class HomeWatchingRailsTest {

    /** Tomorrow's first showing on channel 101 (the stand-in's ids: channel, day from yesterday, slot). */
    private static final String SHOWING = "10100200";

    /**
     * JUnit builds a new instance for each test, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    /** Signs in, plays a title ten minutes in and puts a showing on the watchlist (as the player and the programme detail send them), and opens home. */
    private LandingActivity homeAfterWatching() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        // Both data managers below take their API interfaces from this one Retrofit instance and
        // share one SmartTVEnvironment.
        Retrofit retrofit = AppRetrofit.INSTANCE.create(app, "App-Test");
        SmartTVEnvironment environment = new SmartTVEnvironment();
        // The managers are built by hand and their fields set through the MembersInjector static
        // methods; each needs its APIs, its URL helper and the environment before any call is made
        // on it.
        AminoDataManager player = new AminoDataManager();
        AminoDataManager_MembersInjector.injectMAminoApis(player, retrofit.create(AminoApis.class));
        AminoDataManager_MembersInjector.injectApiUrls(player, new ApiUrls(app));
        AminoDataManager_MembersInjector.injectMEnvironment(player, environment);
        // The history entry goes first, then the bookmark; since answered blocks on each reply,
        // the backend holds both before the home loads.
        answered(player.setU3History("P00003", "VOD"));
        // where the player left it: ten minutes in
        answered(player.setBookmark("P00003", "600", "en", "", "VOD"));
        CommonModuleDataManager common = new CommonModuleDataManager();
        CommonModuleDataManager_MembersInjector.injectMCommonApis(common, retrofit.create(CommonApis.class));
        CommonModuleDataManager_MembersInjector.injectApiUrlBase(common, new ApiUrlBase(app));
        CommonModuleDataManager_MembersInjector.injectMEnvironment(common, environment);
        // The watchlist rail's first item is later checked against this SHOWING id.
        answered(common.addEpgProgramToWatchlist("epg", SHOWING));

        EasyRouter.getsInstance().build("/module_landing/Landing").navigation();
        // Idling lets the navigation's queued main-thread work run, so getNextStartedActivity
        // finds the Landing intent.
        shadowOf(Looper.getMainLooper()).idle();
        driver.open(shadowOf((Application) app).getNextStartedActivity());
        // The cast holds only if the route started a LandingActivity; anything else fails the test
        // with a ClassCastException.
        return (LandingActivity) driver.current();
    }

    /** Waits for the answer, which comes on the main thread. */
    private void answered(io.reactivex.rxjava3.core.Observable<String> call) throws Exception {
        // Set by the subscriber and read by the check handed to AppDriver.until; only the reply's
        // arrival counts, not its content, and an error reply never sets it.
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        call.subscribe(answer -> done.set(true));
        // A reply that does not come within AppDriver.until's wait fails the test here rather than
        // later.
        assertTrue(AppDriver.until(done::get));
    }

    /** The home's rails by data id, with their items, once the watchlist rail is there. */
    private Map<String, ListRow> rails(LandingActivity home) throws Exception {
        // LinkedHashMap keeps the rails in adapter order.
        Map<String, ListRow> rails = new LinkedHashMap<>();
        // At most 30 passes of a 500 ms settle, rebuilt from empty each pass and stopping once a
        // watchlist rail is in; if it never comes, the map is returned without it and a caller's
        // get("watchlist") yields null.
        for (int i = 0; i < 30 && !rails.containsKey("watchlist"); i++) {
            driver.settle(500);
            rails.clear();
            // Takes the first fragment of the manager to be the LandingFragment; any other
            // fragment there fails the cast, and a null adapter is passed over by the rows != null
            // guard.
            ObjectAdapter rows = ((LandingFragment) home.getSupportFragmentManager().getFragments().get(0)).getAdapter();
            for (int r = 0; rows != null && r < rows.size(); r++) {
                if (rows.get(r) instanceof ListRow && ((ListRow) rows.get(r)).getHeaderItem() instanceof DataIdHeaderItem) {
                    // Keyed by data id, so a later row with the same id replaces an earlier one.
                    rails.put(((DataIdHeaderItem) ((ListRow) rows.get(r)).getHeaderItem()).getDataId(), (ListRow) rows.get(r));
                }
            }
        }
        return rails;
    }

    private static MovieList.Item first(ListRow row) {
        // Relies on the row's first item being a MovieList.Item; any other item type fails the
        // cast.
        return (MovieList.Item) row.getAdapter().get(0);
    }

    @Test
    public void whatThePlayerPlayedAndTheWatchlistHoldComeAsTheirOwnRails() throws Exception {
        Map<String, ListRow> rails = rails(homeAfterWatching());
        assertTrue(rails.keySet().toString(), rails.keySet().containsAll(List.of("continue", "watchlist")));
        // The title played in homeAfterWatching heads the continue rail and carries the
        // continue_watching template.
        assertEquals("Harbour Lights", first(rails.get("continue")).getName());
        assertEquals("continue_watching", first(rails.get("continue")).getTemplate());
        MovieList.Item showing = first(rails.get("watchlist"));
        assertEquals(SHOWING, showing.getNodeId());
        assertEquals("101", showing.getEpgChannel());
    }

    @Test
    public void aWatchlistShowingOpensItsProgrammeDetailOverTheHome() throws Exception {
        LandingActivity home = homeAfterWatching();
        MovieList.Item showing = first(rails(home).get("watchlist"));
        LandingFragment landing = (LandingFragment) home.getSupportFragmentManager().getFragments().get(0);
        // Calls the fragment's card-click handler directly, with null passed for the view.
        landing.onCardViewClick(showing, null);
        Fragment detail = null;
        // Up to 20 passes of a 500 ms settle, re-reading whatever the overlay container holds,
        // until it has a view whose title text is non-empty, since the title may still be blank
        // when the view first exists.
        for (int i = 0; i < 20 && (detail == null || detail.getView() == null
                || ((TextView) detail.requireView().findViewById(com.obmemex.nowtv.feature.R.id.tv_title)).length() == 0); i++) {
            driver.settle(500);
            detail = home.getSupportFragmentManager().findFragmentById(home.getFragmentContainerView().getId());
        }
        // String.valueOf puts what was found, null included, into the failure message.
        assertTrue(String.valueOf(detail), detail instanceof LinearProgramFragment);
        assertTrue(home.isFragmentContainerViewVisible());
        TextView title = detail.requireView().findViewById(com.obmemex.nowtv.feature.R.id.tv_title);
        assertEquals(showing.getName(), title.getText().toString());

        // its watchlist button takes the showing off the list
        View onList = button(detail.requireView(), home.getString(com.obmemex.librarywidget.R.string.tv_language_on_watchlist));
        onList.performClick();
        String add = home.getString(com.obmemex.librarywidget.R.string.desc_add_to_watchlist);
        // Waits up to 20 settles for a button reading the add-to-watchlist label, which marks the
        // showing as off the list.
        for (int i = 0; i < 20 && button(detail.requireView(), add) == null; i++) driver.settle(500);
        assertTrue(driver.texts().toString(), button(detail.requireView(), add) != null);

        // back closes the overlay and leaves the viewer on the home
        driver.press("BACK");
        // BACK pops only the overlay: the home stays the current screen, its container holds no
        // fragment and is hidden.
        assertEquals(home, driver.current());
        assertEquals(null, home.getSupportFragmentManager().findFragmentById(home.getFragmentContainerView().getId()));
        assertTrue(!home.isFragmentContainerViewVisible());
    }

    /**
     * By the remote's keys: DOWN from the hero banners to the continue-watching card, OK opens its title's detail with
     * Resume focused, and OK on Resume plays the title from where the viewer left it (ten minutes in).
     */
    @Test
    public void byKeysTheContinueWatchingCardOpensItsTitleWhoseResumePlaysFromTheBookmark() throws Exception {
        LandingActivity home = homeAfterWatching();
        rails(home);
        // rails(home) has already waited for the watchlist rail; focus on a rail card is the
        // starting point for the DOWN press.
        driver.settleUntil(() -> home.getWindow().getDecorView().findFocus() instanceof RailCardView);
        driver.press("DOWN");
        driver.press("OK");
        driver.awaitScreen("ProgramDetailActivity", 10);
        driver.settleUntil(() -> driver.texts().contains("Resume"));
        assertTrue(driver.describe(), driver.texts().containsAll(List.of("Harbour Lights", "Resume")));
        driver.press("OK");
        driver.awaitScreen("AminoMediaPlayActivity", 10);
        // The bookmark is 600 seconds, so a resumed player shows a time from 10:00 to 10:09, which
        // starts with 10:0.
        driver.settleUntil(() -> driver.texts().stream().anyMatch(t -> t.startsWith("10:0")));
        assertTrue(driver.describe(), driver.texts().stream().anyMatch(t -> t.startsWith("10:0")));
        driver.close();
    }

    /** The action button of the detail that reads {@code text}. */
    private static ActionButtonView button(View view, String text) {
        // A non-matching ActionButtonView returns null without searching its children;
        // contentEquals compares the label's characters with the button's CharSequence text.
        if (view instanceof ActionButtonView) return text.contentEquals(((ActionButtonView) view).getText()) ? (ActionButtonView) view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order, so the first match found wins.
                ActionButtonView found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
