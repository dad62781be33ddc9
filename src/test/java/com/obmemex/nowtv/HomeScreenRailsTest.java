package com.obmemex.nowtv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.nowtv.home.landing.LandingActivity;
import com.obmemex.nowtv.home.landing.LandingFragment;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
}
