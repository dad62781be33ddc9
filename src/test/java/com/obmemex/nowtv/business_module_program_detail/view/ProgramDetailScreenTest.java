package com.obmemex.nowtv.business_module_program_detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.test.core.app.ApplicationProvider;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_video_player.view.AminoMediaPlayActivity;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.amino.VodAminoPlayer;
import com.obmemex.librarywidget.components.ActionButtonItemView;
import com.obmemex.librarywidget.components.SettingDialogView;
import com.obmemex.librarywidget.components.dialog.HowToRentDialogFragment;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.FullViewActionType;
import com.obmemex.librarywidget.model.PlayerEpisodeInfo;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.view.ProgramDetailEpisodesDescriptionCardView;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.business_module_program_detail.R;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

/** Programme detail of a free title, opened as the VOD list opens it: it shows the title from the backend, and play starts the VOD player with it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ProgramDetailScreenTest {

    private static List<String> crashes;

    /** The players a test opens: each is closed after it, or a late answer to it stops it in a later test's application. */
    private static final List<ActivityController<AminoMediaPlayActivity>> players = new ArrayList<>();

    @BeforeClass
    public static void backend() throws Exception {
        crashes = AppDriver.recordCrashes();
    }

    @After
    public void closeThePlayers() {
        players.forEach(player -> player.pause().stop().destroy());
        players.clear();
    }

    /** Opens the player that the given intent starts, and keeps it to close after the test. */
    private static AminoMediaPlayActivity openPlayer(Intent play) {
        ActivityController<AminoMediaPlayActivity> player = Robolectric.buildActivity(AminoMediaPlayActivity.class, play);
        players.add(player);
        return player.setup().get();
    }

    /** Starts the stand-in for a viewer who has not signed in. */
    private static MyApp standIn() throws Exception {
        MyApp app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        StandInServer.start();
        return app;
    }

    /** Starts the stand-in and signs its viewer in through the NMAF client, as the sign-in screen does. */
    private static MyApp signInTheViewer() throws Exception {
        MyApp app = standIn();
        AppDriver.until(() -> NMAFnowID.getSharedInstance() != null);
        AtomicBoolean signedIn = new AtomicBoolean();
        NMAFnowID.getSharedInstance().login("viewer@standin.test", "viewer-pass", error -> signedIn.set(error == null));
        AppDriver.until(signedIn::get);
        return app;
    }

    /** Opens a title's detail (of a series when the type says so) as the VOD list does, and waits until its buttons are shown. */
    private static ProgramDetailActivity openDetail(String productId, String type) throws Exception {
        return detailShown(productId, type).get();
    }

    /** The player opened by the remote plays the given title; then the driver's screens are closed, so that no player plays on. */
    private static void assertThePlayerPlaysAndClose(AppDriver driver, String productId) throws Exception {
        AminoPlayerDetail video = driver.awaitScreen("AminoMediaPlayActivity", 10).getIntent().getParcelableExtra("video_data");
        assertEquals(productId, video.getProductId());
        driver.close();
    }

    /** The list item a title's detail is opened with (of a series when the type says so). */
    private static MovieList.Item detailItem(String productId, String type) {
        MovieList.Item item = new MovieList.Item();
        item.setNodeId(productId);
        item.setType(type);
        MovieList.ItemInfo info = new MovieList.ItemInfo();
        info.setId(productId);
        item.setItemInfo(info);
        return item;
    }

    private static ActivityController<ProgramDetailActivity> detailShown(String productId, String type) throws Exception {
        MyApp app = ApplicationProvider.getApplicationContext();
        MovieList.Item item = detailItem(productId, type);
        HashMap<String, Object> log = new HashMap<>();
        log.put("ref", "VOD_00");
        log.put("rcu", "KEY_SELECT");
        EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
                .withParcelable("program_detail_item_key", item).withSerializable("log_events", log).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<ProgramDetailActivity> detail = Robolectric.buildActivity(ProgramDetailActivity.class, started).setup();
        AppDriver.until(() -> detail.get().findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view) != null);
        return detail;
    }

    /** Presses the detail's main button once the title is shown, and returns the activity it starts. */
    private static Intent play(ProgramDetailActivity detail) throws InterruptedException {
        MyApp app = ApplicationProvider.getApplicationContext();
        AppDriver.until(() -> ((TextView) detail.findViewById(com.obmemex.librarywidget.R.id.tv_program_detail_title)).length() > 0);
        detail.findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view).performClick();
        AppDriver.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aFreeTitleShowsItsNameAndPlayStartsTheVodPlayer() throws Exception {
        standIn();
        CommonConstant.setFSA("standin-fsa");
        CommonConstant.setMupType("ADULT");
        ProgramDetailActivity detail = openDetail("P00003", null);
        TextView title = detail.findViewById(com.obmemex.librarywidget.R.id.tv_program_detail_title);
        assertEquals("Harbour Lights", title.getText().toString());
        assertEquals("45mins", ((TextView) detail.findViewById(com.obmemex.librarywidget.R.id.tv_program_detail_duration)).getText().toString());
        Rect titleAt = new Rect(), buttonsAt = new Rect();
        title.getGlobalVisibleRect(titleAt);
        detail.getFullCardView().mHorizontalGridView.getGlobalVisibleRect(buttonsAt);
        assertFalse(titleAt + " overlaps the buttons at " + buttonsAt, Rect.intersects(titleAt, buttonsAt));

        Intent player = play(detail);
        assertEquals(AminoMediaPlayActivity.class.getName(), player.getComponent().getClassName());
        AminoPlayerDetail video = player.getParcelableExtra("video_data");
        assertEquals("P00003", video.getProductId());
        assertEquals("Harbour Lights", video.getTitle());
        assertEquals(List.of(), crashes);
    }

    /** With all On Demand content locked (as the settings' lock pane saves it), play asks for the parental PIN before the player starts. */
    @Test
    public void withOnDemandLockedPlayAsksForTheParentalPinFirst() throws Exception {
        MyApp app = signInTheViewer();
        MmkvManager.Companion.saveBooleanToPrefs("setting_key_lock_all_on_demand_content", true);
        try {
            ProgramDetailActivity detail = openDetail("P00003", null);
            AppDriver.until(() -> ((TextView) detail.findViewById(com.obmemex.librarywidget.R.id.tv_program_detail_title)).length() > 0);
            detail.findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view).performClick();
            assertTrue(AppDriver.until(() -> SettingDialogView.getInstance().checkParentalLockIsShowing()));
            assertEquals(null, shadowOf(app).peekNextStartedActivity());

            Dialog pin = ShadowDialog.getLatestDialog();
            ((EditText) pin.findViewById(com.obmemex.librarywidget.R.id.et_password)).setText("1234"); // the account's parental PIN
            pin.findViewById(com.obmemex.librarywidget.R.id.sabv_confirm).performClick();
            assertTrue(AppDriver.until(() -> shadowOf(app).peekNextStartedActivity() != null));
            Intent player = shadowOf(app).getNextStartedActivity();
            assertEquals(AminoMediaPlayActivity.class.getName(), player.getComponent().getClassName());
            assertEquals("1234", ((AminoPlayerDetail) player.getParcelableExtra("video_data")).getPin());
        } finally {
            MmkvManager.Companion.saveBooleanToPrefs("setting_key_lock_all_on_demand_content", false);
        }
        assertEquals(List.of(), crashes);
    }

    /**
     * A title for rent, for a signed-in viewer whose account pays over the top (the billing stand-in allows no carrier
     * billing): its one button tells how to rent, and pressing it opens the how-to-rent dialog.
     */
    @Test
    public void aTitleForRentTellsAnOverTheTopViewerHowToRentIt() throws Exception {
        signInTheViewer();
        ProgramDetailActivity detail = openDetail("P00004", null);
        AppDriver.until(() -> ((TextView) detail.findViewById(com.obmemex.librarywidget.R.id.tv_program_detail_title)).length() > 0);
        assertEquals("Mountain Road", ((TextView) detail.findViewById(com.obmemex.librarywidget.R.id.tv_program_detail_title)).getText().toString());
        ActionButtonItemView rent = detail.findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view);
        assertEquals(detail.getString(com.obmemex.librarywidget.R.string.btn_how_to_rent), rent.getText().toString());

        rent.performClick();
        FragmentManager dialogs = detail.getSupportFragmentManager().findFragmentById(R.id.program_detail_fragment).getChildFragmentManager();
        AppDriver.until(() -> dialogs.findFragmentByTag("HowToRentDialogFragment") != null);
        HowToRentDialogFragment howTo = (HowToRentDialogFragment) dialogs.findFragmentByTag("HowToRentDialogFragment");
        // its add-to-watchlist button puts the title on the profile's watchlist and closes the dialog
        howTo.requireView().findViewById(com.obmemex.librarywidget.R.id.add_to_watchlist_btn).performClick();
        assertTrue(AppDriver.until(() -> WatchListUtils.getInstance().getCurrentUserWatchList().containsKey("P00004")));
        AppDriver.until(() -> !howTo.isAdded());
        assertFalse(howTo.isAdded());
        assertEquals(List.of(), crashes);
    }

    /**
     * A series of one free and two subscription episodes, for a viewer without the subscription: its detail offers the
     * free episode, and playing it hands the player that episode with only the free episodes to follow it.
     */
    @Test
    public void aSeriesPlaysItsFreeEpisodeWithOnlyFreeEpisodesToFollow() throws Exception {
        standIn();
        ProgramDetailActivity detail = openDetail("S100", "series");
        AminoPlayerDetail video = play(detail).getParcelableExtra("video_data");
        assertEquals("E10001", video.getProductId());
        assertEquals(List.of("E10001"), video.getEpisodeList().stream().map(PlayerEpisodeInfo::getEpisodeId).collect(Collectors.toList()));
        assertEquals(List.of(), crashes);
    }

    /** A free series played from its detail: when its first episode ends, the player goes on to the next one. */
    @Test
    public void anEpisodePlayedToItsEndGoesOnToTheNext() throws Exception {
        signInTheViewer();
        ProgramDetailActivity detail = openDetail("S200", "series");
        AminoMediaPlayActivity screen = openPlayer(play(detail));
        VodAminoPlayer player = screen.findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
        AppDriver.until(() -> player.getTimeLineLink() != null && player.getTimeLineLink().contains("/E20001/") && Integer.valueOf(3).equals(player.getPlaybackStateLiveData().getValue()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(46));
        AppDriver.until(() -> player.getTimeLineLink().contains("/E20002/") && Integer.valueOf(3).equals(player.getPlaybackStateLiveData().getValue()));
        assertTrue(player.getTimeLineLink(), player.getTimeLineLink().contains("/stream/vod/E20002/index.m3u8?"));
        assertFalse(screen.isFinishing());
        assertEquals(List.of(), crashes);
    }

    /** A free season played from its detail: its first episode offers the next-episode button, which plays the next one; the last season's last episode offers none. */
    @Test
    public void theNextEpisodeButtonPlaysTheNextEpisode() throws Exception {
        signInTheViewer();
        AminoMediaPlayActivity screen = openPlayer(play(openDetail("S101", "series")));
        VodAminoPlayer player = screen.findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
        View next = screen.findViewById(com.obmemex.librarywidget.R.id.next);
        assertTrue(AppDriver.until(() -> playing(player, "E10101") && next.getVisibility() == View.VISIBLE));

        next.performClick();
        assertTrue(AppDriver.until(() -> playing(player, "E10102")));
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(List.of(), crashes);
    }

    /** At a season's last episode the button offers the next season, whose episodes the player asks the backend for, and plays its first episode. */
    @Test
    public void atASeasonsLastEpisodeTheButtonPlaysTheNextSeason() throws Exception {
        signInTheViewer();
        StandInServer.start().setPaid("viewer@standin.test", true); // the season's later episodes are on subscription
        try {
            AminoMediaPlayActivity screen = openPlayer(play(openDetail("S100", "series")));
            VodAminoPlayer player = screen.findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
            View next = screen.findViewById(com.obmemex.librarywidget.R.id.next);
            TextView label = next.findViewById(com.obmemex.librarywidget.R.id.textView);
            for (String episode : List.of("E10001", "E10002")) {
                assertTrue(AppDriver.until(() -> playing(player, episode) && next.getVisibility() == View.VISIBLE));
                next.performClick();
            }
            assertTrue(AppDriver.until(() -> playing(player, "E10003") && next.getVisibility() == View.VISIBLE && label.getText().toString().equals(screen.getString(com.obmemex.librarywidget.R.string.player_btn_text_next_season))));

            next.performClick();
            assertTrue(AppDriver.until(() -> playing(player, "E10101")));
        } finally {
            StandInServer.start().setPaid("viewer@standin.test", false);
        }
        assertEquals(List.of(), crashes);
    }

    private static boolean playing(VodAminoPlayer player, String episode) {
        return player.getTimeLineLink().contains("/stream/vod/" + episode + "/") && Integer.valueOf(3).equals(player.getPlaybackStateLiveData().getValue());
    }

    /** A title the viewer has rented: its detail tells until when the rental may be watched, and no longer offers to rent it. */
    @Test
    public void aRentedTitleShowsWhenItsRentalEnds() throws Exception {
        signInTheViewer();
        long end = StandInServer.start().rent("viewer@standin.test", "P00002");
        ProgramDetailActivity detail = openDetail("P00002", null);
        AppDriver.until(() -> detail.findViewById(com.obmemex.librarywidget.R.id.ab_program_detail_expiry_date).isShown());

        TextView expiry = detail.findViewById(com.obmemex.librarywidget.R.id.ab_program_detail_expiry_date);
        assertEquals(" " + PCCWDateUtils.Companion.getExpireTimeProgramDetail(String.valueOf(end)), expiry.getText().toString());
        assertFalse(detail.getString(com.obmemex.librarywidget.R.string.btn_how_to_rent).equals(
                ((ActionButtonItemView) detail.findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view)).getText().toString()));
        assertEquals(List.of(), crashes);
    }

    /** The viewer plays a title from its detail and leaves it part-way: back on the detail, its button offers to resume. */
    @Test
    public void aTitleLeftPartWayOffersToResumeItBackOnItsDetail() throws Exception {
        signInTheViewer();
        ActivityController<ProgramDetailActivity> detail = detailShown("P00006", null);
        String resume = detail.get().getString(R.string.program_resume);
        ActivityController<AminoMediaPlayActivity> player = Robolectric.buildActivity(AminoMediaPlayActivity.class, play(detail.get()));
        assertFalse(resume.equals(((ActionButtonItemView) detail.get().findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view)).getText().toString()));
        detail.pause().stop();
        VodAminoPlayer playing = player.setup().get().findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
        AppDriver.until(() -> Integer.valueOf(3).equals(playing.getPlaybackStateLiveData().getValue()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        player.pause().stop().destroy();

        detail.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(AppDriver.until(() -> resume.equals(((ActionButtonItemView) detail.get().findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view)).getText().toString())));
        assertEquals(List.of(), crashes);
    }

    /** Presses the detail's play button, lets the VOD player it starts check the title out and close, and hands its result back to the detail. */
    private static void playAndComeBack(MyApp app, ProgramDetailActivity detail) throws Exception {
        playAndComeBack(app, detail, () -> { });
    }

    /** As playAndComeBack, with something happening on the backend once the detail has started the player and before it opens. */
    private static void playAndComeBack(MyApp app, ProgramDetailActivity detail, Runnable whileThePlayerOpens) throws Exception {
        detail.findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view).performClick();
        AppDriver.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent play = shadowOf(app).getNextStartedActivity();
        whileThePlayerOpens.run();
        AminoMediaPlayActivity player = openPlayer(play);
        assertTrue(AppDriver.until(player::isFinishing));
        // The detail asks for the title again only 300 ms after its last answer (its presenter's callEnable): a player that is
        // refused at once must not come back sooner than a viewer's would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(detail).receiveResult(play, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
    }

    /**
     * The account's other TVs take every stream of the account as the player opens: play comes back, and the detail says the
     * title cannot be played now. (The class's earlier plays leave this TV's stream running, which would count: they are ended first.)
     */
    @Test
    public void playWhileTheAccountsStreamsAreInUseElsewhereSaysItCannotBePlayedNow() throws Exception {
        MyApp app = signInTheViewer();
        StandInServer standIn = StandInServer.start();
        standIn.endStreams("viewer@standin.test");
        ProgramDetailActivity detail = openDetail("P00003", null);
        AppDriver.until(() -> ((TextView) detail.findViewById(com.obmemex.librarywidget.R.id.tv_program_detail_title)).length() > 0);

        List<String> elsewhere = new ArrayList<>();
        try {
            playAndComeBack(app, detail, () -> {
                elsewhere.add(standIn.playElsewhere("viewer@standin.test"));
                elsewhere.add(standIn.playElsewhere("viewer@standin.test"));
            });
            assertFalse(elsewhere.contains(null));
            assertTrue(AppDriver.until(() -> detail.getSupportFragmentManager().findFragmentByTag("ChannelNotPlayableDialogFragment") != null));
        } finally {
            elsewhere.forEach(standIn::stopElsewhere);
        }
        assertEquals(List.of(), crashes);
    }

    /** The viewer removes this TV from the account's devices as its player opens: play comes back, and the detail brings the device-control dialog. */
    @Test
    public void playOnATvRemovedFromTheAccountsDevicesBringsTheDeviceControlDialog() throws Exception {
        MyApp app = signInTheViewer();
        StandInServer standIn = StandInServer.start();
        ProgramDetailActivity detail = openDetail("P00003", null);
        AppDriver.until(() -> ((TextView) detail.findViewById(com.obmemex.librarywidget.R.id.tv_program_detail_title)).length() > 0);

        playAndComeBack(app, detail, () -> standIn.removeDevice("viewer@standin.test", NMAFUUID.getDeviceUUID()));
        assertTrue(AppDriver.until(() -> detail.getSupportFragmentManager().findFragmentByTag("RegisteredExceededDialog") != null));
        assertEquals(List.of(), crashes);
    }

    /**
     * The rental's viewing period runs out while its detail shows: play comes back refused (its permit has expired), and the
     * detail, read again, tells the viewer to watch on the machine that holds the rental.
     */
    @Test
    public void playAfterTheRentalHasEndedTellsWhereTheRentalIsHeld() throws Exception {
        MyApp app = signInTheViewer();
        StandInServer standIn = StandInServer.start();
        standIn.rent("viewer@standin.test", "P00002");
        ProgramDetailActivity detail = openDetail("P00002", null);
        AppDriver.until(() -> detail.findViewById(com.obmemex.librarywidget.R.id.ab_program_detail_expiry_date).isShown());
        standIn.endRental("viewer@standin.test", "P00002");

        playAndComeBack(app, detail);
        String watchOn = detail.getString(com.obmemex.librarynetwork.R.string.error_machine_name, "TVApp");
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && watchOn.equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(com.obmemex.librarywidget.R.id.widget_dialog_content)).getText().toString())));
        assertEquals(List.of(), crashes);
    }

    /** A series with a second season: its detail lists the other season, and choosing it opens that season's detail. */
    @Test
    public void aSeriesListsItsOtherSeasonAndChoosingItOpensThatSeason() throws Exception {
        MyApp app = standIn();
        ProgramDetailActivity detail = openDetail("S100", "series");
        RowsSupportFragment rows = (RowsSupportFragment) detail.getSupportFragmentManager().findFragmentById(R.id.program_detail_fragment);
        int[] at = new int[2];
        assertTrue(AppDriver.until(() -> find(rows, card -> "S101".equals(card.getNodeId()), at)));
        assertEquals("City Doctors Season 2", ((MovieList.Item) ((ListRow) rows.getAdapter().get(at[0])).getAdapter().get(at[1])).getName());

        Intent next = click(app, rows, at);
        assertEquals(ProgramDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S101", ((MovieList.Item) next.getParcelableExtra("program_detail_item_key")).getItemInfo().getId());
        assertEquals(List.of(), crashes);
    }

    /** A series' episode card opens the episode's own detail, which shows the series, the episode's number and name. */
    @Test
    public void anEpisodesCardOpensItsEpisodeDetail() throws Exception {
        MyApp app = standIn();
        ProgramDetailActivity detail = openDetail("S100", "series");
        RowsSupportFragment rows = (RowsSupportFragment) detail.getSupportFragmentManager().findFragmentById(R.id.program_detail_fragment);
        int[] at = new int[2];
        assertTrue(AppDriver.until(() -> find(rows, card -> card.getRailType() == RailType.episodes_description, at)));
        EpisodicDetailActivity episode = Robolectric.buildActivity(EpisodicDetailActivity.class, click(app, rows, at)).setup().get();
        assertEquals("City Doctors", ((TextView) episode.findViewById(R.id.episodic_detail_title)).getText().toString());
        assertEquals("E1: Episode 1", ((TextView) episode.findViewById(R.id.episodic_detail_sub_title)).getText().toString());
        assertEquals(List.of(), crashes);
    }

    /** Clicks the card at the row and place, and returns the activity it starts. */
    private static Intent click(MyApp app, RowsSupportFragment rows, int[] at) throws InterruptedException {
        rows.setSelectedPosition(at[0], false);
        AppDriver.until(() -> rows.getRowViewHolder(at[0]) != null);
        HorizontalGridView cards = ((ListRowPresenter.ViewHolder) rows.getRowViewHolder(at[0])).getGridView();
        AppDriver.until(() -> cards.getChildAt(at[1]) != null);
        cards.getChildAt(at[1]).performClick();
        AppDriver.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Finds the row and place of the first card the test picks; false while none is shown. */
    private static boolean find(RowsSupportFragment rows, java.util.function.Predicate<MovieList.Item> pick, int[] at) {
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().size(); i++) {
            if (!(rows.getAdapter().get(i) instanceof ListRow)) continue;
            ObjectAdapter cards = ((ListRow) rows.getAdapter().get(i)).getAdapter();
            for (int j = 0; j < cards.size(); j++) {
                if (cards.get(j) instanceof MovieList.Item && pick.test((MovieList.Item) cards.get(j))) {
                    at[0] = i;
                    at[1] = j;
                    return true;
                }
            }
        }
        return false;
    }

    /** A movie's detail lists the backend's other titles of its category to watch next, and leaves the title itself out. */
    @Test
    public void aMovieShowsMoreLikeIt() throws Exception {
        standIn();
        ProgramDetailActivity detail = openDetail("P00003", null);
        RowsSupportFragment rows = (RowsSupportFragment) detail.getSupportFragmentManager().findFragmentById(R.id.program_detail_fragment);
        AppDriver.until(() -> !titlesIn(rows).isEmpty());
        List<String> titles = titlesIn(rows);
        assertTrue(titles.toString(), titles.containsAll(List.of("Space Voyage", "The Quiet Detective", "Mountain Road")));
        assertFalse(titles.toString(), titles.contains("Harbour Lights"));
        assertEquals(List.of(), crashes);
    }

    /** The titles on the cards of the detail's rail that shows "Space Voyage" (none while it is not there). */
    private static List<String> titlesIn(RowsSupportFragment rows) {
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().size(); i++) {
            if (!(rows.getAdapter().get(i) instanceof ListRow)) continue;
            ObjectAdapter cards = ((ListRow) rows.getAdapter().get(i)).getAdapter();
            List<String> out = new java.util.ArrayList<>();
            for (int j = 0; j < cards.size(); j++) if (cards.get(j) instanceof MovieList.Item) out.add(((MovieList.Item) cards.get(j)).getName());
            if (out.contains("Space Voyage")) return out;
        }
        return List.of();
    }

    /** A subscription title for a signed-in over-the-top viewer without the subscription: its button offers to subscribe, and pressing it explains how. */
    @Test
    public void aSubscriptionTitleOffersAnUnpaidViewerToSubscribe() throws Exception {
        MyApp app = signInTheViewer();
        ProgramDetailActivity detail = openDetail("P00001", null);
        AppDriver.until(() -> ((TextView) detail.findViewById(com.obmemex.librarywidget.R.id.tv_program_detail_title)).length() > 0);
        detail.findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view).performClick();
        FragmentManager dialogs = detail.getSupportFragmentManager().findFragmentById(R.id.program_detail_fragment).getChildFragmentManager();
        AppDriver.until(() -> dialogs.findFragmentByTag("LearnMoreSubscriptionFragment") != null);
        assertTrue(((ActionButtonItemView) detail.findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view)).getText().toString(),
                dialogs.findFragmentByTag("LearnMoreSubscriptionFragment") != null);
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        assertEquals(List.of(), crashes);
    }

    /** Once carrier billing lets the over-the-top viewer pay (the billing stand-in allows it only when a test does), a title for rent offers to rent it and opens the rental. */
    @Test
    public void aTitleForRentOpensTheRentalOnceCarrierBillingIsAllowed() throws Exception {
        MyApp app = signInTheViewer();
        StandInServer.start().setCarrierBilling("viewer@standin.test", true);
        try {
            ProgramDetailActivity detail = openDetail("P00004", null);
            AppDriver.until(() -> ((TextView) detail.findViewById(com.obmemex.librarywidget.R.id.tv_program_detail_title)).length() > 0);
            ActionButtonItemView rent = detail.findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view);
            assertFalse(rent.getText().toString().equals(detail.getString(com.obmemex.librarywidget.R.string.btn_how_to_rent)));

            rent.performClick();
            AppDriver.until(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(com.obmemex.business_module_rental_flow.view.RentalActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            StandInServer.start().setCarrierBilling("viewer@standin.test", false);
        }
        assertEquals(List.of(), crashes);
    }

    /** The viewer likes a title on its detail; the like is kept by the backend, so the title's detail opened again shows it. */
    @Test
    public void aLikedTitleShowsItsLikeWhenItsDetailOpensAgain() throws Exception {
        signInTheViewer();
        ProgramDetailActivity detail = openDetail("P00003", null);
        AppDriver.until(() -> ((TextView) detail.findViewById(com.obmemex.librarywidget.R.id.tv_program_detail_title)).length() > 0);
        assertEquals(0, detail.getItem().getRating());
        assertTrue(AppDriver.until(() -> button(detail, FullViewActionType.rate) != null));
        View rate = button(detail, FullViewActionType.rate);
        rate.findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view).requestFocus();
        View like = rate.findViewById(com.obmemex.librarywidget.R.id.iv_like);
        assertTrue(like.isShown());
        like.performClick();
        assertTrue(AppDriver.until(() -> detail.getItem().getRating() == 1));

        ProgramDetailActivity again = openDetail("P00003", null);
        String liked = again.getString(com.obmemex.librarywidget.R.string.desc_liked);
        assertTrue(AppDriver.until(() -> again.getItem().getRating() == 1 && button(again, FullViewActionType.rate) != null
                && liked.equals(((TextView) button(again, FullViewActionType.rate).findViewById(com.obmemex.librarywidget.R.id.textView)).getText().toString())));
        assertEquals(List.of(), crashes);
    }

    /** The detail's watchlist button puts the title on the profile's watchlist and then says so; pressed again, it takes the title off. */
    @Test
    public void theWatchlistButtonPutsTheTitleOnTheWatchlistAndTakesItOff() throws Exception {
        signInTheViewer();
        ProgramDetailActivity detail = openDetail("P00003", null);
        assertTrue(AppDriver.until(() -> button(detail, FullViewActionType.add_watchlist) != null));
        String add = detail.getString(com.obmemex.librarywidget.R.string.desc_watchlist), on = detail.getString(com.obmemex.librarywidget.R.string.tv_language_on_watchlist_secondary);
        java.util.function.Supplier<String> label = () -> ((TextView) button(detail, FullViewActionType.add_watchlist).findViewById(com.obmemex.librarywidget.R.id.textView)).getText().toString();
        assertEquals(add, label.get());

        button(detail, FullViewActionType.add_watchlist).findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view).performClick();
        assertTrue(AppDriver.until(() -> WatchListUtils.getInstance().getCurrentUserWatchList().containsKey("P00003") && on.equals(label.get())));
        button(detail, FullViewActionType.add_watchlist).findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view).performClick();
        assertTrue(AppDriver.until(() -> !WatchListUtils.getInstance().getCurrentUserWatchList().containsKey("P00003") && add.equals(label.get())));
        assertEquals(List.of(), crashes);
    }

    /** A title with a trailer shows its trailer button on its detail, and pressing it plays the trailer, a free title of its own. */
    @Test
    public void aTitleWithATrailerPlaysItFromItsTrailerButton() throws Exception {
        MyApp app = signInTheViewer();
        ProgramDetailActivity detail = openDetail("P00003", null);
        assertTrue(AppDriver.until(() -> button(detail, FullViewActionType.watch_trailer) != null));

        button(detail, FullViewActionType.watch_trailer).findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view).performClick();
        AppDriver.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(AminoMediaPlayActivity.class.getName(), player.getComponent().getClassName());
        AminoPlayerDetail video = player.getParcelableExtra("video_data");
        assertEquals("T00003", video.getProductId());
        assertTrue(video.isTrailer());
        assertEquals(List.of(), crashes);
    }

    /** By remote: the detail opens on its watch button; RIGHT reaches the trailer button and OK plays the trailer. */
    @Test
    public void byRemoteRightReachesTheTrailerButtonAndOkPlaysTheTrailer() throws Exception {
        MovieList.Item item = detailItem("P00003", null);
        AppDriver driver = new AppDriver();
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail").withParcelable("program_detail_item_key", item));
        driver.settleUntil(() -> driver.current().getWindow().getDecorView().findFocus() instanceof ActionButtonItemView);

        driver.press("RIGHT");
        driver.press("OK");
        assertThePlayerPlaysAndClose(driver, "T00003");
        assertEquals(List.of(), crashes);
    }

    /**
     * By remote, a series: DOWN past the episodes' pictures reaches their description cards, OK opens the episode's detail,
     * BACK comes back to the series, UP twice reaches its watch button and OK plays the free first episode.
     */
    @Test
    public void byRemoteDownReachesAnEpisodeOkOpensItAndTheWatchButtonPlaysIt() throws Exception {
        MovieList.Item item = detailItem("S100", "series");
        AppDriver driver = new AppDriver();
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail").withParcelable("program_detail_item_key", item));
        driver.settleUntil(() -> driver.current().getWindow().getDecorView().findFocus() instanceof ActionButtonItemView);

        driver.press("DOWN");
        driver.press("DOWN");
        assertTrue(driver.current().getWindow().getDecorView().findFocus() instanceof ProgramDetailEpisodesDescriptionCardView);
        driver.press("OK");
        Activity episode = driver.awaitScreen("EpisodicDetailActivity", 5);
        assertEquals("E1: Episode 1", ((TextView) episode.findViewById(R.id.episodic_detail_sub_title)).getText().toString());

        driver.press("BACK");
        driver.awaitScreen("ProgramDetailActivity", 5);
        driver.press("UP");
        driver.press("UP");
        driver.press("OK");
        assertThePlayerPlaysAndClose(driver, "E10001");
        assertEquals(List.of(), crashes);
    }

    /** The shown button of the detail's button row that does the action; null while there is none. */
    private static View button(ProgramDetailActivity detail, FullViewActionType action) {
        HorizontalGridView buttons = detail.getFullCardView() == null ? null : detail.getFullCardView().mHorizontalGridView;
        for (int i = 0; buttons != null && i < buttons.getChildCount(); i++) {
            View child = buttons.getChildAt(i);
            MovieList.WatchBtnEntity entity = (MovieList.WatchBtnEntity) ((ItemBridgeAdapter.ViewHolder) buttons.getChildViewHolder(child)).getItem();
            if (entity.getActionType() == action && child.isShown()) return child;
        }
        return null;
    }
}
