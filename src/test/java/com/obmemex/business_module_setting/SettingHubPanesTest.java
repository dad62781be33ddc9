package com.obmemex.business_module_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eldarix.easy.core.EasyRouter;
import com.nornelor.tuner.ITunerRemoteService;
import com.nornelor.tuner.ITunerRemoteServiceCallback;
import com.nornelor.tuner.provider.ChannelContract;
import com.obmemex.business_module_setting.adapter.MatchSelectNotificationAdapter;
import com.obmemex.business_module_setting.model.data.TeamNotificationInfo;
import com.obmemex.business_module_setting.view.DttChannelTuningActivity;
import com.obmemex.business_module_setting.view.SettingActivity;
import com.obmemex.business_module_setting.view.SettingPageSwitcher;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.library_amino.dtt.DigitalTerrestrialTelevisionTest;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarywidget.components.SettingsActionButtonView;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.utils.DttTuningUtils;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/** The settings hub's panes, for a signed-in viewer with a chosen profile: each is reached by the remote's keys. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SettingHubPanesTest {

    /**
     * Set by open(). pane(), key() and choose() read these fields, so every helper must run after
     * open().
     */
    private SettingPageSwitcher pages;
    private Activity settings;

    @BeforeClass
    public static void trustStandIn() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void theChosenLanguageIsTheAppsAndTheUserSettingsShowIt() throws Exception {
        // Enters User settings and then its Language entry, landing in the language pane.
        MyApp app = openPane(R.id.ehtv_user_settings, R.id.ehtv_language);
        RadioButton english = pane().findViewById(R.id.rb_language_english);
        // English is the language checked before any choice is made.
        assertTrue(english.isChecked());

        choose(R.id.rb_language_chinese);
        // Choosing Chinese changes the running language and also stores it under the
        // local-language preference key.
        assertEquals("zh_tw", CommonConstant.getCurrentLanguage());
        assertEquals("zh_tw", MmkvManager.Companion.getValueFromPrefs("setting_key_local_language"));

        // After BACK, the Language entry's sub-text must name the language just chosen.
        assertEquals(app.getString(com.obmemex.librarywidget.R.string.tv_language_chinese), backTo(R.id.ehtv_language));
    }

    @Test
    public void theMiniGuideToggleIsStoredForThePlayersAndShownAgain() throws Exception {
        // Enters TV settings and then the Mini guide entry.
        openPane(R.id.ehtv_tv_settings, R.id.ehtv_mini_guide);
        // signing in turns the mini guide off
        assertTrue(((RadioButton) pane().findViewById(R.id.rb_mini_guide_settings_off)).isChecked());

        choose(R.id.rb_mini_guide_settings_on);
        // The choice is written to preferences at once on click.
        assertTrue(MmkvManager.Companion.getBooleanFromPrefs("setting_key_mini_guide"));

        // Leaving and re-entering the pane rebuilds it, so the checked button shows what was
        // stored rather than leftover view state.
        key(KeyEvent.KEYCODE_BACK);
        enter(R.id.ehtv_mini_guide, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(((RadioButton) pane().findViewById(R.id.rb_mini_guide_settings_on)).isChecked());
    }

    @Test
    public void turningHistoryOffIsSentKeptForTheProfileAndShown() throws Exception {
        MyApp app = openPane(R.id.ehtv_user_settings, R.id.ehtv_history_settings);
        // A last-watched channel is stored first so the backend's success can be seen clearing it.
        MmkvManager.Companion.saveValueToPrefs("key_last_continue_channel_id", "101");
        assertTrue(((RadioButton) pane().findViewById(R.id.rb_history_settings_on)).isChecked());

        choose(R.id.rb_history_settings_off);
        // The profile's local history flag turns off on the click itself, before the backend has
        // answered.
        assertFalse(CommonConstant.getValueFromMupBoolean("setting_history_"));
        // the backend's SUCCESS forgets the last channel watched
        AppDriver.until(() -> "".equals(MmkvManager.Companion.getValueFromPrefs("key_last_continue_channel_id")));
        assertEquals("", MmkvManager.Companion.getValueFromPrefs("key_last_continue_channel_id"));

        assertEquals(app.getString(com.obmemex.librarywidget.R.string.tv_language_setting_off), backTo(R.id.ehtv_history_settings));
    }

    @Test
    public void historyTurnedOffAfterTheSessionEndedIsTurnedBackOn() throws Exception {
        MyApp app = openPane(R.id.ehtv_user_settings, R.id.ehtv_history_settings);
        StandInServer.start().endSession(CommonConstant.getSecureCookie());

        choose(R.id.rb_history_settings_off);
        // the backend refuses (NOT_LOGIN): the profile's history stays on
        AppDriver.until(() -> CommonConstant.getValueFromMupBoolean("setting_history_"));
        assertTrue(CommonConstant.getValueFromMupBoolean("setting_history_"));
        assertEquals(app.getString(com.obmemex.librarywidget.R.string.tv_language_setting_on), backTo(R.id.ehtv_history_settings));
    }

    @Test
    public void theAccountPaneShowsTheIdentityAndLogoutSignsOutToOnboarding() throws Exception {
        MyApp app = openPane(R.id.ehtv_accounts, R.id.ehtv_accounts_now_id_email);
        TextView identity = pane().findViewById(R.id.now_id);
        // The identity text loads asynchronously, so the test waits for the e-mail to appear
        // before asserting.
        AppDriver.until(() -> identity.getText().toString().contains("viewer@standin.test"));
        assertTrue(identity.getText().toString(), identity.getText().toString().contains("viewer@standin.test"));

        pane().findViewById(R.id.logout_button).performClick();
        // Logout must start onboarding with CLEAR_TASK set, so the settings screens are dropped
        // from the task.
        Intent onboarding = started(app, "com.obmemex.nowtv.feature.login.onboarding.OnboardingActivity");
        assertNotNull(onboarding);
        assertTrue((onboarding.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // the session's service account and cookie are gone: the app is a guest's
        assertTrue(CommonConstant.isGuestMode());
        assertEquals("", CommonConstant.getSecureCookie());
        assertEquals("", MmkvManager.Companion.getValueFromPrefs(CommonConstant.KEY_MUP_ID));
    }

    @Test
    public void aHelpVideoOpensThePlayerOnItsStream() throws Exception {
        // Three entries in turn: Help, then Video tutorials, then its home-screen video.
        MyApp app = openPane(R.id.ehtv_help, R.id.ehtv_video_tutorials, R.id.ehtv_help_home_screen);

        Intent player = started(app, "com.obmemex.business_module_video_player.view.AminoMediaPlayActivity");
        assertNotNull(player);
        AminoPlayerDetail video = player.getParcelableExtra("video_data");
        assertEquals("HELP_HOME_SCREEN", video.getProductId());
        assertEquals("Home screen", video.getTitle());
        // The player's first stream link must carry the video's product id in its path.
        assertTrue(video.getUrlList().getEntity().get(0).getRtspLink().contains("/stream/vod/HELP_HOME_SCREEN/index.m3u8?"));
    }

    @Test
    public void theProfilesPaneShowsTheCurrentProfileAndOpensThePicker() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        MupListResponse.ProfileInfo profile = ProfileUtils.getCurrentProfileFromCache();
        // The icon is changed and the profile re-selected before the hub opens, so the pane builds
        // from this cached profile.
        profile.setIconId("color01");
        ProfileUtils.selectCurrentProfile(profile);
        open(app);
        enter(R.id.ehtv_user_settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        View switchUser = pane().findViewById(R.id.ehtv_switch_user);
        // The switch-user entry shows the current profile's name and nickname text.
        assertEquals("Main", ((TextView) switchUser.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("M", ((TextView) switchUser.findViewById(R.id.tv_user_nickname)).getText().toString());

        enter(R.id.ehtv_switch_user, KeyEvent.KEYCODE_DPAD_RIGHT);
        Intent picker = started(app, "com.obmemex.business_module_mup.view.MupPageActivity");
        assertNotNull(picker);
        // The picker is told it was opened from settings through this extra.
        assertEquals("entry_point_settings", picker.getStringExtra("key_entry_point"));
    }

    @Test
    public void theRemoteMovesThroughTheHubAndChoosesALanguage() throws Exception {
        AppDriver driver = new AppDriver();
        Activity hub = driver.openSignedIn(EasyRouter.getsInstance().build("/module_setting/Setting"));
        // Lets the hub lay out and take its first focus before any key is pressed.
        driver.settle(1000);
        assertEquals(R.id.ehtv_user_settings, focused(hub));
        // DOWN moves to the next entry; its pane shows beside it, and the hub's own texts stay
        driver.press("DOWN");
        assertEquals(R.id.ehtv_accounts, focused(hub));
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.Arrays.asList(
                hub.getString(R.string.tv_language_user_settings), hub.getString(R.string.tv_language_accounts),
                hub.getString(R.string.tv_language_parental_lock), hub.getString(R.string.tv_language_now_id_email))));
        driver.press("UP");
        // UP returns to User settings, and RIGHT enters its pane, whose first entry is Switch
        // user.
        driver.press("RIGHT");
        assertEquals(R.id.ehtv_switch_user, focused(hub));
        driver.press("DOWN");
        assertEquals(R.id.ehtv_language, focused(hub));
        // RIGHT into the language pane puts focus on the Chinese button, and OK then selects it.
        driver.press("RIGHT");
        assertEquals(R.id.rb_language_chinese, focused(hub));
        driver.press("OK");
        assertEquals("zh_tw", CommonConstant.getCurrentLanguage());
        // BACK returns to the entry, which shows the language chosen
        driver.press("BACK");
        assertEquals(R.id.ehtv_language, focused(hub));
        // The focused view after BACK is the Language entry itself, cast to read its sub-text.
        assertEquals(hub.getString(com.obmemex.librarywidget.R.string.tv_language_chinese),
                subText((SettingsActionButtonView) hub.getWindow().getDecorView().findFocus()));
    }

    @Test
    public void byKeysEachHubEntryShowsItsOwnPaneAroundHelp() throws Exception {
        AppDriver driver = new AppDriver();
        Activity hub = driver.openSignedIn(EasyRouter.getsInstance().build("/module_setting/Setting"));
        driver.settle(1000);
        // Four DOWN presses from User settings reach Help.
        for (String key : "DOWN,DOWN,DOWN,DOWN".split(",")) driver.press(key);
        assertEquals(R.id.ehtv_help, focused(hub));
        String help = hub.getString(R.string.tv_language_video_tutorials), terms = hub.getString(R.string.tv_language_important_information);
        assertTrue(driver.texts().contains(help));
        // Only the focused entry's pane is shown: the important-information text appears once DOWN
        // moves past Help and is gone while Help is focused.
        assertFalse(driver.texts().contains(terms));
        driver.press("DOWN");
        assertTrue(driver.texts().contains(terms));
        driver.press("UP");
        assertEquals(R.id.ehtv_help, focused(hub));
        // Moving back up restores Help's pane and its texts.
        assertTrue(driver.texts().contains(help));
    }

    @Test
    public void byKeysChannelTuningScansWithTheBoxsTunerAndListsTheChannelsFound() throws Exception {
        AppDriver driver = new AppDriver();
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_setting/Setting"));
        // the box: its tuner service and the provider that holds the channels its scans find
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.nornelor.tuner", "com.nornelor.tuner.TunerRemoteService"), new Tuner());
        Robolectric.buildContentProvider(DigitalTerrestrialTelevisionTest.TunerProvider.class).create(ChannelContract.AUTHORITY);
        driver.settle(1000);
        // TV settings, its last entry
        for (String key : "DOWN,DOWN,DOWN,RIGHT,DOWN,DOWN,DOWN,DOWN,DOWN,OK".split(",")) driver.press(key);
        Activity tuning = driver.current();
        assertTrue(tuning instanceof DttChannelTuningActivity);
        // No scan has been recorded before the test starts one.
        assertFalse(DttTuningUtils.hasUserTuned());

        // OK starts an auto scan; the fake tuner then reports 50% and 100% on the main looper.
        driver.press("OK");
        TextView channels = tuning.findViewById(R.id.tv_dtt_channel_list);
        AppDriver.until(() -> channels.getText().length() > 0);
        // The list shows the channels the provider holds, one per line as number, two spaces and
        // name.
        assertEquals("81  Channel One\n96  Channel Two", channels.getText().toString());
        // The percent label ends at the last progress reported, 100.
        assertEquals("100%", ((TextView) tuning.findViewById(R.id.tv_dtt_tuning_percent)).getText().toString());
        // the guide lists the DTT channels from now on
        assertTrue(DttTuningUtils.hasUserTuned());
    }

    /** A platform's match-alert box that the user ticked stays ticked when its row is bound again (scrolled back into view). */
    @Test
    public void aTickedMatchAlertPlatformStaysTickedWhenItsRowIsBoundAgain() throws Exception {
        // Only the built activity and its page switcher are needed here.
        open();
        TeamNotificationInfo platform = new TeamNotificationInfo();
        platform.setPlatformName("App");
        // A proxy model answers getSettingPageSwitcher with the hub's own switcher and every other
        // method with an Observable of an empty string.
        SettingContract.IModel model = (SettingContract.IModel) Proxy.newProxyInstance(SettingContract.IModel.class.getClassLoader(),
                new Class<?>[]{SettingContract.IModel.class}, (p, m, a) -> "getSettingPageSwitcher".equals(m.getName()) ? pages : Observable.just(""));
        MatchSelectNotificationAdapter adapter = new MatchSelectNotificationAdapter(settings, List.of(platform), model);
        // A FrameLayout serves as the parent for inflating one row of view type 0.
        MatchSelectNotificationAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(settings), 0);
        adapter.onBindViewHolder(row, 0);
        CheckBox box = row.itemView.findViewById(R.id.checkbox_team);
        // The click ticks the box, and binding position 0 again must not clear that tick.
        box.performClick();
        adapter.onBindViewHolder(row, 0);
        assertTrue(box.isChecked());
    }

    /** The box's tuner service: an auto scan reports its progress later, half-way and then done. */
    private static class Tuner extends ITunerRemoteService.Stub {
        /**
         * Holds the last registered callback, so registerCallback must run before autoScan's
         * posted progress can be delivered.
         */
        private ITunerRemoteServiceCallback callback;

        @Override public void registerCallback(ITunerRemoteServiceCallback callback) { this.callback = callback; }
        @Override public void unregisterCallback(ITunerRemoteServiceCallback callback) { this.callback = null; }
        /**
         * Manual scan, cancel and clear do nothing; only autoScan reports progress.
         */
        @Override public boolean scan(int frequency) { return false; }
        @Override public boolean cancelScan() { return false; }
        @Override public void clearScanResult() { }

        @Override
        public boolean autoScan() {
            // Progress is posted rather than sent inline, so autoScan returns true before any
            // callback arrives: 50% at 482000000, then 100% at 762000000.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    callback.onScanProgress(50, 482000000);
                    callback.onScanProgress(100, 762000000);
                } catch (RemoteException e) {
                    // A RemoteException becomes an AssertionError, failing the test instead of
                    // being lost in the posted runnable.
                    throw new AssertionError(e);
                }
            });
            return true;
        }
    }

    private static int focused(Activity screen) {
        View focus = screen.getWindow().getDecorView().findFocus();
        // NO_ID stands for no focused view, so comparing against an entry id then fails instead of
        // throwing.
        return focus == null ? View.NO_ID : focus.getId();
    }

    /** Opens the hub for a signed-in viewer and enters each entry in turn with the remote's RIGHT key. */
    private MyApp openPane(int... entries) throws Exception {
        // For example, openPane(user settings, language) focuses User settings and presses RIGHT,
        // then focuses Language in the new pane and presses RIGHT again.
        MyApp app = open();
        for (int entry : entries) enter(entry, KeyEvent.KEYCODE_DPAD_RIGHT);
        return app;
    }

    /** Goes back from the pane shown to the entry's list, and returns what the entry shows there. */
    private String backTo(int entry) throws InterruptedException {
        key(KeyEvent.KEYCODE_BACK);
        // After BACK the shown pane holds the entry list, so the entry is found there and its
        // sub-text read.
        return subText(pane().findViewById(entry));
    }

    private MyApp open() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        open(app);
        return app;
    }

    private void open(MyApp app) throws InterruptedException {
        // Navigation only records the intent. The looper is idled so the router posts it, and the
        // test builds the activity from it.
        EasyRouter.getsInstance().build("/module_setting/Setting").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        pages = settings.findViewById(R.id.settingPageSwitcher);
        // A condition that never holds makes the wait run to its limit, a fixed settle of 1000 for
        // the hub to load.
        AppDriver.until(() -> false, 1000);
    }

    /** The left pane of the page shown. */
    private View pane() {
        // The switcher's current page is a ViewGroup whose first child is the left pane.
        return ((ViewGroup) pages.getCurrentView()).getChildAt(0);
    }

    private void enter(int entry, int code) throws InterruptedException {
        // The entry is focused first so the key press goes to it, as a remote's would.
        pane().findViewById(entry).requestFocus();
        key(code);
    }

    /** Focuses a choice of the pane and selects it. */
    private void choose(int choice) {
        View button = pane().findViewById(choice);
        // Focus comes before the click so the pane's focus matches a remote selection.
        button.requestFocus();
        button.performClick();
    }

    private void key(int code) throws InterruptedException {
        // A full press is a DOWN followed by an UP, then a fixed settle of 800 for the resulting
        // page change.
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        AppDriver.until(() -> false, 800);
    }

    private static String subText(SettingsActionButtonView entry) {
        return ((TextView) entry.findViewById(com.obmemex.librarywidget.R.id.tv_sub_text)).getText().toString();
    }

    /** The next started activity of the given class, waiting for it. */
    private static Intent started(MyApp app, String className) throws InterruptedException {
        // A one-element array lets the polling lambda store its result.
        Intent[] found = new Intent[1];
        AppDriver.until(() -> {
            // Each poll drains every started intent and keeps the last one of the wanted class;
            // intents of other classes are consumed and dropped.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && className.equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
