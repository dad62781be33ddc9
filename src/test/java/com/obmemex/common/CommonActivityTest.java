package com.obmemex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarywidget.components.SettingDialogView;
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
import org.robolectric.shadows.ShadowDialog;

/** CommonActivity, the base of the home screens, as the home uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class CommonActivityTest {

    @BeforeClass
    public static void trustTheStandIn() throws Exception {
        StandInServer.trust();
    }

    /** With On Demand locked, a one-click card asks for the PIN over the home's black lock overlay; cancelling lifts it. */
    @Test
    public void aHomeIsCoveredWhileALockedTitlesPinIsAskedAndUncoveredWhenItIsCancelled() throws Exception {
        AppDriver driver = new AppDriver();
        LandingActivity home = (LandingActivity) driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Landing"));
        LandingFragment landing = (LandingFragment) home.getSupportFragmentManager().getFragments().get(0);
        // The setting is saved only after this wait, so the home loads without the lock and only
        // the card click that follows meets it.
        driver.settleUntil(() -> landing.getAdapter() != null && landing.getAdapter().size() > 1);
        MmkvManager.Companion.saveBooleanToPrefs("setting_key_lock_all_on_demand_content", true);
        MovieList.Item match = new MovieList.Item();
        match.setRootType("one_click_sports");
        match.setVodProductId("P00003");
        match.setName("Harbour Lights-Highlights");
        landing.onCardViewClick(match, null);
        driver.settleUntil(() -> SettingDialogView.getInstance().checkParentalLockIsShowing());

        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        // The overlay is taken as the decor view's last child, so this relies on it having been
        // added above every other child.
        View overlay = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(Color.BLACK, ((ColorDrawable) overlay.getBackground()).getColor());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // A back press on the latest dialog stands for cancelling the PIN; idling the main looper
        // runs the posted work before the overlay is checked.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, overlay.getVisibility());
        // Cancelling must leave the home running, not close it.
        assertTrue(!home.isFinishing());
    }
}
