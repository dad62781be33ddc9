package com.obmemex.nowtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ListRow;
import androidx.test.core.app.ApplicationProvider;
import androidx.leanback.widget.ObjectAdapter;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_video_player.view.LivePlayActivity;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarywidget.components.OpenAppDialogFragment;
import com.obmemex.librarywidget.components.SettingDialogView;
import com.obmemex.librarywidget.components.TabButtonView;
import com.obmemex.librarywidget.presenter.view.RailCardView;
import com.obmemex.librarywidget.presenter.view.SeeAllCardView;
import com.obmemex.librarywidget.components.dialog.SMSDialogFragment;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.view.RailCardView;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.nowtv.home.landing.LandingActivity;
import com.obmemex.nowtv.home.landing.LandingFragment;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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
    public void theHomeSendsAViewerWhoIsNotSignedInToSignIn() throws Exception {
        StandInServer.start();
        MyApp app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        assertTrue(AppDriver.until(app.mSession::getInitialized, 60_000));
        EasyRouter.getsInstance().build("/module_landing/Landing").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver driver = new AppDriver();
        driver.open(shadowOf(app).getNextStartedActivity());
        driver.awaitScreen("OnboardingActivity", 10);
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

    /** By remote: UP from the home's first rail to the menu's tabs, RIGHT along them to Sports, OK opens the sports home; BACK comes back home. */
    @Test
    public void byKeysTheMenusSportsTabOpensTheSportsHomeAndBackComesHome() throws Exception {
        AppDriver driver = new AppDriver();
        LandingActivity home = (LandingActivity) driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        driver.settleUntil(() -> home.getWindow().getDecorView().findFocus() instanceof RailCardView);
        driver.press("UP");
        for (int i = 0; i < 3; i++) driver.press("RIGHT");
        View sports = menuEntry(home.getWindow().getDecorView(), "Sports");
        assertTrue(driver.describe(), sports != null && sports.hasFocus());
        driver.press("OK");
        driver.awaitScreen("SoccerActivity", 10);
        driver.press("BACK");
        driver.awaitScreen("LandingActivity", 10);
    }

    @Test
    public void aOneClickSportsCardFurtherDownPlaysItsTitleAtOnce() throws Exception {
        AppDriver driver = new AppDriver();
        LandingActivity home = (LandingActivity) driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        MovieList.Item match = (MovieList.Item) scrollDownTo(driver, home, "oneclick").get(0);
        assertEquals("Football Classics-Highlights", match.getName());
        landing(home).onCardViewClick(match, null);
        AminoPlayerDetail detail = started(home, "video_data").getParcelableExtra("video_data");
        assertEquals("Football Classics", detail.getTitle());
        assertEquals("Highlights", detail.getSubTitle());
        assertTrue(detail.getUrlList().getEntity().get(0).getRtspLink().contains("P00010"));
    }

    @Test
    public void withOnDemandLockedAPaidMatchAsksForThePinThenForASubscription() throws Exception {
        AppDriver driver = new AppDriver();
        LandingActivity home = (LandingActivity) driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        MmkvManager.Companion.saveBooleanToPrefs("setting_key_lock_all_on_demand_content", true);
        MovieList.Item paid = (MovieList.Item) scrollDownTo(driver, home, "oneclick").get(1);
        assertEquals("Tennis Highlights-Final", paid.getName());
        landing(home).onCardViewClick(paid, null);
        assertTrue(AppDriver.until(() -> SettingDialogView.getInstance().checkParentalLockIsShowing()));
        Dialog gate = ShadowDialog.getLatestDialog();
        ((TextView) gate.findViewById(com.obmemex.librarywidget.R.id.et_password)).setText("1234");
        gate.findViewById(com.obmemex.librarywidget.R.id.sabv_confirm).performClick();
        // the viewer has not paid: the checkout answers NEED_SUB, and the home offers the subscription (an OTT account: learn more)
        driver.settleUntil(() -> landing(home).getChildFragmentManager().findFragmentByTag("LearnMoreSubscriptionFragment") != null);
        assertTrue(landing(home).getChildFragmentManager().findFragmentByTag("LearnMoreSubscriptionFragment") instanceof SMSDialogFragment);
        assertNoPlayerStarted(home);
    }

    /** The viewer removed this TV from the account's devices: one-click play brings the device-control dialog, and nothing plays. */
    @Test
    public void aOneClickCardOnATvRemovedFromTheAccountsDevicesBringsTheDeviceControlDialog() throws Exception {
        AppDriver driver = new AppDriver();
        LandingActivity home = (LandingActivity) driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        MovieList.Item match = (MovieList.Item) scrollDownTo(driver, home, "oneclick").get(0);
        StandInServer.start().removeDevice("viewer@standin.test", NMAFUUID.getDeviceUUID());
        landing(home).onCardViewClick(match, null);
        driver.settleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("RegisteredExceededDialog") != null);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("RegisteredExceededDialog") != null);
        assertNoPlayerStarted(home);
    }

    /** Both of the account's streams play on its other TVs: one-click play is refused and the home says the title cannot be played now. */
    @Test
    public void aOneClickCardWhileTheAccountsStreamsAreInUseElsewhereSaysItCannotBePlayedNow() throws Exception {
        AppDriver driver = new AppDriver();
        LandingActivity home = (LandingActivity) driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        MovieList.Item match = (MovieList.Item) scrollDownTo(driver, home, "oneclick").get(0);
        StandInServer standIn = StandInServer.start();
        List<String> elsewhere = List.of(standIn.playElsewhere("viewer@standin.test"), standIn.playElsewhere("viewer@standin.test"));
        try {
            landing(home).onCardViewClick(match, null);
            driver.settleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("ChannelNotPlayableDialogFragment") != null);
            assertTrue(home.getSupportFragmentManager().findFragmentByTag("ChannelNotPlayableDialogFragment") != null);
        } finally {
            elsewhere.forEach(standIn::stopElsewhere);
        }
        assertNoPlayerStarted(home);
    }

    @Test
    public void aChannelCardShowsTheProgrammeOnNowAndTunesLiveTv() throws Exception {
        AppDriver driver = new AppDriver();
        LandingActivity home = (LandingActivity) driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        MovieList.Item channel = (MovieList.Item) scrollDownTo(driver, home, "channels").get(0);
        driver.settleUntil(() -> channel.getStartTime() != null);
        assertEquals("CH101", channel.getEpgChannelName());
        // the card prints the programme's times as they come, "8:00 PM - 9:00 PM"
        assertTrue(channel.getStartTime(), channel.getStartTime().matches("\\d{1,2}:\\d{2} [AP]M"));
        assertTrue(channel.getName(), channel.getName() != null && !channel.getName().isEmpty());
        landing(home).onCardViewClick(channel, null);
        assertEquals("101", started(home, "key_channel_id").getStringExtra("key_channel_id"));
    }

    @Test
    public void aChannelsHeroBannerOpensLiveTvOnItsChannel() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        // the channel list that the home's channel cards are checked against
        assertTrue(AppDriver.until(() -> EntitledChannelListUtils.getLocalChannelListResponse() != null));
        EasyRouter.getsInstance().build("/module_landing/Landing").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver driver = new AppDriver();
        driver.open(shadowOf(app).getNextStartedActivity());
        LandingActivity home = (LandingActivity) driver.current();
        ObjectAdapter banners = scrollDownTo(driver, home, "hero");
        MovieList.Item channel = null;
        for (int i = 0; i < ((LoopArrayObjectAdapter) banners).getRealSize(); i++) {
            if ("channel".equals(((MovieList.Item) banners.get(i)).getType())) channel = (MovieList.Item) banners.get(i);
        }
        landing(home).onCardViewClick(channel, null);
        Intent live = started(home, "key_channel_id");
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("101", live.getStringExtra("key_channel_id"));
        assertEquals("HeroBanner", live.getStringExtra("direct_source"));
    }

    @Test
    public void channelDigitsOnTheHomeTuneTheLivePlayerToThatChannel() throws Exception {
        LandingActivity home = (LandingActivity) new AppDriver().openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_2}) {
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("102", started(home, "key_channel_id").getStringExtra("key_channel_id"));
    }

    /**
     * By the remote's keys alone: the home opens with a hero banner's card focused; UP reaches the menu's tabs and RIGHT
     * moves along them; DOWN comes back to the hero banner and on to a category rail's card, whose OK opens its title.
     */
    @Test
    public void byTheRemoteUpReachesTheTabsAndDownARailCardWhoseOkOpensItsTitle() throws Exception {
        AppDriver driver = new AppDriver();
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        driver.settleUntil(() -> focused(driver) instanceof RailCardView);
        assertEquals("hero", selectedRail(landing((LandingActivity) driver.current())));
        driver.press("UP");
        View tab = focused(driver);
        assertTrue(String.valueOf(tab), tab instanceof TabButtonView);
        driver.press("RIGHT");
        assertTrue(String.valueOf(focused(driver)), focused(driver) instanceof TabButtonView && focused(driver) != tab);
        driver.press("DOWN");
        assertTrue(String.valueOf(focused(driver)), focused(driver) instanceof RailCardView);
        assertEquals("hero", selectedRail(landing((LandingActivity) driver.current())));
        for (int i = 0; i < 5 && !(focused(driver) instanceof RailCardView && selectedRail(landing((LandingActivity) driver.current())).startsWith("cat-")); i++) {
            driver.press("DOWN");
        }
        String rail = selectedRail(landing((LandingActivity) driver.current()));
        assertTrue(rail, rail.startsWith("cat-") && focused(driver) instanceof RailCardView);
        driver.press("OK");
        driver.awaitScreen("ProgramDetailActivity", 10);
    }

    /**
     * By the remote's keys: the home's inbox icon shows its badge for the account's unread messages; DOWN from the hero
     * banners to the Movies rail, RIGHT along it to its see-all card, and OK opens the Movies category's list.
     */
    @Test
    public void byKeysTheInboxShowsItsBadgeAndARailsSeeAllCardOpensItsCategory() throws Exception {
        AppDriver driver = new AppDriver();
        LandingActivity home = (LandingActivity) driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        driver.settleUntil(() -> focused(driver) instanceof RailCardView);
        View badge = home.findViewById(com.obmemex.librarywidget.R.id.fl_inbox_message).findViewById(com.obmemex.librarywidget.R.id.badge_indicator);
        driver.settleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, badge.getVisibility());
        for (int i = 0; i < 5 && !"cat-movies".equals(selectedRail(landing(home))); i++) driver.press("DOWN");
        assertEquals("cat-movies", selectedRail(landing(home)));
        for (int i = 0; i < 10 && !(focused(driver) instanceof SeeAllCardView); i++) driver.press("RIGHT");
        assertTrue(driver.describe(), focused(driver) instanceof SeeAllCardView);
        driver.press("OK");
        assertEquals("movies", driver.awaitScreen("VodCategoryActivity", 10).getIntent().getStringExtra("intent_node_id"));
    }

    /**
     * By keys: DOWN from the hero banners reaches the partner rail's learn-more button; OK opens the open-app dialog with
     * its open button focused, whose OK sends the viewer to the partner app's store page (the app is not installed here)
     * and closes the dialog.
     */
    @Test
    public void byKeysThePartnerRailsLearnMoreOpensTheOpenAppDialogWhoseButtonOpensThePartnersApp() throws Exception {
        AppDriver driver = new AppDriver();
        LandingActivity home = (LandingActivity) driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        driver.settleUntil(() -> focused(driver) instanceof RailCardView);
        for (int i = 0; i < 5 && !(focused(driver) != null && focused(driver).getId() == com.obmemex.librarywidget.R.id.btn_lm); i++) driver.press("DOWN");
        assertEquals("partner", selectedRail(landing(home)));
        driver.press("OK");
        driver.settleUntil(() -> openApp(home) != null && openApp(home).getDialog() != null && openApp(home).getDialog().isShowing());
        View open = openApp(home).getDialog().getWindow().getDecorView().findFocus();
        assertEquals(com.obmemex.librarywidget.R.id.open_app, open == null ? 0 : open.getId());
        // OK goes to the dialog as press sends it, but without press's opening of started screens: the store is none of the app's
        while (shadowOf(home.getApplication()).getNextStartedActivity() != null) ;
        Dialog dialog = openApp(home).getDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.partnerplus.tv", store == null ? null : store.getDataString());
        driver.settleUntil(() -> openApp(home) == null);
        assertEquals(null, openApp(home));
        driver.close();
    }

    /** The open-app dialog the home shows, if any. */
    private static OpenAppDialogFragment openApp(LandingActivity home) {
        for (Fragment f : landing(home).getChildFragmentManager().getFragments()) if (f instanceof OpenAppDialogFragment) return (OpenAppDialogFragment) f;
        return null;
    }

    /** The view that has the focus on the screen on top. */
    private static View focused(AppDriver driver) {
        return driver.current() == null ? null : driver.current().getWindow().getDecorView().findFocus();
    }

    /**
     * Moves the selection down the home's rows, as a viewer scrolls (the rails past the first page come as the last row
     * is selected), until the rail of the given data id is there; selects it and returns its cards.
     */
    private static ObjectAdapter scrollDownTo(AppDriver driver, LandingActivity home, String dataId) throws Exception {
        LandingFragment landing = landing(home);
        driver.settleUntil(() -> landing.getAdapter() != null && landing.getAdapter().size() > 1);
        for (int i = 0; i < 10 && rowOf(landing, dataId) < 0; i++) {
            landing.setSelectedPosition(landing.getAdapter().size() - 1);
            driver.settle(1000);
        }
        landing.setSelectedPosition(rowOf(landing, dataId));
        driver.settle(500);
        assertEquals(dataId, selectedRail(landing));
        return ((ListRow) landing.getAdapter().get(landing.getSelectedPosition())).getAdapter();
    }

    /** The next screen the home starts whose intent carries the extra (the player is not opened: its stream would outlive the test). */
    private static Intent started(LandingActivity home, String extra) throws InterruptedException {
        Intent[] found = new Intent[1];
        assertTrue("no screen started with " + extra, AppDriver.until(() -> {
            Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
            if (next != null && next.hasExtra(extra)) found[0] = next;
            return found[0] != null;
        }));
        return found[0];
    }

    /** None of the screens the home has started is a player (carries video_data). */
    private static void assertNoPlayerStarted(LandingActivity home) {
        for (Intent next; (next = shadowOf(home.getApplication()).getNextStartedActivity()) != null; ) assertFalse(next.hasExtra("video_data"));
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
