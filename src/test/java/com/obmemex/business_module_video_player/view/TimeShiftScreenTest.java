/*
 * Drives the time-shift player activity under Robolectric through the app's router. Each test
 * signs in, builds the player detail and programme parcelables, navigates the route, idles the
 * main looper, and builds the activity from the intent the application recorded as started. The
 * crash list is captured once for the whole class, and two tests check it is still empty at their
 * end. openRecording is shared by three tests: it wires a CommonModuleDataManager by hand, waits
 * for the recording URL it returns, and opens the player on that URL.
 */
package com.obmemex.business_module_video_player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.eldarix.easy.core.EasyRouter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.obmemex.common.model.http.CommonApis;
import com.obmemex.common.model.http.CommonModuleDataManager;
import com.obmemex.common.model.http.CommonModuleDataManager_MembersInjector;
import com.obmemex.common.util.ApiUrlBase;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.librarywidget.amino.CustomDefaultTimeBar;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.restapi.AppRetrofit;
import com.obmemex.business_module_video_player.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import java.util.ArrayList;
import java.util.List;

/**
 * The time-shift player under MyApp, signed in on the stand-in: opened on a programme begun half an hour ago, the
 * channel keys leave it for the next channel of the channel list; a recorded programme plays from its start, RIGHT on the
 * time bar seeks it, and a recorded match's timeline lists its events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class TimeShiftScreenTest {

    /**
     * Shared by every test in the class because backend sets it only once, so a test comparing it
     * with an empty list fails on anything it holds by then.
     */
    private static List<String> crashes;

    @BeforeClass
    public static void backend() throws Exception {
        crashes = AppDriver.recordCrashes();
    }

    @Test
    public void channelUpLeavesTheTimeShiftForTheNextChannel() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        // Channel-up needs a next channel, so the test waits for the local channel list before
        // opening the player.
        assertTrue(AppDriver.until(() -> EntitledChannelListUtils.getLocalChannelListResponse() != null));
        // 30 × 60,000 = 1,800,000 ms ago; with the end set one hour after start, the programme is
        // at its halfway point.
        long start = System.currentTimeMillis() - 30 * 60_000L;
        GetVodURlResponse.ResultDTO.EntityDTO stream = new GetVodURlResponse.ResultDTO.EntityDTO();
        // The link's start query matches the programme's actual start time set below.
        stream.setRtspLink("rtsp://127.0.0.1:18765/101_0_npvr?start=" + start);
        GetVodURlResponse.ResultDTO urls = new GetVodURlResponse.ResultDTO();
        urls.setEntity(new ArrayList<>(List.of(stream)));
        // Channel "101" has to agree with the programme's channel id and the channel_id extra.
        AminoPlayerDetail detail = new AminoPlayerDetail("101", false);
        detail.setUrlList(urls);
        EPGProgramDetailResponse.EpgProgramDTO programme = new EPGProgramDetailResponse.EpgProgramDTO();
        programme.setProgramId(10100300L);
        programme.setChannelId(101);
        programme.setActualStartTime(start);
        programme.setEndTime(start + 60 * 60_000L);
        EasyRouter.getsInstance().build("/module_video_player/TimeShiftPlayer").withParcelable("video_data", detail)
                .withParcelable("epgprogram_data", programme).withString("channel_id", "101").navigation();
        // Navigation only posts the start, so the looper is idled before the application's next
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // setup() runs create, start and resume on the intent the router produced.
        TimeShiftAminoPlayerActivity screen = Robolectric.buildActivity(TimeShiftAminoPlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The player gets a second to settle, and the not-finishing check proves the later finish
        // comes from the key.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.isFinishing());

        // Both down and up are sent so the activity sees a full key press.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CHANNEL_UP));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRecordedProgrammePlaysFromItsStartOnTheTimeBar() throws Exception {
        // Yesterday's last programme on channel 101 (channel * 100000 + day * 100 + slot): half an hour, recorded whole.
        TimeShiftAminoPlayerActivity screen = openRecording("10100023", 101);
        // The time bar's position and duration are in milliseconds.
        CustomDefaultTimeBar bar = screen.findViewById(com.obmemex.librarywidget.R.id.exo_progress);

        // Duration 1,800,000 ms is the half-hour recording, and position ≥ 3,000 means at least 3
        // s has played; until returns false on timeout, which fails the assert.
        assertTrue(AppDriver.until(() -> bar.getDuration() == 30 * 60_000L && bar.getPosition() >= 3_000));
        // A recording opened at its live edge would sit near 1,800,000, while under 60,000 means
        // playback began at the start.
        assertTrue("from the start, not the end: " + bar.getPosition(), bar.getPosition() < 60_000);
    }

    /** RIGHT on the time bar moves its position 10 s on (the player pauses); on release the player seeks there and plays on. */
    @Test
    public void rightOnTheTimeBarSeeksTenSecondsOn() throws Exception {
        TimeShiftAminoPlayerActivity screen = openRecording("10100023", 101);
        CustomDefaultTimeBar bar = screen.findViewById(com.obmemex.librarywidget.R.id.exo_progress);
        assertTrue(AppDriver.until(() -> bar.getDuration() == 30 * 60_000L && bar.getPosition() >= 3_000));
        // Read before the key so the jump can be measured.
        long before = bar.getPosition();

        // Only the down event is sent, so the bar moves while playback is paused; the window of
        // 10,000 to 12,000 ms allows for up to 2 s of drift.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        long target = bar.getPosition();
        assertTrue(before + " -> " + target, target >= before + 10_000 && target < before + 12_000);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        // The bar follows the player again only once it has sought: from the target on, not from where it was paused.
        assertTrue(AppDriver.until(() -> bar.getPosition() > target));
        // Within 5 s of the target shows that playback resumed from the seek point, not from where
        // it was paused.
        assertTrue(target + " -> " + bar.getPosition(), bar.getPosition() < target + 5_000);
        assertEquals(List.of(), crashes);
    }

    /**
     * A recorded match's timeline (the chapter file named by its programme id) shows the time-line button; it lists the
     * match's events, and OK on one seeks the recording there.
     */
    @Test
    public void aRecordedMatchListsItsEventsAndOneChosenIsSoughtTo() throws Exception {
        // Channel 102's recording is the one with a chapter file, which makes the time-line button
        // appear.
        TimeShiftAminoPlayerActivity screen = openRecording("10200023", 102);
        CustomDefaultTimeBar bar = screen.findViewById(com.obmemex.librarywidget.R.id.exo_progress);
        View button = screen.findViewById(com.obmemex.librarywidget.R.id.time_line);
        // Clicking before the duration is known could seek against an empty timeline, so the test
        // waits for both conditions.
        assertTrue(AppDriver.until(() -> button.getVisibility() == View.VISIBLE && bar.getDuration() == 30 * 60_000L));

        button.performClick();
        VerticalGridView events = AppDriver.timelineEvents(screen);
        assertEquals(2, events.getAdapter().getItemCount());
        assertEquals("Goal\nRiver Rovers open the scoring", ((TextView) events.getChildAt(0).findViewById(com.obmemex.nowtv.feature.R.id.tv_time_line_content)).getText().toString());

        // OK acts on the focused event in the list.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        // 1,260,000 ms is 21 minutes, and the next assert bounds the position to a 10 s window
        // after it.
        assertTrue(AppDriver.until(() -> bar.getPosition() >= 1_260_000));
        assertTrue(String.valueOf(bar.getPosition()), bar.getPosition() < 1_270_000);
        // Choosing an event must also remove the timeline fragment.
        assertEquals(null, screen.getSupportFragmentManager().findFragmentById(R.id.fg_time_line));
        assertEquals(List.of(), crashes);
    }

    /** Signs in and opens the time-shift route on a programme's recording at its start, with the link the stand-in's getNpvrUrl gives. */
    private static TimeShiftAminoPlayerActivity openRecording(String programmeId, int channelId) throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        // The Retrofit instance is built the same way the app builds it, so getNpvrUrl reaches the
        // same backend.
        Retrofit retrofit = AppRetrofit.INSTANCE.create(app, "App-Test");
        CommonModuleDataManager common = new CommonModuleDataManager();
        // The manager is created outside dependency injection, so both of its fields are set
        // through the generated injector.
        CommonModuleDataManager_MembersInjector.injectMCommonApis(common, retrofit.create(CommonApis.class));
        CommonModuleDataManager_MembersInjector.injectApiUrlBase(common, new ApiUrlBase(app));
        // A concurrent map, because the subscriber may write from a different thread than the one
        // waiting in AppDriver.await.
        Map<String, Object> told = new ConcurrentHashMap<>();
        common.getNpvrUrl(programmeId, programmeId, "", false).subscribe(json -> told.put("url", json));
        // Only the "result" member of the JSON reply maps onto ResultDTO.
        GetVodURlResponse.ResultDTO urls = new Gson().fromJson(
                JsonParser.parseString(AppDriver.<String>await(told, "url")).getAsJsonObject().get("result"), GetVodURlResponse.ResultDTO.class);
        AminoPlayerDetail detail = new AminoPlayerDetail(String.valueOf(channelId), false);
        detail.setUrlList(urls);
        EPGProgramDetailResponse.EpgProgramDTO programme = new EPGProgramDetailResponse.EpgProgramDTO();
        // A non-numeric programmeId throws NumberFormatException here.
        programme.setProgramId(Long.parseLong(programmeId));
        programme.setChannelId(channelId);
        // is_restart and is_play together ask the player to start the recording from its beginning
        // and play at once.
        EasyRouter.getsInstance().build("/module_video_player/TimeShiftPlayer").withParcelable("video_data", detail)
                .withParcelable("epgprogram_data", programme).withString("channel_id", String.valueOf(channelId))
                .withBoolean("is_restart", true).withBoolean("is_play", true).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the set-up activity.
        return Robolectric.buildActivity(TimeShiftAminoPlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
