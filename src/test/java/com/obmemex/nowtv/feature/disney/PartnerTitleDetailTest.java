/*
 * Opens the signed-in home, waits for the rail whose header data id is "partner", and clicks its
 * first title through the landing fragment's card handler. It then polls the home's fragment
 * container until the detail fragment shows a title view and its child rail fragment holds two
 * rows. After that it checks the title, the synopsis, the second row's header and first item, and
 * the intent started by the open-app button. The one-element arrays carry values out of the
 * polling lambdas, which can only capture effectively final locals.
 */
package com.obmemex.nowtv.feature.disney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.test.core.app.ApplicationProvider;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.home.landing.LandingActivity;
import com.obmemex.nowtv.home.landing.LandingFragment;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A title of the home's partner rail (a thematic rail of a third-party library) opens the partner-title detail over
 * the home: the title and synopsis from the backend, the partner's other titles, and a button that opens the partner's app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class PartnerTitleDetailTest {

    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void aPartnerRailTitleOpensItsDetailWhoseButtonOpensThePartnersApp() throws Exception {
        AppDriver driver = new AppDriver();
        LandingActivity home = (LandingActivity) driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        // The first fragment in the home's manager is taken to be the landing fragment.
        LandingFragment landing = (LandingFragment) home.getSupportFragmentManager().getFragments().get(0);
        ListRow[] partnerRail = new ListRow[1];
        // The assignment inside the condition stores each round's lookup, and the assert below
        // reports it if the polling ended without a rail.
        driver.settleUntil(() -> (partnerRail[0] = row(landing.getAdapter())) != null);
        assertNotNull("no partner rail", partnerRail[0]);
        MovieList.Item title = (MovieList.Item) partnerRail[0].getAdapter().get(0);

        // Calls the click handler directly with a null view, so focus and key handling are
        // skipped.
        landing.onCardViewClick(title, null);
        Fragment[] detail = new Fragment[1];
        TextView[] shown = new TextView[1];
        driver.settleUntil(() -> {
            // Each round looks up the fragment, its title view and its child rail again, and only
            // returns true when all three are ready.
            detail[0] = home.getSupportFragmentManager().findFragmentById(home.getFragmentContainerView().getId());
            shown[0] = detail[0] == null || detail[0].getView() == null ? null : detail[0].requireView().findViewById(R.id.tv_disney_plus_title);
            DisneyRailFragment rows = detail[0] == null ? null : (DisneyRailFragment) detail[0].getChildFragmentManager()
                    .findFragmentById(com.obmemex.nowtv.feature.R.id.rail_fragment_container);
            // Two rows are needed because the second is read below as the "You may also like"
            // rail.
            return shown[0] != null && rows != null && rows.getAdapter().size() == 2;
        });
        assertTrue(String.valueOf(detail[0]), detail[0] instanceof DisneyProgramDetailFragment);
        assertTrue(home.isFragmentContainerViewVisible());
        assertEquals("Ocean Tales", shown[0].getText().toString());
        assertEquals("Ocean Tales on Partner Plus.",
                ((TextView) detail[0].requireView().findViewById(R.id.tv_disney_plus_synopsis)).getText().toString());
        // the rail under it holds the partner's other titles
        ListRow alsoLike = (ListRow) ((DisneyRailFragment) detail[0].getChildFragmentManager()
                .findFragmentById(com.obmemex.nowtv.feature.R.id.rail_fragment_container)).getAdapter().get(1);
        assertEquals("You may also like", alsoLike.getHeaderItem().getName());
        assertEquals("Starship Academy", ((MovieList.Item) alsoLike.getAdapter().get(0)).getName());

        // its button opens the partner's app at the title
        Application app = ApplicationProvider.getApplicationContext();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        detail[0].requireView().findViewById(R.id.btn_open_app).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Expects a VIEW intent whose data carries the title's product id.
        assertEquals("com.partnerplus.tv://product/DP0001", open.getDataString());
    }

    /** The partner's thematic rail of the home, when it has come. */
    private static ListRow row(ObjectAdapter rows) {
        // Guards against a null adapter, then returns the first ListRow whose header is a
        // DataIdHeaderItem with data id "partner", or null if none matches.
        for (int r = 0; rows != null && r < rows.size(); r++) {
            if (rows.get(r) instanceof ListRow && ((ListRow) rows.get(r)).getHeaderItem() instanceof DataIdHeaderItem
                    && "partner".equals(((DataIdHeaderItem) ((ListRow) rows.get(r)).getHeaderItem()).getDataId())) {
                return (ListRow) rows.get(r);
            }
        }
        return null;
    }
}
