package com.obmemex.business_module_video_player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.amino.VodAminoPlayer;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** The VOD player, opened as the programme detail opens it for a free title, checks it out and plays the stream the backend names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class VodPlayerScreenTest {

    private static final List<String> crashes = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void backend() throws Exception {
        StandInServer.trust();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(thread.getName() + ": " + e));
    }

    /** Runs the main looper (answers come on other threads) until the condition holds, for up to fifteen seconds. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void aFreeTitlePlaysTheStreamItsCheckoutNames() throws Exception {
        StandInServer.start();
        MyApp app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        // a signed-in viewer: the player's checkout first renews the account's session
        until(() -> NMAFnowID.getSharedInstance() != null);
        AtomicBoolean signedIn = new AtomicBoolean();
        NMAFnowID.getSharedInstance().login("viewer@standin.test", "viewer-pass", error -> signedIn.set(error == null));
        until(signedIn::get);
        CommonConstant.setMupType("ADULT");
        // what the programme detail hands the player for a free movie
        AminoPlayerDetail detail = new AminoPlayerDetail();
        detail.setProductId("P00005");
        detail.setContendId("P00005");
        detail.setLibId("LIB-free");
        detail.setTitle("Cooking At Home");
        detail.setNeedBookMark(true);
        detail.setChannelId("");
        HashMap<String, String> log = new HashMap<>();
        log.put("ref", "VOD_01");
        log.put("info_pid", "P00005");
        EasyRouter.getsInstance().build("/module_video_player/VideoPlayer")
                .withParcelable("video_data", detail).withString("has_chapter", "N").withSerializable("log_events", log).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        AminoMediaPlayActivity screen = Robolectric.buildActivity(AminoMediaPlayActivity.class, started).setup().get();
        VodAminoPlayer player = screen.findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
        until(() -> Integer.valueOf(3).equals(player.getPlaybackStateLiveData().getValue())); // 3: playing

        assertTrue(player.getTimeLineLink(), player.getTimeLineLink().endsWith("/stream/vod/P00005/index.m3u8"));
        assertEquals(Integer.valueOf(3), player.getPlaybackStateLiveData().getValue());
        assertEquals(List.of(), crashes);
    }
}
