package com.obmemex.nowtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.nowtv.core.session.ResultInterface;
import com.obmemex.nowtv.core.session.nmaf.NmafSession;
import com.obmemex.nowtv.nmaf.npx.mynow.NPXMyNow;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/** The app's NMAF session under MyApp against the sign-in stand-in: restore at start, renewal, logout; the mature-content lock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SessionJobsTest {

    /**
     * This runs before any test in the class builds MyApp, because the app's HTTP clients take the
     * trust setting only when they are created.
     */
    @BeforeClass
    public static void backend() throws Exception {
        StandInServer.trust();
    }

    /** What a restarted app does: its (new) session singleton starts NMAF again and restores the session left on the device. */
    private static NmafSession restart(MyApp app) throws InterruptedException {
        // The new session shares the app's environment, so guest mode and the stored cookie are
        // read from the same place that sign-in and logout write.
        NmafSession session = new NmafSession(app.environment);
        session.init(app);
        // Login state is not settled until getInitialized turns true, so callers must not read it
        // before this wait returns.
        AppDriver.until(session::getInitialized);
        return session;
    }

    /**
     * Both outcomes go into one list, a Boolean on success and the Throwable on error, so a single
     * equality check proves both how many answers came and that none was a failure.
     */
    private static ResultInterface<Boolean> into(List<Object> results) {
        return new ResultInterface<Boolean>() {
            @Override
            public void onSuccess(Boolean updated) {
                results.add(updated);
            }

            @Override
            public void onError(Throwable throwable) {
                results.add(throwable);
            }
        };
    }

    @Test
    public void aSignedInSessionSurvivesARestartIsRenewedAndEndsAtLogout() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        // A non-empty cookie shows that sign-in stored one; the restarted session must then report
        // the same value rather than a new one.
        String cookie = CommonConstant.getSecureCookie();
        assertFalse(cookie.isEmpty());

        NmafSession restarted = restart(app);
        assertTrue(restarted.getLoginSuccessfully());
        assertEquals("viewer@standin.test", restarted.getCurrentNowId());
        assertEquals(cookie, CommonConstant.getSecureCookie());
        assertFalse(app.environment.isGuestMode());

        // two callers while one renewal runs: one request, both told (the account's FSA is unchanged)
        List<Object> results = new CopyOnWriteArrayList<>();
        restarted.updateSession(into(results));
        restarted.updateSession(into(results));
        // Waiting for two entries means both callbacks have run, whether the two calls shared a
        // request or not.
        AppDriver.until(() -> results.size() == 2);
        assertEquals(List.of(false, false), results);

        // Logout switches the shared environment to guest mode. A session restarted after it finds
        // an empty now id and a null np id.
        restarted.nmafNowIdLogout();
        assertTrue(app.environment.isGuestMode());
        NmafSession afterLogout = restart(app);
        assertFalse(afterLogout.getLoginSuccessfully());
        assertEquals("", afterLogout.getCurrentNowId());
        assertNull(afterLogout.getCurrentNpId());
    }

    @Test
    public void theMatureContentLockTheViewerTurnedOffIsAppliedAtTheNextSignIn() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        // at sign-in MyApp reads the account's lock (on): on-demand adult content stays locked
        AppDriver.until(() -> MmkvManager.Companion.getBooleanFromPrefs("setting_key_lock_all_on_demand_adult_content_only", false));

        // as the settings' parental-lock pane turns it off
        List<Object> set = new CopyOnWriteArrayList<>();
        // On success the callback records the response code string, and on failure the error
        // number, so the single expected element "SUCCESS" excludes both a failure and a double
        // answer.
        NPXMyNow.getSharedInstance().setMatureContentLock(false, new NPXMyNow.NPXMyNowCallback<>() {
            @Override
            public void onRequestSuccessful(com.obmemex.nowtv.nmaf.networking.WebTVAPIModels.WebTVAPIOutputModel o) {
                set.add(o.responseCode);
            }

            @Override
            public void onRequestFailed(int errorNumber, com.obmemex.nowtv.nmaf.networking.WebTVAPIModels.WebTVAPIOutputModel o) {
                set.add(errorNumber);
            }
        });
        AppDriver.until(() -> !set.isEmpty());
        assertEquals(List.of("SUCCESS"), set);

        AppDriver.signIn(app, "viewer@standin.test", "viewer-pass");
        AppDriver.until(() -> MmkvManager.Companion.getBooleanFromPrefs("setting_key_unlock_all_on_demand_content", false));
        assertTrue(MmkvManager.Companion.getBooleanFromPrefs("setting_key_unlock_all_on_demand_content", false));
        // The default passed here is true, so a false result proves that sign-in stored false
        // explicitly rather than leaving the key unset.
        assertFalse(MmkvManager.Companion.getBooleanFromPrefs("setting_key_lock_all_on_demand_adult_content_only", true));
    }
}
