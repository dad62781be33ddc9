package com.obmemex.nowtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_mup.R;
import com.obmemex.business_module_mup.view.MupPageActivity;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarywidget.presenter.view.RailCardView;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The profile picker (MupPage) under MyApp: it lists the account's profiles, and choosing one makes it current and opens home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ProfilePickerTest {

    /** MyApp makes the NMAF client's TLS client at its start: it trusts the backend when told so before. */
    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void choosingAProfileMakesItCurrentAndOpensHome() throws Exception {
        // a signed-in viewer (a guest's picker only hands on to the welcome page)
        MyApp app = AppDriver.signInTheViewer();

        EasyRouter.getsInstance().build("/module_mup/MupPage").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(MupPageActivity.class, started).setup().get();
        HorizontalGridView grid = picker.findViewById(R.id.profile_view_horizon);
        for (long end = System.currentTimeMillis() + 10_000; grid.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // the viewer's account holds one profile, and the picker adds the "add" tile
        assertEquals(2, grid.getChildCount());

        grid.getChildAt(0).findViewById(R.id.item_profile_txt).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals("com.obmemex.nowtv.home.landing.LandingActivity", home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("intent_is_mup", false));
        assertTrue(picker.isFinishing());
        String chosen = CommonConstant.getMupId();
        assertTrue(chosen.endsWith("-1"));
        assertEquals(chosen, MmkvManager.Companion.getValueFromPrefs(CommonConstant.KEY_MUP_ID));
    }

    /**
     * As a viewer with a remote: from the launcher, signs in by keys; on the picker, whose grid hands the focus to the
     * selected tile, moves between the tiles with RIGHT and LEFT and picks the profile with OK, which opens home; there
     * goes DOWN from the first rail to a title's card, and OK opens the title's detail.
     */
    @Test
    public void byKeysTheViewerSignsInPicksTheProfileAndOpensATitleFromHome() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.settle(1000);
        for (String key : "OK,V,I,E,W,E,R,AT,S,T,A,N,D,I,N,PERIOD,T,E,S,T,ENTER,V,I,E,W,E,R,MINUS,P,A,S,S,ENTER".split(",")) {
            driver.press(key);
        }
        Activity picker = driver.awaitScreen("MupPageActivity", 20);
        HorizontalGridView grid = picker.findViewById(R.id.profile_view_horizon);
        driver.settleUntil(() -> grid.getChildCount() == 2);
        View viewer = grid.getChildAt(0).findViewById(R.id.item_profile_txt);
        View add = grid.getChildAt(1).findViewById(R.id.item_profile_txt);
        assertEquals(driver.describe(), viewer, picker.getWindow().getDecorView().findFocus());

        driver.press("RIGHT");
        assertEquals(driver.describe(), add, picker.getWindow().getDecorView().findFocus());
        driver.press("LEFT");
        assertEquals(driver.describe(), viewer, picker.getWindow().getDecorView().findFocus());
        driver.press("OK");

        Activity home = driver.awaitScreen("LandingActivity", 20);
        assertTrue(picker.isFinishing());
        assertTrue(CommonConstant.getMupId().endsWith("-1"));

        // once the rails have come, a card of the first one (the partner's, whose cards open its app) has the focus;
        // DOWN passes the partner's learn-more button to a card of the next rail, a film's
        driver.settleUntil(() -> home.getWindow().getDecorView().findFocus() instanceof RailCardView);
        View firstCard = home.getWindow().getDecorView().findFocus();
        assertTrue(driver.describe(), firstCard instanceof RailCardView);
        for (int i = 0; i < 4; i++) {
            View focused = home.getWindow().getDecorView().findFocus();
            if (focused instanceof RailCardView && focused != firstCard) break;
            driver.press("DOWN");
        }
        driver.press("OK");
        driver.awaitScreen("ProgramDetailActivity", 20);
    }
}
