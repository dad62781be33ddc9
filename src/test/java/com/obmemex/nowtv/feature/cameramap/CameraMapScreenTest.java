/*
 * Drives live TV on channel 200 through the camera map: it signs in, routes to the live player,
 * waits for playback, reveals and clicks the more-cams control, and then checks the camera grid
 * and how it handles keys. One AppDriver field presses the keys, collects the screen texts and
 * tracks the current activity. The order of steps matters because the controls are only looked for
 * once the player is playing, and the grid only counts once the fragment's view exists and its
 * adapter is set. cameraMap reads whatever occupies the fg_more_cams container, so it gives null
 * once the map is removed.
 */
package com.obmemex.nowtv.feature.cameramap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.VerticalGridView;

import com.eldarix.easy.core.EasyRouter;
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


/** The camera map on live TV: the panda channel's "more cams" lists the cameras beside it, and Back slides it away. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class CameraMapScreenTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    /**
     * Returns whichever fragment currently sits in fg_more_cams, or null when there is none;
     * callers check its type themselves.
     */
    private Fragment cameraMap(FragmentActivity live) {
        return live.getSupportFragmentManager().findFragmentById(com.obmemex.business_module_video_player.R.id.fg_more_cams);
    }

    @Test
    public void thePandaChannelsMoreCamsListsTheCamerasAndBackClosesIt() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        // The route is only issued after the local entitled channel list has arrived.
        AppDriver.until(() -> EntitledChannelListUtils.getLocalChannelListResponse() != null);
        EasyRouter.getsInstance().build("/module_video_player/LivePlayer").withString("key_channel_id", "200").navigation();
        // Idling the main looper lets the router's start request land, so that
        // getNextStartedActivity returns the live player's intent.
        shadowOf(Looper.getMainLooper()).idle();
        driver.open(shadowOf((Application) app).getNextStartedActivity());
        FragmentActivity live = (FragmentActivity) driver.current();
        LiveAminoPlayer player = live.findViewById(com.obmemex.business_module_video_player.R.id.amino_media_player);
        AppDriver.until(player::isPlaying);
        View moreCams = live.findViewById(com.obmemex.librarywidget.R.id.more_cams);
        // Presses OK at most 10 times until more_cams is shown, looking the view up again each
        // round because it may be null until the controls appear.
        for (int i = 0; i < 10 && (moreCams == null || !moreCams.isShown()); i++) {
            driver.press("OK");
            moreCams = live.findViewById(com.obmemex.librarywidget.R.id.more_cams);
        }
        assertTrue(driver.describe(), moreCams != null && moreCams.isShown());
        moreCams.performClick();

        // Three conditions are checked in order: the container holds a CameraMapFragment, its view
        // exists, and the vgv grid has an adapter. Checking getView first keeps requireView from
        // throwing while the fragment is still being created.
        AppDriver.until(() -> cameraMap(live) instanceof CameraMapFragment && cameraMap(live).getView() != null
                && ((VerticalGridView) cameraMap(live).requireView().findViewById(com.obmemex.nowtv.feature.R.id.vgv)).getAdapter() != null);
        Fragment map = cameraMap(live);
        VerticalGridView cams = map.requireView().findViewById(com.obmemex.nowtv.feature.R.id.vgv);
        // Four items against three camera names is one row more than the cameras, as in the
        // view-model test, where channel 200 comes before its three cameras.
        assertEquals(4, cams.getAdapter().getItemCount());
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.List.of("Giant Panda Cam", "Exclusive | Red Panda Cam", "Nursery Cam")));

        // Right widens the map within the camera map (the player's Right would open the coming-up guide); Back steps it back
        driver.press("RIGHT");
        // isModeHalf being false means the map widened, and the empty fg_coming_up container shows
        // that RIGHT stayed inside the map.
        assertFalse(((CameraMapFragment) map).isModeHalf());
        assertNull(live.getSupportFragmentManager().findFragmentById(com.obmemex.business_module_video_player.R.id.fg_coming_up));
        driver.press("BACK");
        assertTrue(((CameraMapFragment) map).isModeHalf());
        // A second Back from half mode removes the map; the wait covers the fragment transaction
        // before the container is checked to be GONE.
        driver.press("BACK");
        AppDriver.until(() -> cameraMap(live) == null);
        assertNull(cameraMap(live));
        assertEquals(View.GONE, live.findViewById(com.obmemex.business_module_video_player.R.id.fg_more_cams).getVisibility());
    }
}
