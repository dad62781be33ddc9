/*
 * Builds a banner of type "url" whose node id is an in-app action and passes it to
 * RailUtil.handleHeroBannerClickEvent. It then reads the activity the application was asked to
 * start. EasyRouter is initialised on the same application before each test. Each click idles the
 * main looper before looking, so any navigation work queued there has run. A null intent means
 * that action started nothing.
 */
package com.obmemex.business_module_landing.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowtv.home.discover.DiscoverActivity;
import com.obmemex.nowtv.home.panda.PandaActivity;
import com.obmemex.nowtv.home.soccer.SoccerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Hero-banner routing: a banner's in-app action opens the home page it names, through the router's landing group. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RailUtilHeroBannerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The router works on the application the clicks are sent from, so its started activities
        // are recorded on that application's shadow.
        EasyRouter.init(app);
    }

    @Test
    public void inAppActionsOpenTheSportsTabDiscoverAndPandaPages() {
        Intent sports = click("com.obmemex.view.rugbyhome");
        assertEquals(SoccerActivity.class.getName(), sports.getComponent().getClassName());
        assertEquals("rugby", sports.getStringExtra("tabName"));
        // Only the tab name is checked for SPORTSGUIDE: soccerHome2, where rugbyhome gives
        // "rugby".
        assertEquals("soccerHome2", click("com.obmemex.view.SPORTSGUIDE").getStringExtra("tabName"));
        assertEquals(DiscoverActivity.class.getName(), click("com.obmemex.view.discover").getComponent().getClassName());
        assertEquals(PandaActivity.class.getName(), click("com.obmemex.view.panda").getComponent().getClassName());
    }

    @Test
    public void aSubscriptionPageWithoutLibraryAndAnUnknownActionOpenNothing() {
        assertNull(click("com.obmemex.view.subscriptionpage"));
        assertNull(click("com.obmemex.view.unknown"));
    }

    private Intent click(String action) {
        MovieList.Item banner = new MovieList.Item();
        banner.setType("url");
        banner.setNodeId(action);
        // Both trailing arguments are null; the banner and the application are all the click
        // handling gets here.
        RailUtil.handleHeroBannerClickEvent(app, banner, null, null);
        // Idling the main looper runs work the navigation queued there before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each click reads only what that
        // click started, and null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }
}
