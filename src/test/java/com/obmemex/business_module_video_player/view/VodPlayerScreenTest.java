package com.obmemex.business_module_video_player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.leanback.widget.VerticalGridView;

import androidx.test.core.app.ApplicationProvider;

import com.bitmovin.player.api.Player;
import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_video_player.R;
import com.obmemex.common.event.CWBody;
import com.obmemex.common.model.http.CWEventApis;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.amino.BaseAminoPlayer;
import com.obmemex.librarywidget.amino.VodAminoPlayer;
import com.obmemex.librarywidget.components.VodTargetVideoPop;
import com.obmemex.librarywidget.components.videothumbnailkeyframeview.VideoThumbnailKeyFrameView;
import com.obmemex.librarywidget.nmafmedia.NmafPlayerAdapter;
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFMediaPlayerControllerBaseClass;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.nmaf.core.NMAFErrorCodes;
import com.obmemex.nowtv.nmaf.mediaplayer.analytics.NMAFMPAPlayerItem;
import com.obmemex.nowtv.nmaf.mediaplayer.analytics.NMAFMediaPlayerAnalytics;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.standin.StandInServer;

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
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The VOD player, opened as the programme detail opens it for a free title, checks it out and plays the stream the backend names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class VodPlayerScreenTest {

    private static List<String> crashes;

    @BeforeClass
    public static void backend() throws Exception {
        crashes = AppDriver.recordCrashes();
    }

    /** Opens the VOD player for a signed-in viewer as the programme detail opens it for a movie. */
    private static AminoMediaPlayActivity openPlayer(String productId, String libId, String title) throws Exception {
        return playerFor(productId, libId, title).setup().get();
    }

    private static ActivityController<AminoMediaPlayActivity> playerFor(String productId, String libId, String title) throws Exception {
        return playerFor(productId, libId, title, "N");
    }

    /** hasChapter: "Y" for a title with a match timeline, as the programme detail passes it on from the title's detail. */
    private static ActivityController<AminoMediaPlayActivity> playerFor(String productId, String libId, String title, String hasChapter) throws Exception {
        return Robolectric.buildActivity(AminoMediaPlayActivity.class, playerIntent(productId, libId, title, hasChapter));
    }

    /** The player's intent for a signed-in viewer, as the programme detail starts it. */
    private static Intent playerIntent(String productId, String libId, String title, String hasChapter) throws Exception {
        StandInServer.start();
        MyApp app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        // a signed-in viewer: the player's checkout first renews the account's session
        AppDriver.until(() -> NMAFnowID.getSharedInstance() != null);
        AtomicBoolean signedIn = new AtomicBoolean();
        NMAFnowID.getSharedInstance().login("viewer@standin.test", "viewer-pass", error -> signedIn.set(error == null));
        AppDriver.until(signedIn::get);
        CommonConstant.setMupType("ADULT");
        AminoPlayerDetail detail = new AminoPlayerDetail();
        detail.setProductId(productId);
        detail.setContendId(productId);
        detail.setLibId(libId);
        detail.setTitle(title);
        detail.setNeedBookMark(true);
        detail.setChannelId("");
        HashMap<String, String> log = new HashMap<>();
        log.put("ref", "VOD_01");
        log.put("info_pid", productId);
        EasyRouter.getsInstance().build("/module_video_player/VideoPlayer")
                .withParcelable("video_data", detail).withString("has_chapter", hasChapter).withSerializable("log_events", log).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** A free title plays the stream its checkout names; the player hands the title on to playback analytics as the item playing. */
    @Test
    public void aFreeTitlePlaysTheStreamItsCheckoutNames() throws Exception {
        ActivityController<AminoMediaPlayActivity> opening = playerFor("P00005", "L5", "Cooking At Home");
        NMAFMediaPlayerAnalytics.getSharedInstance().setNextPlayItem(null); // what an earlier test's player handed on
        AminoMediaPlayActivity screen = opening.setup().get();
        VodAminoPlayer player = screen.findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
        AppDriver.until(() -> Integer.valueOf(3).equals(player.getPlaybackStateLiveData().getValue())); // 3: playing

        assertTrue(player.getTimeLineLink(), player.getTimeLineLink().contains("/stream/vod/P00005/index.m3u8?"));
        assertEquals(Integer.valueOf(3), player.getPlaybackStateLiveData().getValue());
        assertEquals(View.GONE, screen.findViewById(com.obmemex.librarywidget.R.id.next).getVisibility()); // a movie has no next episode
        NMAFMPAPlayerItem item = NMAFMediaPlayerAnalytics.getSharedInstance().getPlayItem();
        assertEquals("P00005", item.contentID);
        assertEquals("Cooking At Home", item.title);
        assertEquals(List.of(), crashes);
    }

    /** By remote: OK on the playing title pauses it, and OK again plays on. */
    @Test
    public void byRemoteOkPausesTheTitleAndOkAgainPlaysOn() throws Exception {
        AppDriver driver = new AppDriver();
        driver.open(playerIntent("P00005", "L5", "Cooking At Home", "N"));
        VodAminoPlayer player = driver.current().findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
        driver.settleUntil(() -> Integer.valueOf(3).equals(player.getPlaybackStateLiveData().getValue())); // 3: playing

        driver.press("OK");
        assertEquals(Integer.valueOf(4), player.getPlaybackStateLiveData().getValue()); // 4: paused
        driver.press("OK");
        assertEquals(Integer.valueOf(3), player.getPlaybackStateLiveData().getValue());
        assertEquals(List.of(), crashes);
    }

    /** The title's first frame shows the viewer's mark (their nowID number) in one of the watermark's four places. */
    @Test
    public void aTitlesFirstFrameShowsTheViewersWatermark() throws Exception {
        AminoMediaPlayActivity screen = openPlayer("P00005", "L5", "Cooking At Home");
        String npid = NMAFnowID.getSharedInstance().getNpidString();
        assertFalse(npid.isEmpty());
        assertTrue(AppDriver.until(() -> !AppDriver.watermarks(screen).isEmpty()));
        assertEquals(List.of(npid), AppDriver.watermarks(screen));
        assertEquals(List.of(), crashes);
    }

    /** The audio/subtitle button lists one audio entry per language of the title's playlist and its subtitle files; choosing one switches the player's audio or subtitles. */
    @Test
    public void theTrackMenuListsTheTitlesAudioAndChoosingOneSwitchesIt() throws Exception {
        AminoMediaPlayActivity screen = openPlayer("P00005", "L5", "Cooking At Home");
        VodAminoPlayer player = screen.findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
        AppDriver.until(() -> Integer.valueOf(3).equals(player.getPlaybackStateLiveData().getValue()));
        Field adapter = BaseAminoPlayer.class.getDeclaredField("mPlayer");
        adapter.setAccessible(true);
        NmafPlayerAdapter tracks = (NmafPlayerAdapter) adapter.get(player);
        NMAFMediaPlayerControllerBaseClass controller = tracks.getMediaPlayer();
        AppDriver.until(() -> tracks.getTrackInfo().length == 4); // two audio tracks, then the checkout's two subtitle files once fetched
        screen.findViewById(com.obmemex.librarywidget.R.id.audio_subs).performClick();
        ViewGroup audio = screen.findViewById(com.obmemex.librarywidget.R.id.audioList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < audio.getChildCount(); i++) names.add(((TextView) audio.getChildAt(i).findViewById(com.obmemex.librarywidget.R.id.title)).getText().toString());
        assertEquals(List.of("Audio 1", "Audio 2"), names); // the stand-in's English and Cantonese renditions

        audio.getChildAt(1).performClick();
        assertEquals("yue", controller.getAudioTrack().code);
        Player renderer = (Player) controller.getMediaPlayer();
        assertTrue(AppDriver.until(() -> "yue".equals(renderer.getAudio().getLanguage()))); // once the rendition's playlist is read

        // the subtitle column: the title's subtitle files, then off; choosing one turns it on in the player
        ViewGroup subtitles = screen.findViewById(com.obmemex.librarywidget.R.id.subtitleList);
        List<String> subtitleNames = new ArrayList<>();
        for (int i = 0; i < subtitles.getChildCount(); i++) subtitleNames.add(((TextView) subtitles.getChildAt(i).findViewById(com.obmemex.librarywidget.R.id.title)).getText().toString());
        assertEquals(List.of("Subtitle 1", "Subtitle 2", "Subtitles off"), subtitleNames); // English, Chinese
        subtitles.getChildAt(0).performClick();
        assertEquals("eng", controller.getSubtitle().code);
        assertEquals("eng", renderer.getSubtitle().getLanguage()); // the side-loaded file is on in the renderer
        assertEquals(List.of(), crashes);
    }

    /** A subscription title the account has not paid for: billing refuses the checkout, and the player closes telling its caller why. */
    @Test
    public void anUnpaidTitlesCheckoutFailsAndThePlayerTellsItsCaller() throws Exception {
        AminoMediaPlayActivity screen = openPlayer("P00001", "L1", "Space Voyage");
        AppDriver.until(screen::isFinishing);

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getBooleanExtra("key_player_check_out_movie_fail", false));
        assertEquals(String.valueOf(NMAFErrorCodes.NMAFERR_BC_NEED_SUB), result.getStringExtra("key_player_check_out_default_throwable"));
        assertEquals(List.of(), crashes);
    }

    /** OK on the playing title's seek bar pauses it (its clock stands) and OK again plays it on. */
    @Test
    public void okPausesThePlayingTitleAndOkAgainResumesIt() throws Exception {
        AminoMediaPlayActivity screen = openPlayer("P00005", "L5", "Cooking At Home");
        VodAminoPlayer player = screen.findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
        AppDriver.until(() -> Integer.valueOf(3).equals(player.getPlaybackStateLiveData().getValue()));

        ok(screen);
        assertEquals(Integer.valueOf(4), player.getPlaybackStateLiveData().getValue()); // 4: paused
        long paused = player.getCurrentTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(paused, player.getCurrentTime());

        ok(screen);
        assertEquals(Integer.valueOf(3), player.getPlaybackStateLiveData().getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(String.valueOf(player.getCurrentTime()), player.getCurrentTime() >= paused + 4); // whole seconds
        assertEquals(List.of(), crashes);
    }

    /** RIGHT on the playing title's seek bar shows the thumbnail of the point sought to: a tile of the sheet that the title's VTT file names. */
    @Test
    public void rightOnTheSeekBarShowsTheThumbnailOfThePointSoughtTo() throws Exception {
        AminoMediaPlayActivity screen = openPlayer("P00005", "L5", "Cooking At Home");
        VodAminoPlayer player = screen.findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
        AppDriver.until(() -> Integer.valueOf(3).equals(player.getPlaybackStateLiveData().getValue()));
        VideoThumbnailKeyFrameView thumbnail = screen.findViewById(com.obmemex.librarywidget.R.id.video_thumbnail_key_frame_view);
        assertTrue(AppDriver.until(() -> thumbnail.loadKeyFrame(44 * 60_000) != null)); // the last minute's tile: the VTT file and its sheet have come

        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        ImageView image = thumbnail.findViewById(com.obmemex.librarywidget.R.id.iv_key_frame);
        assertTrue(AppDriver.until(() -> image.getDrawable() != null));
        assertTrue(thumbnail.isShown());
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(List.of(160, 90), List.of(shown.getWidth(), shown.getHeight())); // one tile of the sheet
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), crashes);
    }

    /** The skip button over a target video (an advert) takes no click while it counts down, then skips; its countdown changes the button on the UI thread. */
    @Test
    public void theTargetVideosSkipButtonCountsDownThenSkips() throws Exception {
        AminoMediaPlayActivity screen = openPlayer("P00005", "L5", "Cooking At Home");
        VodAminoPlayer player = screen.findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
        AppDriver.until(() -> Integer.valueOf(3).equals(player.getPlaybackStateLiveData().getValue()));
        VodTargetVideoPop pop = screen.findViewById(com.obmemex.librarywidget.R.id.vod_target_video_pop);
        View skip = pop.findViewById(com.obmemex.librarywidget.R.id.vod_skip_btn);
        AtomicBoolean skipped = new AtomicBoolean();

        pop.showVodTargetVideoKeepPop(1, () -> skipped.set(true));
        skip.performClick();
        assertFalse(skipped.get()); // not during the countdown
        assertTrue(AppDriver.until(() -> skip.performClick() && skipped.get(), 5_000));
        assertEquals(List.of(), crashes);
    }

    private static void ok(AminoMediaPlayActivity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A rented title whose stream is protected: the player asks the licence server for its key with the title's DRM token, is refused, and closes telling its caller. */
    @Test
    public void aProtectedTitlesKeyRequestIsRefusedByTheLicenceServerAndThePlayerCloses() throws Exception {
        StandInServer standIn = StandInServer.start();
        standIn.rent("viewer@standin.test", "P00002");
        AminoMediaPlayActivity screen = openPlayer("P00002", "L1", "The Quiet Detective");
        AppDriver.until(screen::isFinishing);

        assertEquals(List.of("P00002:viewer@standin.test"), standIn.licenceRequests());
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("key_player_check_out_movie_fail", false));
        assertEquals(List.of(), crashes);
    }

    /** Leaving a title part-way saves the viewer's place on the backend; playing it again resumes there. */
    @Test
    public void aTitleLeftPartWayResumesWhereItWasLeft() throws Exception {
        ActivityController<AminoMediaPlayActivity> first = playerFor("P00005", "L5", "Cooking At Home").setup();
        VodAminoPlayer player = first.get().findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
        AppDriver.until(() -> Integer.valueOf(3).equals(player.getPlaybackStateLiveData().getValue()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        first.pause().stop();

        AminoMediaPlayActivity again = openPlayer("P00005", "L5", "Cooking At Home");
        VodAminoPlayer resumed = again.findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
        AppDriver.until(() -> Integer.valueOf(3).equals(resumed.getPlaybackStateLiveData().getValue()));
        assertTrue("resumed at " + resumed.getCurrentTime(), resumed.getCurrentTime() >= 125 && resumed.getCurrentTime() < 135);
        assertEquals(List.of(), crashes);
    }

    /** An adult title: checkout asks for the parental PIN, the player's PIN pop-up takes it, and the title then plays. */
    @Test
    public void anAdultTitlePlaysOnlyAfterTheParentalPin() throws Exception {
        StandInServer standIn = StandInServer.start();
        standIn.setPaid("viewer@standin.test", true);
        try {
            AminoMediaPlayActivity screen = openPlayer("P00007", "L4", "After Hours Uncut");
            VodAminoPlayer player = screen.findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
            AppDriver.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog pin = ShadowDialog.getLatestDialog();
            assertNotEquals(Integer.valueOf(3), player.getPlaybackStateLiveData().getValue());

            ((EditText) pin.findViewById(com.obmemex.librarywidget.R.id.et_password)).setText("1234");
            pin.findViewById(com.obmemex.librarywidget.R.id.sabv_confirm).performClick();
            AppDriver.until(() -> Integer.valueOf(3).equals(player.getPlaybackStateLiveData().getValue()));
            assertFalse(pin.isShowing());
            assertEquals(Integer.valueOf(3), player.getPlaybackStateLiveData().getValue());
        } finally {
            standIn.setPaid("viewer@standin.test", false); // the other tests' viewer is unpaid
        }
        assertEquals(List.of(), crashes);
    }

    /**
     * The match timeline over the player: its button fetches the title's chapters (by the file name of the stream its checkout
     * named), which are listed; OK on one closes the timeline and seeks there.
     */
    @Test
    public void theTimelineButtonListsTheMatchEventsAndOneChosenIsSoughtTo() throws Exception {
        AminoMediaPlayActivity screen = playerFor("P00008", "L5", "Cup Final Replay", "Y").setup().get();
        VodAminoPlayer player = screen.findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
        AppDriver.until(() -> Integer.valueOf(3).equals(player.getPlaybackStateLiveData().getValue()));
        View button = screen.findViewById(com.obmemex.librarywidget.R.id.time_line);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        VerticalGridView events = AppDriver.timelineEvents(screen);
        assertEquals(3, events.getAdapter().getItemCount());
        assertEquals("Goal\nHarbour FC score first", ((TextView) events.getChildAt(0).findViewById(com.obmemex.nowtv.feature.R.id.tv_time_line_content)).getText().toString());

        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        AppDriver.until(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fg_time_line) == null);
        assertEquals(null, screen.getSupportFragmentManager().findFragmentById(R.id.fg_time_line));
        assertTrue(String.valueOf(player.getCurrentTime()), player.getCurrentTime() >= 754 && player.getCurrentTime() < 770);
        assertEquals(List.of(), crashes);
    }

    /** By remote: Back on a title the home rails' tracking opened closes the player and sends the title's VOD stop event. */
    @Test
    public void byRemoteBackOnATrackedTitleSendsItsStopEvent() throws Exception {
        Intent intent = playerIntent("P00005", "L5", "Cooking At Home", "N");
        AminoPlayerDetail detail = intent.getParcelableExtra("video_data");
        detail.setTrackId("T1");
        intent.putExtra("video_data", detail);
        AppDriver driver = new AppDriver();
        driver.open(intent);
        AminoMediaPlayActivity screen = (AminoMediaPlayActivity) driver.current();
        List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        screen.manager.setCwApi((CWEventApis) java.lang.reflect.Proxy.newProxyInstance(CWEventApis.class.getClassLoader(),
                new Class<?>[]{CWEventApis.class}, (proxy, method, args) -> {
                    sent.add(method.getName() + " " + ((CWBody) args[2]).getTrackId());
                    return "";
                }));

        driver.press("BACK");
        assertTrue(screen.isFinishing());
        assertTrue(AppDriver.until(() -> !sent.isEmpty()));
        assertEquals(List.of("clickEvent T1"), sent);
        assertEquals(List.of(), crashes);
    }
}
