package com.obmemex.business_module_mup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_mup.view.MupWelcomeActivity;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A guest (a nowID with no service account) who opens the profiles gets the guest profile and the welcome page's
 * subscription offer; once subscribed, the account's own profile when the app comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class GuestWelcomeTest {

    @BeforeClass
    public static void trustStandIn() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void aGuestGetsTheGuestProfileAndTheOfferAndOnceSubscribedTheAccountsProfile() throws Exception {
        AppDriver driver = new AppDriver();
        MyApp app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        StandInServer.start();
        // a nowID with no FSA: the session takes the viewer for a guest
        AppDriver.signIn(app, "guest@standin.test", "guest-pass");
        EasyRouter.getsInstance().build("/module_mup/MupPage").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        driver.settle(2000);

        // the picker makes the guest profile current and hands on to the welcome page
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof MupWelcomeActivity);
        assertEquals("GUEST", CommonConstant.getMupType());
        assertEquals(View.GONE, driver.current().findViewById(R.id.btn_confirm).getVisibility());
        assertEquals(View.VISIBLE, driver.current().findViewById(R.id.btn_back).getVisibility());

        driver.current().findViewById(R.id.btn_subscribe).performClick();
        driver.settle(500);
        assertNotNull(((FragmentActivity) driver.current()).getSupportFragmentManager().findFragmentByTag("TalkFragment"));

        // the guest leaves the app, subscribes on the web and comes back: the session's update finds the new service
        // account (an FSA) and the account's own profile takes the guest profile's place
        driver.leave();
        StandInServer.start().giveService("guest@standin.test");
        driver.comeBack();
        AppDriver.until(() -> !ProfileUtils.isGuestProfile(ProfileUtils.getCurrentProfileFromCache()));
        assertEquals("guest", ProfileUtils.getCurrentProfileFromCache().getName());
    }
}
