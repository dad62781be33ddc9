package com.obmemex.business_module_video_player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_video_player.R;
import com.obmemex.business_module_setting.view.AdultZoneRegistrationActivity;
import com.obmemex.librarybase.constant.SettingConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.business_module_tvguide.view.EPGActivity;
import com.obmemex.librarywidget.amino.CustomDefaultTimeBar;
import com.obmemex.librarywidget.amino.LiveAminoPlayer;
import com.obmemex.librarywidget.amino.PureAminoPlayer;
import com.obmemex.librarywidget.components.SettingDialogView;
import com.obmemex.librarywidget.model.ChannelLockModel;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFMediaPlayerControlProxyV2Shared;
import com.obmemex.nowtv.nmaf.mediaplayer.analytics.NMAFMediaPlayerAnalytics;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.standin.StandInServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live TV screen under MyApp, signed in on the stand-in: its channel list by genre and the viewer's favourites in
 * the fast switch, the channel it starts on from the profile's play history, start-over of the programme on air, and
 * its stream kept alive at the control proxy until a keep-alive is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class LivePlayScreenTest {

    private static List<String> crashes;

    /** The live TV screens the running test opened. */
    private static final List<ActivityController<LivePlayActivity>> opened = new ArrayList<>();

    @BeforeClass
    public static void backend() throws Exception {
        crashes = AppDriver.recordCrashes();
    }

    /**
     * Closes the test's screens, which stops their players: a player left running keeps its stream alive, and once a
     * later test's checkout has taken that stream its refused keep-alive unregisters a receiver of a test gone by.
     */
    @After
    public void closeScreens() {
        for (ActivityController<LivePlayActivity> screen : opened) {
            Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(screen.get());
            if (stage == Stage.RESUMED) screen.pause();
            if (stage == Stage.RESUMED || stage == Stage.PAUSED || stage == Stage.STARTED) screen.stop();
            if (stage != Stage.DESTROYED) screen.destroy();
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens live TV by its route, on a channel or (null) on the one the profile last played. */
    private static LivePlayActivity liveTv(MyApp app, String channelId) {
        return liveTvShown(app, channelId).get();
    }

    private static ActivityController<LivePlayActivity> liveTvShown(MyApp app, String channelId) {
        EasyRouter.getsInstance().build("/module_video_player/LivePlayer").withString("key_channel_id", channelId).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<LivePlayActivity> screen = Robolectric.buildActivity(LivePlayActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        opened.add(screen);
        return screen;
    }

    /** Opens live TV by its route on a channel, in a driver that the remote's keys are pressed in. */
    private static AppDriver liveTvByRemote(MyApp app, String channelId) throws Exception {
        EasyRouter.getsInstance().build("/module_video_player/LivePlayer").withString("key_channel_id", channelId).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver driver = new AppDriver();
        driver.open(shadowOf(app).getNextStartedActivity());
        return driver;
    }

    /** The screen's player, once it plays. */
    private static LiveAminoPlayer playing(LivePlayActivity screen) throws InterruptedException {
        LiveAminoPlayer player = screen.findViewById(R.id.amino_media_player);
        assertTrue(AppDriver.until(player::isPlaying));
        return player;
    }

    /** The screen's player, once it plays and the programme on air is known (OK shows the controls only then; before, it asks for the programme again). */
    private static LiveAminoPlayer onAir(LivePlayActivity screen) throws InterruptedException {
        LiveAminoPlayer player = screen.findViewById(R.id.amino_media_player);
        TextView programme = screen.findViewById(com.obmemex.librarywidget.R.id.tv_video_controls_title);
        assertTrue(AppDriver.until(() -> player.isPlaying() && programme.length() > 0));
        return player;
    }

    /** Plays a channel on live TV for a moment, which makes it the profile's last played, and leaves the screen. */
    private static void watchAndLeave(MyApp app, String channelId) throws InterruptedException {
        LivePlayActivity live = liveTv(app, channelId);
        playing(live);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        live.finish();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MyApp signedIn() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        assertTrue(AppDriver.until(() -> EntitledChannelListUtils.getLocalChannelListResponse() != null));
        return app;
    }

    /** The fast switch's tab names (its tab row's adapter; leanback 1.0.0's bridge adapter does not hand it out). */
    private static List<String> tabs(LivePlayActivity screen) {
        HorizontalGridView row = screen.findViewById(com.obmemex.librarywidget.R.id.tabHorizontalGridView);
        List<String> names = new ArrayList<>();
        if (row.getAdapter() == null) return names;
        try {
            Field adapter = ItemBridgeAdapter.class.getDeclaredField("mAdapter");
            adapter.setAccessible(true);
            for (Object tab : ((LoopArrayObjectAdapter) adapter.get(row.getAdapter())).getItems()) {
                names.add(((MovieList.Item) tab).getName());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    private static String osd(LivePlayActivity screen) {
        return ((TextView) screen.findViewById(com.obmemex.librarywidget.R.id.tv_osd_channel)).getText().toString();
    }

    private static void press(LivePlayActivity screen, int key) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFastSwitchListsTheGenresAndALongPressMakesAChannelAFavourite() throws Exception {
        MyApp app = signedIn();
        LivePlayActivity screen = liveTv(app, "101");
        assertTrue(AppDriver.until(() -> !tabs(screen).isEmpty()));
        // Genres with a channel the app may play, the adult genre left out.
        assertEquals(List.of("All", "My Channels", "News", "Sports", "Movies", "Kids", "Drama"), tabs(screen));
        onAir(screen);

        // OK shows the mini guide, down the fast switch; a long press on a channel there makes it a favourite.
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(screen.findViewById(com.obmemex.librarywidget.R.id.fast_switch_view).isShown());
        HorizontalGridView channels = screen.findViewById(com.obmemex.librarywidget.R.id.channelCellHorizontalGridView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        channels.getChildAt(0).performLongClick();
        assertTrue(AppDriver.until(() -> tabs(screen).contains("Favourites")));
        assertEquals(List.of("All", "My Channels", "Favourites", "News", "Sports", "Movies", "Kids", "Drama"), tabs(screen));
        screen.finish();

        // The stand-in keeps the favourite: live TV opened again lists it.
        LivePlayActivity again = liveTv(app, "101");
        assertTrue(AppDriver.until(() -> !tabs(again).isEmpty()));
        assertTrue(tabs(again).contains("Favourites"));
        assertEquals(List.of(), crashes);
    }

    /** A channel chosen in the fast switch closes it and plays in place of the one playing. */
    @Test
    public void aChannelChosenInTheFastSwitchPlaysInPlaceOfTheOnePlaying() throws Exception {
        LivePlayActivity screen = liveTv(signedIn(), "101");
        LiveAminoPlayer player = onAir(screen);
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        View fastSwitch = screen.findViewById(com.obmemex.librarywidget.R.id.fast_switch_view);
        assertTrue(fastSwitch.isShown());
        HorizontalGridView channels = screen.findViewById(com.obmemex.librarywidget.R.id.channelCellHorizontalGridView);
        View kids = AppDriver.await(() -> {
            for (int i = 0; i < channels.getChildCount(); i++) {
                Object item = ((ItemBridgeAdapter.ViewHolder) channels.getChildViewHolder(channels.getChildAt(i))).getItem();
                if ("104".equals(((MovieList.Item) item).getNodeId())) return channels.getChildAt(i);
            }
            return null;
        }, () -> "no card of channel 104 in the fast switch");
        kids.performClick();
        assertFalse(fastSwitch.isShown());
        assertTrue(AppDriver.until(() -> osd(screen).equals("104 Kids Corner") && player.isPlaying()));
        assertEquals(List.of(), crashes);
    }

    /** By remote: OK shows the programme on air with its buttons, the first of which has the focus; OK on it (coming up) opens the channel's coming-up guide. */
    @Test
    public void byRemoteOkShowsTheProgrammeAndOkOnComingUpOpensTheChannelsGuide() throws Exception {
        MyApp app = signedIn();
        AppDriver driver = liveTvByRemote(app, "101");
        LivePlayActivity screen = (LivePlayActivity) driver.current();
        try {
            onAir(screen);
            driver.press("OK");
            assertTrue(((TextView) screen.findViewById(com.obmemex.librarywidget.R.id.tv_video_controls_title)).isShown());
            View focused = screen.getWindow().getDecorView().findFocus();
            assertEquals(com.obmemex.librarywidget.R.id.coming_up, focused == null ? View.NO_ID : focused.getId());

            driver.press("OK");
            assertTrue(screen.findViewById(R.id.fg_coming_up).isShown());
            assertNotNull(screen.getSupportFragmentManager().findFragmentById(R.id.fg_coming_up));
        } finally {
            driver.leave();
        }
        assertEquals(List.of(), crashes);
    }

    /** By remote: digits type a channel number, shown side by side at the top right, and the channel typed plays. */
    @Test
    public void byRemoteDigitsTypeAChannelNumberWhichPlays() throws Exception {
        AppDriver driver = liveTvByRemote(signedIn(), "101");
        LivePlayActivity screen = (LivePlayActivity) driver.current();
        try {
            LiveAminoPlayer player = playing(screen);
            driver.press("1");
            driver.press("0");
            driver.press("4");
            TextView first = screen.findViewById(com.obmemex.librarywidget.R.id.text1);
            TextView last = screen.findViewById(com.obmemex.librarywidget.R.id.text3);
            assertEquals("14", first.getText().toString() + last.getText());
            assertTrue(last.getLeft() > first.getLeft() && last.getTop() == first.getTop());
            assertTrue(AppDriver.until(() -> osd(screen).equals("104 Kids Corner") && player.isPlaying()));
        } finally {
            driver.close();
        }
        assertEquals(List.of(), crashes);
    }

    /** By remote, with neither the mini guide nor the fast switch showing: UP plays the next of the viewer's channels, DOWN the one before. */
    @Test
    public void byRemoteUpAndDownChangeTheChannel() throws Exception {
        MyApp app = signedIn();
        AppDriver driver = liveTvByRemote(app, "101");
        LivePlayActivity screen = (LivePlayActivity) driver.current();
        try {
            LiveAminoPlayer player = playing(screen);
            driver.press("UP");
            assertTrue(AppDriver.until(() -> osd(screen).equals("104 Kids Corner") && player.isPlaying()));
            driver.press("DOWN");
            assertTrue(AppDriver.until(() -> osd(screen).equals("101 Now News") && player.isPlaying()));
        } finally {
            driver.close();
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void thePlayerHearsHdmiPlugEventsOnlyWhileLiveTvShows() throws Exception {
        MyApp app = signedIn();
        Intent plug = new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG);
        int before = shadowOf(app).getReceiversForIntent(plug).size();
        ActivityController<LivePlayActivity> live = liveTvShown(app, "101");
        assertEquals(before + 1, shadowOf(app).getReceiversForIntent(plug).size());
        live.pause();
        assertEquals(before, shadowOf(app).getReceiversForIntent(plug).size());
        assertEquals(List.of(), crashes);
    }

    /** OK pressed while the channel's checkout is still on its way: the channel then plays and OK shows its programme. */
    @Test
    public void okBeforeTheChannelsCheckoutReturnsThenShowsItsProgramme() throws Exception {
        MyApp app = signedIn();
        LivePlayActivity screen = liveTv(app, "101");
        LiveAminoPlayer player = screen.findViewById(R.id.amino_media_player);
        assertFalse(player.isPlaying());
        press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        TextView programme = screen.findViewById(com.obmemex.librarywidget.R.id.tv_video_controls_title);
        assertTrue(AppDriver.until(() -> player.isPlaying() && programme.length() > 0));
        assertEquals(List.of(), crashes);
    }

    @Test
    public void liveTvOpenedWithoutAChannelStartsOnTheOneTheProfileLastPlayed() throws Exception {
        MyApp app = signedIn();
        watchAndLeave(app, "104");

        LivePlayActivity screen = liveTv(app, null);
        assertTrue(AppDriver.until(() -> osd(screen).length() > 0));
        assertEquals("104 Kids Corner", osd(screen));
        assertEquals(List.of(), crashes);
    }

    /** The TV guide opened after live TV plays the channel the profile last watched in its preview player, and hands the channel on to playback analytics. */
    @Test
    public void theGuideOpenedAfterLiveTvPreviewsTheChannelLastWatchedUntilItIsLeft() throws Exception {
        MyApp app = signedIn();
        watchAndLeave(app, "104");
        NMAFMediaPlayerAnalytics.getSharedInstance().setNextPlayItem(null); // what an earlier test's player handed on

        EasyRouter.getsInstance().build("/module_tvguide/EPG").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<EPGActivity> shown = Robolectric.buildActivity(EPGActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        PureAminoPlayer preview = shown.get().findViewById(com.dratarel.androidtvprogramguide.R.id.programguide_video);
        assertTrue(AppDriver.until(() -> Integer.valueOf(3).equals(preview.getPlaybackStateLiveData().getValue()))); // 3: playing
        assertEquals("104", NMAFMediaPlayerAnalytics.getSharedInstance().getPlayItem().contentID);

        // the guide left, its preview is released (7) and plays no more, as the live player's does
        shown.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(7), preview.getPlaybackStateLiveData().getValue());
        assertEquals(List.of(), crashes);
    }

    @Test
    public void rewindOnAProgrammeOnAirStartsItOver() throws Exception {
        MyApp app = signedIn();
        LivePlayActivity screen = liveTv(app, "101");
        LiveAminoPlayer player = onAir(screen);

        press(screen, KeyEvent.KEYCODE_MEDIA_REWIND);
        assertTrue(AppDriver.until(() -> player.isStartOverMode() && player.isPlaying()));
        assertEquals(List.of(), crashes);
    }

    /** By remote: OK, LEFT to Restart and OK start the programme over from its start; RIGHT on the time bar seeks 10 s on in it. */
    @Test
    public void byRemoteRestartStartsTheProgrammeOverAndRightSeeksOnInIt() throws Exception {
        AppDriver driver = liveTvByRemote(signedIn(), "101");
        LivePlayActivity screen = (LivePlayActivity) driver.current();
        try {
            LiveAminoPlayer player = onAir(screen);
            driver.press("OK");
            driver.press("LEFT");
            driver.press("OK");
            assertTrue(AppDriver.until(() -> player.isStartOverMode() && player.isPlaying()));
            CustomDefaultTimeBar bar = screen.findViewById(com.obmemex.librarywidget.R.id.exo_progress);
            long before = bar.getPosition();
            assertTrue(String.valueOf(before), before < 10_000);

            driver.press("RIGHT");
            assertTrue(player.isStartOverMode());
            assertTrue(before + " -> " + bar.getPosition(), bar.getPosition() >= before + 10_000 && bar.getPosition() < before + 15_000);
        } finally {
            driver.close();
        }
        assertEquals(List.of(), crashes);
    }

    /**
     * By remote: a match on air (the stand-in's timeline for the programme on air on 101) started over with Restart; the
     * controls shown again (BACK, OK) fetch its timeline and then (BACK, OK) show the Timeline button above the time bar;
     * UP (Audio & subtitles hidden: the stream has no choice) focuses it, OK lists the events, DOWN OK seeks to the second
     * (2'): DOWN moves in the list rather than changing the channel.
     */
    @Test
    public void byRemoteTheTimelineOfAMatchStartedOverListsItsEventsAndOkSeeksToOne() throws Exception {
        AppDriver driver = liveTvByRemote(signedIn(), "101");
        LivePlayActivity screen = (LivePlayActivity) driver.current();
        try {
            LiveAminoPlayer player = onAir(screen);
            driver.press("OK");
            driver.press("LEFT");
            driver.press("OK");
            assertTrue(AppDriver.until(() -> player.isStartOverMode() && player.isPlaying()));
            driver.press("BACK");
            driver.press("OK");
            driver.settleUntil(() -> com.obmemex.librarywidget.utils.WatchListUtils.getInstance().getCurrTimeLineJson() != null);
            driver.press("BACK");
            driver.press("OK");
            View button = screen.findViewById(com.obmemex.librarywidget.R.id.time_line);
            assertEquals(View.VISIBLE, button.getVisibility());
            driver.press("UP");
            assertTrue(button.isFocused());
            driver.press("OK");
            androidx.leanback.widget.VerticalGridView events = AppDriver.timelineEvents(screen);
            assertEquals(2, events.getAdapter().getItemCount());
            driver.press("DOWN");
            driver.press("OK");
            CustomDefaultTimeBar bar = screen.findViewById(com.obmemex.librarywidget.R.id.exo_progress);
            assertTrue(AppDriver.until(() -> bar.getPosition() >= 120_000 && bar.getPosition() < 130_000));
        } finally {
            driver.close();
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void withTheMiniGuideSettingAChannelOpensOnItsProgrammeRatherThanTheOsd() throws Exception {
        MyApp app = signedIn();
        MmkvManager.Companion.saveBooleanToPrefs(SettingConstant.SETTING_KEY_MINI_GUIDE, true); // as the settings screen saves it
        LivePlayActivity screen = liveTv(app, "101");
        TextView programme = screen.findViewById(com.obmemex.librarywidget.R.id.tv_video_controls_title);
        assertTrue(AppDriver.until(() -> programme.isShown() && programme.length() > 0));
        assertEquals("", osd(screen));
        assertEquals(List.of(), crashes);
    }

    /** The channel's first frame shows the viewer's mark (their nowID number) in one of the watermark's four places. */
    @Test
    public void theChannelsFirstFrameShowsTheViewersWatermark() throws Exception {
        LivePlayActivity screen = liveTv(signedIn(), "101");
        playing(screen);
        String npid = NMAFnowID.getSharedInstance().getNpidString();
        assertFalse(npid.isEmpty());
        assertTrue(AppDriver.until(() -> !AppDriver.watermarks(screen).isEmpty()));
        assertEquals(List.of(npid), AppDriver.watermarks(screen));
        assertEquals(List.of(), crashes);
    }

    @Test
    public void aChannelNotInTheChannelListIsNotPlayedAndTheViewerIsToldSo() throws Exception {
        MyApp app = signedIn();
        LivePlayActivity screen = liveTv(app, "999");
        assertTrue(AppDriver.until(() -> screen.getSupportFragmentManager().findFragmentByTag("ChannelNotPlayableDialogFragment") != null));
        assertFalse(((LiveAminoPlayer) screen.findViewById(R.id.amino_media_player)).isPlaying());
        assertEquals(List.of(), crashes);
    }

    /** Both of the account's streams play on its other TVs: the channel's stream is refused at the concurrent limit and the viewer is told. */
    @Test
    public void aChannelOpenedWhileTheAccountsStreamsAreInUseElsewhereIsNotPlayed() throws Exception {
        StandInServer standIn = StandInServer.start();
        MyApp app = signedIn();
        standIn.endStreams("viewer@standin.test"); // an earlier test's stream on this TV
        List<String> elsewhere = List.of(standIn.playElsewhere("viewer@standin.test"), standIn.playElsewhere("viewer@standin.test"));
        try {
            LivePlayActivity screen = liveTv(app, "101");
            assertTrue(AppDriver.until(() -> screen.getSupportFragmentManager().findFragmentByTag("ChannelNotPlayableDialogFragment") != null));
            assertFalse(((LiveAminoPlayer) screen.findViewById(R.id.amino_media_player)).isPlaying());
        } finally {
            elsewhere.forEach(standIn::stopElsewhere);
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void aPlayingChannelKeepsItsStreamAliveAndStopsWhenAKeepAliveIsRefused() throws Exception {
        StandInServer standIn = StandInServer.start();
        standIn.setKeepAliveSeconds(1); // the checkout's keep-alive interval; a stream lapses after three without one
        MyApp app = signedIn();
        LivePlayActivity screen = liveTv(app, "101");
        LiveAminoPlayer player = playing(screen);

        // past the lapse, this TV's stream still holds one of the account's two
        AppDriver.until(() -> false, 4_000);
        assertNotNull(standIn.playElsewhere("viewer@standin.test"));
        assertNull(standIn.playElsewhere("viewer@standin.test"));

        // the account's streams are ended: the next keep-alive is refused, the channel stops and the viewer is told
        standIn.endStreams("viewer@standin.test");
        assertTrue(AppDriver.until(() -> screen.getSupportFragmentManager().findFragmentByTag("ChannelNotPlayableDialogFragment") != null, 5_000));
        assertFalse(player.isPlaying());
        assertEquals(List.of(), crashes);
        standIn.setKeepAliveSeconds(30); // back to the usual interval: a later test's checkout replaces this TV's stream, and a one-second player left by an earlier test would be refused (concurrentError) within it
    }

    /** Leaving live TV ends its stream at the control proxy: the account's other TV may then start the second of its two. */
    @Test
    public void leavingLiveTvGivesItsStreamBack() throws Exception {
        StandInServer standIn = StandInServer.start();
        MyApp app = signedIn();
        standIn.endStreams("viewer@standin.test"); // an earlier test's stream on this TV
        String[] elsewhere = {standIn.playElsewhere("viewer@standin.test"), null};
        try {
            ActivityController<LivePlayActivity> live = liveTvShown(app, "101");
            playing(live.get());
            assertNull(standIn.playElsewhere("viewer@standin.test"));

            live.pause().stop();
            assertTrue(AppDriver.until(() -> (elsewhere[1] = standIn.playElsewhere("viewer@standin.test")) != null));
        } finally {
            for (String token : elsewhere) if (token != null) standIn.stopElsewhere(token);
        }
        assertEquals(List.of(), crashes);
    }

    /** What a control proxy tells its player, in order. */
    private static final class Told implements NMAFBaseModule.ControlProxyCallback {
        final List<String> calls = new CopyOnWriteArrayList<>();
        public void concurrentTokenAcquired() { calls.add("acquired"); }
        public void concurrentError(String message) { calls.add("error " + message); }
        public void terminated() { calls.add("terminated"); }
    }

    /** The control proxy of the viewer's checkout of a channel, as a player makes one, once it holds the stream. */
    private static NMAFMediaPlayerControlProxyV2Shared acquired(String channelId, Told told) throws InterruptedException {
        NMAFBasicCheckout.NMAFCheckoutData[] checkout = {null};
        NMAFBasicCheckout.getSharedInstance().checkout(channelId, NMAFBasicCheckout.ItemType.Live, "", new NMAFBasicCheckout.CheckoutCallback() {
            public void onCheckoutComplete(NMAFBasicCheckout.NMAFCheckoutData data) { checkout[0] = data; }
            public void onCheckoutFailed(Throwable error) { throw new AssertionError(error); }
        });
        assertTrue(AppDriver.until(() -> checkout[0] != null));
        NMAFMediaPlayerControlProxyV2Shared proxy = new NMAFMediaPlayerControlProxyV2Shared(checkout[0], told);
        proxy.acquire();
        assertTrue(AppDriver.until(() -> told.calls.contains("acquired")));
        return proxy;
    }

    /** A download pausing and resuming while a keep-alive is on its way: the stream is still kept alive past the lapse. */
    @Test
    public void aStreamIsKeptAliveWhenADownloadPausesAndResumesDuringAKeepAlive() throws Exception {
        StandInServer standIn = StandInServer.start();
        standIn.setKeepAliveSeconds(1); // a stream lapses after three intervals without a keep-alive
        String elsewhere = null;
        try {
            signedIn();
            Told told = new Told();
            NMAFMediaPlayerControlProxyV2Shared proxy = acquired("101", told);
            proxy.resumeForPlaying(); // a keep-alive goes out now; its answer is handed over only once the looper runs
            proxy.pauseForDownload();
            proxy.resumeForDownload();
            AppDriver.until(() -> false, 4_000);
            assertNotNull(elsewhere = standIn.playElsewhere("viewer@standin.test"));
            assertNull(standIn.playElsewhere("viewer@standin.test"));
            assertEquals(List.of("acquired"), told.calls);
            proxy.terminate();
        } finally {
            if (elsewhere != null) standIn.stopElsewhere(elsewhere);
            standIn.setKeepAliveSeconds(30);
        }
        assertEquals(List.of(), crashes);
    }

    /** Ending a stream while the backend cannot be reached still tells the player the proxy has terminated. */
    @Test
    public void aTerminateThatCannotReachTheBackendStillEnds() throws Exception {
        signedIn();
        Told told = new Told();
        NMAFMediaPlayerControlProxyV2Shared proxy = acquired("101", told);
        StandInServer.stop(); // the termToken request fails with no answer
        try {
            proxy.terminate();
            assertTrue(AppDriver.until(() -> told.calls.contains("terminated")));
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void anAdultChannelAsksForThePinThenForAdultZoneRegistrationBeforeItPlays() throws Exception {
        StandInServer standIn = StandInServer.start();
        standIn.setPaid("viewer@standin.test", true); // the adult channel is in the paid pack
        try {
            MyApp app = signedIn();
            for (int i = 0; i < 10; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); } // the syncs rebuild the lock list
            ChannelLockModel lock = new ChannelLockModel();
            lock.channelId = 906;
            lock.isLocked = true;
            SettingUtils.getInstance().saveMemoryLockedChannelList(List.of(lock)); // as the settings' channel-lock screen saves it
            LivePlayActivity screen = liveTv(app, "906");
            assertTrue(AppDriver.until(() -> SettingDialogView.getInstance().checkParentalLockIsShowing()));
            Dialog pin = ShadowDialog.getLatestDialog();
            ((EditText) pin.findViewById(com.obmemex.librarywidget.R.id.et_password)).setText("1234"); // the account's parental PIN
            pin.findViewById(com.obmemex.librarywidget.R.id.sabv_confirm).performClick();

            // The viewer has not registered for the adult zone: the registration screen comes before the channel.
            Intent[] next = new Intent[1];
            assertTrue(AppDriver.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
            assertEquals(AdultZoneRegistrationActivity.class.getName(), next[0].getComponent().getClassName());
            assertFalse(((LiveAminoPlayer) screen.findViewById(R.id.amino_media_player)).isPlaying());
        } finally {
            standIn.setPaid("viewer@standin.test", false); // the other tests' viewer is unpaid
        }
        assertEquals(List.of(), crashes);
    }
}
