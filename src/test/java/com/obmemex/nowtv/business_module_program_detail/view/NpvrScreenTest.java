package com.obmemex.nowtv.business_module_program_detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_video_player.view.AminoMediaPlayActivity;
import com.obmemex.librarywidget.amino.VodAminoPlayer;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The network-recording page, opened by its route as the inbox opens a recording: it shows the recording and plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class NpvrScreenTest {

    private static List<String> crashes;

    @BeforeClass
    public static void backend() throws Exception {
        crashes = AppDriver.recordCrashes();
    }

    /**
     * Yesterday's last news programme (the stand-in's id: channel, day and slot), which ended at midnight: its
     * recording is kept a day, until the end of today.
     */
    @Test
    public void aRecordingShowsItsProgrammeAndWatchPlaysTheRecordingTheBackendNames() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        EasyRouter.getsInstance().build("/module_program_detail/Npvr")
                .withString("KEY_NPVR_ID", "10100023").withString("KEY_NPVR_TYPE", "npvr").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        NpvrActivtiy screen = Robolectric.buildActivity(NpvrActivtiy.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppDriver.until(() -> screen.findViewById(com.obmemex.librarywidget.R.id.hgv_action_btn) != null);

        assertEquals("Evening News", ((TextView) screen.findViewById(com.obmemex.librarywidget.R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(com.obmemex.librarywidget.R.id.tv_schedule_info).getVisibility()); // still available
        HorizontalGridView buttons = screen.findViewById(com.obmemex.librarywidget.R.id.hgv_action_btn);
        assertEquals(screen.getString(com.obmemex.librarywidget.R.string.program_watch), ((ActionButtonView) buttons.getChildAt(0)).getText().toString());

        buttons.getChildAt(0).performClick();
        AppDriver.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(AminoMediaPlayActivity.class.getName(), player.getComponent().getClassName());
        AminoPlayerDetail video = player.getParcelableExtra("video_data");
        assertEquals("10100023", video.getProductId());
        assertTrue(video.getUrlList().getEntity().get(0).getRtspLink().contains("/stream/npvr/10100023/index.m3u8?"));
        assertEquals(List.of(), crashes);
    }

    /** By remote: the recording's watch button has the focus, RIGHT reaches the watchlist button beside it and LEFT comes back. */
    @Test
    public void byTheRemoteTheWatchButtonHasTheFocusAndRightReachesTheWatchlistButton() throws Exception {
        AppDriver driver = new AppDriver();
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_program_detail/Npvr").withString("KEY_NPVR_ID", "10100023"));
        driver.settleUntil(() -> focusedId(driver) == com.obmemex.librarywidget.R.id.abv);
        assertEquals(com.obmemex.librarywidget.R.id.abv, focusedId(driver));

        driver.press("RIGHT");
        assertEquals(com.obmemex.librarywidget.R.id.item_btn_full_view, focusedId(driver));
        driver.press("LEFT");
        assertEquals(com.obmemex.librarywidget.R.id.abv, focusedId(driver));
        assertEquals(List.of(), crashes);
    }

    /**
     * By remote: OK on the recording's watch button opens the VOD player, which checks the recording out and plays it.
     * Yesterday's last programme on Kids Corner, kept until the end of today (another recording than the first test's,
     * whose watch button would read Resume once this one had played it).
     */
    @Test
    public void byTheRemoteWatchPlaysTheRecordingInTheVodPlayer() throws Exception {
        AppDriver driver = new AppDriver();
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_program_detail/Npvr")
                .withString("KEY_NPVR_ID", "10400023").withString("KEY_NPVR_TYPE", "npvr"));
        try {
            driver.settleUntil(() -> focusedId(driver) == com.obmemex.librarywidget.R.id.abv);
            driver.press("OK");
            Activity player = driver.awaitScreen("AminoMediaPlayActivity", 10);
            VodAminoPlayer video = player.findViewById(com.obmemex.librarywidget.R.id.vod_amino_player);
            driver.settleUntil(() -> Integer.valueOf(3).equals(video.getPlaybackStateLiveData().getValue())); // 3: playing
            assertEquals(Integer.valueOf(3), video.getPlaybackStateLiveData().getValue());
            assertEquals(AminoMediaPlayActivity.class, driver.current().getClass());
        } finally {
            driver.close();
        }
        assertEquals(List.of(), crashes);
    }

    private static int focusedId(AppDriver driver) {
        View focused = driver.current().getWindow().getDecorView().findFocus();
        return focused == null ? View.NO_ID : focused.getId();
    }
}
