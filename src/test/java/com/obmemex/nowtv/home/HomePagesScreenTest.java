package com.obmemex.nowtv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.librarywidget.presenter.view.RailCardView;
import com.obmemex.librarywidget.components.SoccerScheduleDetailItemView;
import com.obmemex.librarywidget.mediaplayer.playerview.LiveChannelFrame;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.feature.linearprogram.LinearProgramFragment;
import com.obmemex.nowtv.home.soccer.SoccerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The Sports (featured and schedule tabs), Rent and Panda pages, opened by their routes for a signed-in viewer, show the stand-in's data;
 * the Panda page's channel row plays its chosen channel in its frame; the home's Panda banner opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class HomePagesScreenTest {

    private final AppDriver driver = new AppDriver();

    private static List<String> crashes;

    @BeforeClass
    public static void trustBackend() throws Exception {
        crashes = AppDriver.recordCrashes();
    }

    @Test
    public void sportsHomeShowsTheTabsAndTheScheduleTabTheLeaguesWithTheirMatches() throws Exception {
        // as the assistant entry opens it
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/SoccerHome").withString("tabName", "schedule"));
        driver.settleUntil(() -> driver.texts().contains("Football Live"));
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Featured", "Schedule", "Football", "Tennis", "Racing", "Football Live")));
    }

    /** By remote: RIGHT to the Schedule tab, DOWN into the leagues and on to Tennis, RIGHT to its first match, OK opens the match's detail over the page; BACK closes it. */
    @Test
    public void sportsScheduleByKeysOpensAMatchOfTheChosenLeague() throws Exception {
        SoccerActivity sports = (SoccerActivity) driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/SoccerHome"));
        driver.settleUntil(() -> driver.texts().contains("Schedule"));
        driver.press("RIGHT");
        driver.settleUntil(() -> driver.texts().contains("Football Live"));
        driver.press("DOWN");
        driver.press("DOWN");
        driver.settleUntil(() -> driver.texts().contains("Tennis Highlights"));
        assertFalse(driver.texts().contains("Football Live"));
        driver.press("RIGHT");
        assertTrue(driver.describe(), focused(sports) instanceof SoccerScheduleDetailItemView);
        driver.press("OK");
        driver.settleUntil(() -> sports.checkFragmentStatus(LinearProgramFragment.class).isDisplay());
        List<String> detail = new ArrayList<>();
        texts(sports.checkFragmentStatus(LinearProgramFragment.class).getFragment().requireView(), detail);
        assertTrue(detail.toString(), detail.contains("Tennis Highlights"));
        driver.press("BACK");
        assertFalse(sports.isFragmentContainerViewVisible());
        assertTrue(driver.describe(), focused(sports) instanceof SoccerScheduleDetailItemView);
        assertEquals(List.of(), crashes);
    }

    /** By remote: once the rails are in, DOWN from the tab row reaches the first rail's card; RIGHT, OK opens that title's detail. */
    @Test
    public void discoverByKeysDownFromTheTabsReachesARailWhoseCardOkOpens() throws Exception {
        FragmentActivity discover = driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Discover"));
        driver.settleUntil(() -> rails(discover, new ArrayList<>(), new ArrayList<>()).contains("hero"));
        driver.settle(1000);
        driver.press("DOWN");
        assertTrue(driver.describe(), focused(discover) instanceof RailCardView);
        driver.press("RIGHT");
        driver.press("OK");
        driver.awaitScreen("ProgramDetailActivity", 10);
        assertEquals(List.of(), crashes);
    }

    @Test
    public void sportsHomeOpensOnItsFeaturedTabWithTheRails() throws Exception {
        FragmentActivity sports = driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/SoccerHome"));
        List<String> rails = new ArrayList<>();
        driver.settleUntil(() -> rails(sports, rails, new ArrayList<>()).contains("hero"));
        assertTrue(rails.toString(), rails.contains("hero"));
    }

    @Test
    public void rentPageShowsTheRailsAndAPaidTitleGetsTheSubscriptionPrompt() throws Exception {
        FragmentActivity rent = driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Rent"));
        List<Object> items = new ArrayList<>();
        List<String> rails = new ArrayList<>();
        driver.settleUntil(() -> rails(rent, rails, items).contains("hero"));
        assertTrue(rails.toString(), rails.contains("hero") && rails.contains("cat-movies"));

        SubscriptionPromptFragment page = (SubscriptionPromptFragment) pageOf(rent);
        MovieList.Item paid = (MovieList.Item) items.stream().filter(o -> o instanceof MovieList.Item
                && "Space Voyage".equals(((MovieList.Item) o).getName())).findFirst().get();
        page.checkSubscriptionShow(paid);
        List<String> dialogs = new ArrayList<>();
        driver.settleUntil(() -> {
            dialogs.clear();
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    dialogs.add(f.getClass().getSimpleName());
                }
            }
            return !dialogs.isEmpty();
        });
        // the viewer is an OTT account: the learn-more dialog
        assertEquals(List.of("SMSDialogFragment"), dialogs);
    }

    @Test
    public void pandaPageShowsTheRailsAndItsChannelRowPlaysTheChosenChannel() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        // the channel list that the page's channels are checked against (a channel the app may not play is left out)
        assertTrue(AppDriver.until(() -> EntitledChannelListUtils.getLocalChannelListResponse() != null));
        EasyRouter.getsInstance().build("/module_landing/Panda").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        driver.open(shadowOf(app).getNextStartedActivity());
        FragmentActivity panda = (FragmentActivity) driver.current();
        List<String> rails = new ArrayList<>();
        driver.settleUntil(() -> rails(panda, rails, new ArrayList<>()).contains("channels"));
        assertEquals(List.of("hero", "channels", "partner"), rails);

        // DOWN from the hero banners to the channel row: its frame plays the row's first channel, and the rails below come
        driver.press("DOWN");
        View frame = panda.findViewById(com.obmemex.librarywidget.R.id.live_channel_player_frame);
        assertTrue(AppDriver.until(() -> plays(frame, "104")));
        driver.settleUntil(() -> rails(panda, rails, new ArrayList<>()).contains("cat-movies"));
        assertTrue(rails.toString(), rails.contains("cat-movies"));
        // RIGHT to the next channel: the frame plays it once the selection rests
        driver.press("RIGHT");
        assertTrue(AppDriver.until(() -> plays(frame, "200")));

        // leaving the page releases the frame's player
        panda.finish();
        driver.settle(500);
        assertFalse(((LiveChannelFrame) frame).isPlayerPlaying());
        assertEquals(List.of(), crashes);
    }

    /** By remote: on the home, RIGHT to the middle hero banner (the Panda banner), OK opens the Panda page with its channels. */
    @Test
    public void homeByKeysOpensThePandaPageFromItsHeroBanner() throws Exception {
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        driver.settleUntil(() -> focused((FragmentActivity) driver.current()) instanceof RailCardView);
        driver.press("RIGHT");
        driver.press("OK");
        FragmentActivity panda = (FragmentActivity) driver.awaitScreen("PandaActivity", 10);
        driver.settleUntil(() -> rails(panda, new ArrayList<>(), new ArrayList<>()).contains("channels"));
        assertTrue(rails(panda, new ArrayList<>(), new ArrayList<>()).contains("channels"));
        panda.finish();
        assertEquals(List.of(), crashes);
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
    }

    private static View focused(FragmentActivity activity) {
        return activity.getWindow().getDecorView().findFocus();
    }

    private static boolean plays(View frame, String channelId) {
        return channelId.equals(((LiveChannelFrame) frame).getCurrentPlayedChannel()) && ((LiveChannelFrame) frame).isPlayerPlaying();
    }

    private static Fragment pageOf(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof RowsSupportFragment) return f;
        return null;
    }

    /** The data ids of the page's rails (and their items, into {@code items}). */
    private static List<String> rails(FragmentActivity activity, List<String> rails, List<Object> items) {
        rails.clear();
        items.clear();
        Fragment page = pageOf(activity);
        ObjectAdapter rows = page == null ? null : ((RowsSupportFragment) page).getAdapter();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (rows.get(i) instanceof ListRow && ((ListRow) rows.get(i)).getHeaderItem() instanceof DataIdHeaderItem) {
                ListRow row = (ListRow) rows.get(i);
                rails.add(((DataIdHeaderItem) row.getHeaderItem()).getDataId());
                // a looping rail (LoopArrayObjectAdapter) reports an endless size; its items are its real ones
                int size = row.getAdapter() instanceof LoopArrayObjectAdapter ? ((LoopArrayObjectAdapter) row.getAdapter()).getRealSize() : row.getAdapter().size();
                for (int j = 0; j < size; j++) items.add(row.getAdapter().get(j));
            }
        }
        return rails;
    }
}
