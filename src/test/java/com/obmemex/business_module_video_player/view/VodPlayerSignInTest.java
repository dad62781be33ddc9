package com.obmemex.business_module_video_player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.feature.login.onboarding.OnboardingActivity;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The VOD player for a viewer who has not signed in (a class of its own: the other player tests sign their viewer in). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class VodPlayerSignInTest {

    private static List<String> crashes;

    @BeforeClass
    public static void backend() throws Exception {
        crashes = AppDriver.recordCrashes();
    }

    /** An adult title needs a signed-in account: its checkout answers NOT_LOGIN, and the player sends the viewer to sign in. */
    @Test
    public void anAdultTitleForAViewerNotSignedInLeadsToSignIn() throws Exception {
        MyApp app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        StandInServer.start();
        AminoPlayerDetail detail = new AminoPlayerDetail();
        detail.setProductId("P00007");
        detail.setContendId("P00007");
        detail.setLibId("L4");
        detail.setTitle("After Hours Uncut");
        detail.setChannelId("");
        EasyRouter.getsInstance().build("/module_video_player/VideoPlayer").withParcelable("video_data", detail).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(AminoMediaPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        Intent[] next = new Intent[1];
        assertTrue(AppDriver.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(OnboardingActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(List.of(), crashes);
    }
}
