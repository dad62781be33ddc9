package com.obmemex.business_module_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_setting.view.SettingActivity;
import com.obmemex.business_module_setting.view.SettingPageSwitcher;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.nmaf.npx.mynow.DataModels;
import com.obmemex.nowtv.nmaf.npx.mynow.NPXMyNow;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The settings hub's parental-lock pane, for a signed-in viewer with a chosen profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SettingParentalLockTest {

    @BeforeClass
    public static void trustStandIn() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void theRightPinOpensTheChannelLocksAndALockedChannelStaysLocked() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        // signing in syncs the channel list, which the pane lists
        AppDriver.until(() -> !EntitledChannelListUtils.getAppPlayableChannelList().isEmpty());

        // With key 0 the hub opens at its entries, and the lock pane is reached by the key walk
        // that follows.
        Activity settings = open(app, 0);
        // Accounts, then its parental-lock entry, then into the pane
        settings.findViewById(R.id.ehtv_accounts).requestFocus();
        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        SettingPageSwitcher pages = settings.findViewById(R.id.settingPageSwitcher);
        // The PIN pane is captured so the wrong PIN can be shown to leave the page unchanged.
        View pane = pages.getCurrentView();
        TextView pin = pane.findViewById(com.obmemex.librarywidget.R.id.et_password);

        pin.setText("0000");
        pane.findViewById(com.obmemex.librarywidget.R.id.sabv_confirm).performClick();
        View error = pane.findViewById(com.obmemex.librarywidget.R.id.tv_hint_password_error);
        AppDriver.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Identity, not equality: the switcher must still show the very same PIN view.
        assertTrue(pages.getCurrentView() == pane);

        pin.setText("1234");
        pane.findViewById(com.obmemex.librarywidget.R.id.sabv_confirm).performClick();
        // The PIN pane has no subscribed list, so the lookup is null-checked before rows are
        // counted; the wait ends once the lock pane is shown and filled.
        AppDriver.until(() -> pages.getCurrentView().findViewById(R.id.recyclerview_all_subscribed_channels) != null
                && ((RecyclerView) pages.getCurrentView().findViewById(R.id.recyclerview_all_subscribed_channels)).getChildCount() > 0);
        View lockPane = pages.getCurrentView();
        RecyclerView subscribed = lockPane.findViewById(R.id.recyclerview_all_subscribed_channels);
        RecyclerView locked = lockPane.findViewById(R.id.recyclerview_locked_channels);
        // The locked list is empty before any channel is chosen.
        assertEquals(0, locked.getAdapter().getItemCount());
        // the stand-in's first free channel, 101, locked from the subscribed list
        subscribed.getChildAt(0).findViewById(R.id.item_locked_channels).performClick();
        AppDriver.until(() -> locked.getChildCount() > 0);
        assertEquals(1, locked.getAdapter().getItemCount());
        // The lock is recorded where SettingUtils looks it up, not only in the list's adapter.
        assertTrue(SettingUtils.getInstance().checkChannelLock("101"));

        // the pane opened afresh (as the lock pop-up's success opens it) reads the lock back from the app's store
        settings.finish();
        Activity again = open(app, 4);
        RecyclerView lockedAgain = again.findViewById(R.id.recyclerview_locked_channels);
        // The adapter can still be null just after the page builds, so it is checked before rows
        // are counted.
        AppDriver.until(() -> lockedAgain.getAdapter() != null && lockedAgain.getChildCount() > 0);
        assertEquals(1, lockedAgain.getAdapter().getItemCount());
        // Rows read as the channel number followed by a space, so the prefix "101 " names the
        // locked channel.
        assertTrue(label(lockedAgain.getChildAt(0)).startsWith("101 "));
    }

    @Test
    public void unlockingAllOnDemandContentIsKeptAndTurnsTheAccountsMatureLockOff() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        // at sign-in the account's mature lock (on) locks adult titles only
        AppDriver.until(() -> MmkvManager.Companion.getBooleanFromPrefs("setting_key_lock_all_on_demand_adult_content_only", false));
        // the page as the lock pop-up's success opens it; its On Demand tab shows the on-demand choices in the channels' place
        Activity settings = open(app, 4);
        // Focusing the On Demand tab alone swaps the channel layout for the on-demand one; no
        // click is needed.
        settings.findViewById(R.id.btn_on_demand).requestFocus();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_ondemand).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.layout_locked_channels).getVisibility());
        RecyclerView choices = settings.findViewById(R.id.recyclerview_ondemand);
        // Waits until all three on-demand choices are laid out.
        AppDriver.until(() -> choices.getChildCount() == 3);

        // The third choice, index 2, is the one that unlocks all on-demand content.
        choices.getChildAt(2).findViewById(R.id.item_locked_channels).performClick();
        // Each default is the opposite of the expected value, so the assertion passes only if the
        // key was actually written.
        assertTrue(MmkvManager.Companion.getBooleanFromPrefs("setting_key_unlock_all_on_demand_content", false));
        assertFalse(MmkvManager.Companion.getBooleanFromPrefs("setting_key_lock_all_on_demand_adult_content_only", true));
        // the backend's lock is off (the app sets it as it goes on)
        for (int i = 0; i < 20 && matureLock(); i++) AppDriver.until(() -> false, 200);
        assertFalse(matureLock());
    }

    /** The account's mature-content lock as the backend answers it now. */
    private static boolean matureLock() throws InterruptedException {
        // A thread-safe list, since the callback adds to it while the polling lambda reads it.
        List<Boolean> answer = new CopyOnWriteArrayList<>();
        NPXMyNow.getSharedInstance().getMatureContentLock(new NPXMyNow.NPXMyNowCallback<>() {
            public void onRequestSuccessful(DataModels.NPXMyNowGetMatureContentLockOutputModel o) { answer.add(o.status); }
            // A failed request counts as the lock being on, so a failure can never pass the test's
            // check that it is off.
            public void onRequestFailed(int error, DataModels.NPXMyNowGetMatureContentLockOutputModel o) { answer.add(true); }
        });
        AppDriver.until(() -> !answer.isEmpty());
        // Only the first answer is used.
        return answer.get(0);
    }

    private static String label(View row) {
        View view = row.findViewById(R.id.item_locked_channels);
        return ((TextView) view.findViewById(com.obmemex.librarywidget.R.id.tv_setting_channels_list_text)).getText().toString();
    }

    private static Activity open(MyApp app, int entry) throws InterruptedException {
        // The int extra decides which page the activity opens on, as the two tests' values 0 and 4
        // show.
        EasyRouter.getsInstance().build("/module_setting/Setting").withInt("setting_router_key", entry).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        // A condition that never holds makes this a fixed settle of 1000 for the page to load.
        AppDriver.until(() -> false, 1000);
        return settings;
    }

    private static void key(Activity activity, int code) throws InterruptedException {
        // One remote press is a DOWN then an UP, followed by a fixed settle of 800.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        AppDriver.until(() -> false, 800);
    }
}
