package com.obmemex.nowtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.librarywidget.components.TabButtonView;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowtv.home.landing.LandingActivity;
import com.obmemex.nowtv.home.landing.LandingFragment;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The home screen, opened by its route for a signed-in account with a chosen profile, shows the backend's rails. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class HomeScreenRailsTest {

    /** The stand-in's certificate is trusted before MyApp makes its HTTP clients. */
    @BeforeClass
    public static void trustTheStandIn() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void theHomeScreenShowsTheRailsOfTheBackend() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        EasyRouter.getsInstance().build("/module_landing/Landing").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        LandingActivity home = Robolectric.buildActivity(LandingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        List<String> rails = new ArrayList<>();
        AppDriver.until(() -> {
            LandingFragment landing = (LandingFragment) home.getSupportFragmentManager().getFragments().get(0);
            ObjectAdapter rows = landing.getAdapter();
            rails.clear();
            for (int i = 0; rows != null && i < rows.size(); i++) {
                if (rows.get(i) instanceof ListRow && ((ListRow) rows.get(i)).getHeaderItem() instanceof DataIdHeaderItem) {
                    rails.add(((DataIdHeaderItem) ((ListRow) rows.get(i)).getHeaderItem()).getDataId());
                }
            }
            return rails.contains("hero");
        });
        assertTrue(rails.toString(), rails.contains("hero") && rails.stream().anyMatch(id -> id.startsWith("cat-")));
    }

    @Test
    public void theMenusSportsEntryOpensTheSportsHome() throws Exception {
        AppDriver driver = new AppDriver();
        LandingActivity home = (LandingActivity) driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        View[] sports = new View[1];
        driver.settleUntil(() -> (sports[0] = menuEntry(home.getWindow().getDecorView(), "Sports")) != null);
        sports[0].performClick();
        driver.awaitScreen("SoccerActivity", 10);
    }

    @Test
    public void aOneClickSportsCardFurtherDownPlaysItsTitleAtOnce() throws Exception {
        AppDriver driver = new AppDriver();
        LandingActivity home = (LandingActivity) driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        MovieList.Item match = scrollDownTo(driver, home, "oneclick");
        assertEquals("Football Classics-Highlights", match.getName());
        landing(home).onCardViewClick(match, null);
        driver.settleUntil(() -> driver.current().getIntent().hasExtra("video_data"));
        AminoPlayerDetail detail = driver.current().getIntent().getParcelableExtra("video_data");
        assertEquals("Football Classics", detail.getTitle());
        assertEquals("Highlights", detail.getSubTitle());
        assertTrue(detail.getUrlList().getEntity().get(0).getRtspLink().contains("P00008"));
    }

    @Test
    public void aChannelCardShowsTheProgrammeOnNowAndTunesLiveTv() throws Exception {
        AppDriver driver = new AppDriver();
        LandingActivity home = (LandingActivity) driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        MovieList.Item channel = scrollDownTo(driver, home, "channels");
        driver.settleUntil(() -> channel.getStartTime() != null);
        assertEquals("CH101", channel.getEpgChannelName());
        assertTrue(channel.getName(), channel.getName() != null && !channel.getName().isEmpty());
        landing(home).onCardViewClick(channel, null);
        driver.awaitScreen("LivePlayActivity", 10);
        assertEquals("101", driver.current().getIntent().getStringExtra("key_channel_id"));
    }

    @Test
    public void channelDigitsOnTheHomeTuneTheLivePlayerToThatChannel() throws Exception {
        LandingActivity home = (LandingActivity) new AppDriver().openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_2}) {
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        Intent[] live = new Intent[1];
        assertTrue("no live player opened", AppDriver.until(() -> {
            Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
            if (next != null && next.hasExtra("key_channel_id")) live[0] = next;
            return live[0] != null;
        }));
        assertEquals("102", live[0].getStringExtra("key_channel_id"));
    }

    /**
     * Moves the selection down the home's rows, as a viewer scrolls (the rails past the first page come as the last row
     * is selected), until the rail of the given data id is there; selects it and returns its first card.
     */
    private static MovieList.Item scrollDownTo(AppDriver driver, LandingActivity home, String dataId) throws Exception {
        LandingFragment landing = landing(home);
        driver.settleUntil(() -> landing.getAdapter() != null && landing.getAdapter().size() > 1);
        for (int i = 0; i < 10 && rowOf(landing, dataId) < 0; i++) {
            landing.setSelectedPosition(landing.getAdapter().size() - 1);
            driver.settle(1000);
        }
        landing.setSelectedPosition(rowOf(landing, dataId));
        driver.settle(500);
        assertEquals(dataId, selectedRail(landing));
        return (MovieList.Item) ((ListRow) landing.getAdapter().get(landing.getSelectedPosition())).getAdapter().get(0);
    }

    private static LandingFragment landing(LandingActivity home) {
        return (LandingFragment) home.getSupportFragmentManager().getFragments().get(0);
    }

    private static int rowOf(LandingFragment landing, String dataId) {
        for (int r = 0; r < landing.getAdapter().size(); r++) {
            if (dataId.equals(railId(landing.getAdapter().get(r)))) return r;
        }
        return -1;
    }

    private static String selectedRail(LandingFragment landing) {
        return railId(landing.getAdapter().get(Math.max(landing.getSelectedPosition(), 0)));
    }

    private static String railId(Object row) {
        return row instanceof ListRow && ((ListRow) row).getHeaderItem() instanceof DataIdHeaderItem
                ? ((DataIdHeaderItem) ((ListRow) row).getHeaderItem()).getDataId() : null;
    }

    /** The entry of the home's menu row that reads {@code text}. */
    private static View menuEntry(View view, String text) {
        if (view instanceof TabButtonView) return text.contentEquals(((TabButtonView) view).getText()) ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = menuEntry(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
