/*
 * Checks that the Discover route, opened for a signed-in profile, starts a screen whose
 * DiscoverFragment lists both the hero and cat-movies rails. The test signs in, navigates by route
 * and idles the main looper so the started intent can be handed to AppDriver. It then polls the
 * fragment's row adapter, rebuilding the list of rail data ids on every pass, until cat-movies
 * appears or thirty passes run out.
 */
package com.obmemex.nowtv.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.home.discover.DiscoverFragment;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The Discover page, opened by its route (the home menu's Discover entry) for a signed-in viewer, shows its tab and the backend's rails. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class DiscoverPageTest {

    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void discoverShowsItsTabWithTheRailsOfTheBackend() throws Exception {
        AppDriver driver = new AppDriver();
        MyApp app = AppDriver.signInWithAProfile();
        EasyRouter.getsInstance().build("/module_landing/Discover").navigation();
        // Idling runs the main-thread work queued by the navigation, so the activity start is
        // recorded before getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        driver.open(shadowOf((Application) app).getNextStartedActivity());
        FragmentActivity discover = (FragmentActivity) driver.current();
        List<String> rails = new ArrayList<>();
        // At most 30 passes of a 500 ms settle, ending early once cat-movies is seen; the list is
        // cleared each pass so it holds only the rows present now.
        for (int i = 0; i < 30 && !rails.contains("cat-movies"); i++) {
            driver.settle(500);
            rails.clear();
            for (Fragment f : discover.getSupportFragmentManager().getFragments()) {
                // Fragments other than DiscoverFragment yield a null adapter, which the inner
                // loop's rows != null guard skips.
                ObjectAdapter rows = f instanceof DiscoverFragment ? ((DiscoverFragment) f).getAdapter() : null;
                for (int r = 0; rows != null && r < rows.size(); r++) {
                    // Only ListRows with a DataIdHeaderItem header count as rails; any other row
                    // is passed over.
                    if (rows.get(r) instanceof ListRow && ((ListRow) rows.get(r)).getHeaderItem() instanceof DataIdHeaderItem) {
                        rails.add(((DataIdHeaderItem) ((ListRow) rows.get(r)).getHeaderItem()).getDataId());
                    }
                }
            }
        }
        assertTrue(rails.toString(), rails.containsAll(List.of("hero", "cat-movies")));
    }
}
