/*
 * Tests the coming-up guide in three ways: opened directly by its route with a channel id and
 * name, opened from the live controls' coming-up button, and opened by RIGHT on live TV. The
 * static helpers guide and rows read the fg_coming_up container and its vgv grid, and give null
 * while the guide is absent or has no view, so polling conditions can call them again and again.
 * liveOn101 signs in, waits for the channel list, routes to channel 101 and waits for playback,
 * and the two live-TV tests start with it.
 */
package com.obmemex.nowtv.feature.comingup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.VerticalGridView;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.librarybase.constant.RouterActivityPath;
import com.obmemex.librarywidget.amino.LiveAminoPlayer;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The coming-up guide on live TV: the controls' "coming up" lists the channel's programmes and hides the controls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ComingUpGuideScreenTest {

    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    /**
     * Null covers both a missing guide and one whose view does not exist yet, so requireView is
     * only reached once getView is non-null.
     */
    private static VerticalGridView rows(FragmentActivity live) {
        Fragment guide = guide(live);
        return guide != null && guide.getView() != null ? guide.requireView().findViewById(com.obmemex.nowtv.feature.R.id.vgv) : null;
    }

    /**
     * Casts only when the container holds a ComingUpGuideFragment; any other fragment, or none,
     * gives null.
     */
    private static ComingUpGuideFragment guide(FragmentActivity live) {
        Fragment guide = live.getSupportFragmentManager().findFragmentById(com.obmemex.business_module_video_player.R.id.fg_coming_up);
        return guide instanceof ComingUpGuideFragment ? (ComingUpGuideFragment) guide : null;
    }

    /** Opens live TV on channel 101 and waits until it plays. */
    private LiveAminoPlayer liveOn101() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        AppDriver.until(() -> EntitledChannelListUtils.getLocalChannelListResponse() != null);
        EasyRouter.getsInstance().build("/module_video_player/LivePlayer").withString("key_channel_id", "101").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        driver.open(shadowOf((Application) app).getNextStartedActivity());
        LiveAminoPlayer player = driver.current().findViewById(com.obmemex.business_module_video_player.R.id.amino_media_player);
        AppDriver.until(player::isPlaying);
        return player;
    }

    @Test
    public void theRouteOpensTheGuideOnTheChannelItIsGiven() throws Exception {
        // Passes the channel id and name as route extras; the screen is expected to show them
        // together as "Now News 101".
        FragmentActivity screen = driver.openSignedIn(EasyRouter.getsInstance().build(RouterActivityPath.AdditionalView.PAGER_COMING_UP)
                .withString(ComingUpGuideFragment.PARAM_CHANNEL_ID, "101").withString(ComingUpGuideFragment.PARAM_CHANNEL_NAME, "Now News"));
        driver.settle(300);
        assertTrue(screen instanceof ComingUpActivity);
        assertTrue(driver.describe(), driver.texts().contains("Now News 101"));
    }

    @Test
    public void comingUpListsTheChannelsProgrammesAndHidesTheControls() throws Exception {
        liveOn101();
        FragmentActivity live = (FragmentActivity) driver.current();
        View comingUp = live.findViewById(com.obmemex.librarywidget.R.id.coming_up);
        // shown keeps the uptime from just before the last OK press, since it is reset in each
        // round before pressing.
        long shown = SystemClock.uptimeMillis();
        for (int i = 0; i < 10 && !comingUp.isShown(); i++) {
            shown = SystemClock.uptimeMillis();
            driver.press("OK");
        }
        assertTrue(driver.describe(), comingUp.isShown());
        comingUp.performClick();

        AppDriver.until(() -> rows(live) != null && rows(live).getAdapter() != null && rows(live).getAdapter().getItemCount() > 0);
        driver.settle(300);
        assertTrue(driver.describe(), driver.texts().contains("Now News 101"));
        assertTrue(rows(live).getAdapter().getItemCount() > 1);
        // the guide, not the controls' own four-second timeout, hid them
        assertTrue(SystemClock.uptimeMillis() - shown < 4000);
        assertFalse(driver.describe(), comingUp.isShown());
    }

    @Test
    public void rightMovesWithinTheGuideAndBackStepsItAwayWhileLiveTvPlays() throws Exception {
        LiveAminoPlayer player = liveOn101();
        FragmentActivity live = (FragmentActivity) driver.current();
        // On live TV the first RIGHT opens the guide, which the test then expects in half mode.
        driver.press("RIGHT");
        AppDriver.until(() -> rows(live) != null && rows(live).getAdapter() != null && rows(live).getAdapter().getItemCount() > 0);
        driver.settle(300);
        ComingUpGuideFragment guide = guide(live);
        assertTrue(guide.isModeHalf());

        driver.press("RIGHT");
        // assertSame proves that the second RIGHT widened the same fragment to MODE_FULL instead
        // of replacing it.
        assertSame(guide, guide(live));
        assertEquals(ComingUpGuideFragment.MODE_FULL, guide.mCurrentMode);

        driver.press("BACK");
        assertTrue(guide.isModeHalf());
        driver.press("BACK");
        // The second Back removes the guide, while the activity must not be finishing and the
        // player must still play, so Back stops at the guide and does not leave live TV.
        driver.settleUntil(() -> guide(live) == null);
        assertNull(guide(live));
        assertEquals(View.GONE, live.findViewById(com.obmemex.business_module_video_player.R.id.fg_coming_up).getVisibility());
        assertFalse(live.isFinishing());
        assertTrue(player.isPlaying());
    }
}
