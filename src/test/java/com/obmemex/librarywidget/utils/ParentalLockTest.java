/*
 * Tests PIN validation through PinCodeCheckUtils and channel lock states through SettingUtils,
 * plus one episode-lock case on AminoPlayerDetail. The test application implements Hilt's
 * GeneratedComponentManager, so the entry-point lookup SettingUtils performs on the application
 * receives a hand-made component. That component wraps a LockedChannelListRepository over an
 * in-memory Room database. Before each test, MMKV is initialised and SettingUtils is set up. The
 * lock tests feed a channel-list JSON to getDataBaseLockedChannelList, whose result lands later,
 * so they pump the main looper with awaitMain before asserting.
 */
package com.obmemex.librarywidget.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.pincode.PinInputEditText;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.PlayerEpisodeInfo;

import androidx.room.Room;

import com.obmemex.common.repositories.LockedChannelListRepository;
import com.obmemex.data.AppDatabase;
import com.tencent.mmkv.MMKV;

import dagger.hilt.internal.GeneratedComponentManager;
import kotlinx.coroutines.Dispatchers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** PIN entry and channel locks through SettingUtils, initialised as MyApp does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ParentalLockTest.App.class)
public class ParentalLockTest {

    /** Hands SettingUtils its locked-channel repository on a Room database in memory, as the app's component does. */
    public static class App extends android.app.Application implements GeneratedComponentManager<Object> {
        /**
         * The component is built lazily on first request and then kept, so every lookup in one
         * application instance shares one repository and database.
         */
        private Component component;

        /**
         * Implements the entry-point interface that SettingUtils asks for, so a cast of
         * generatedComponent() to it succeeds.
         */
        static final class Component implements SettingUtils.SettingUtilsEntryPoint, dagger.hilt.internal.GeneratedComponent {
            final LockedChannelListRepository repository;

            Component(LockedChannelListRepository repository) {
                this.repository = repository;
            }

            @Override
            public LockedChannelListRepository getRepository() {
                return repository;
            }
        }

        @Override
        public Object generatedComponent() {
            if (component == null) {
                // allowMainThreadQueries lets the test thread query Room directly. Being in
                // memory, the data lives only as long as this application instance.
                AppDatabase db = Room.inMemoryDatabaseBuilder(this, AppDatabase.class).allowMainThreadQueries().build();
                component = new Component(
                        new LockedChannelListRepository(db.lockedChannelListDao(), Dispatchers.getUnconfined()));
            }
            return component;
        }
    }

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void initSettings() {
        MMKV.initialize(context);
        SettingUtils.getInstance().init(context);
    }

    /**
     * Types the digits into the field and validates them against the stored PIN, returning the
     * verdict. Any tip text is written into error.
     */
    private boolean check(PinInputEditText input, TextView error, String typed) {
        input.setText(typed);
        return PinCodeCheckUtils.INSTANCE.checkInputPin(input, error, context);
    }

    @Test
    public void storedPinIsCheckedAndTheThirdWrongTryShowsTheLimitTip() {
        SettingUtils.getInstance().saveDevicePrefs("setting_key_PIN", "2468");
        PinInputEditText input = new PinInputEditText(context);
        TextView error = new TextView(context);

        // Two digits are rejected with the digits tip and do not count as a try.
        assertFalse(check(input, error, "24"));
        assertEquals(context.getString(R.string.tv_language_pin_digits_tips), error.getText().toString());
        assertFalse(input.isExceedMaxTryCount());

        // Three wrong four-digit tries follow: the second shows the plain PIN tip and the third
        // shows the limit tip, visibly.
        assertFalse(check(input, error, "0000"));
        assertFalse(check(input, error, "1111"));
        assertEquals(context.getString(R.string.tv_language_pin_tips), error.getText().toString());
        assertFalse(check(input, error, "2222"));
        assertEquals(context.getString(R.string.tv_language_pin_wrong_more_tips), error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());

        // The stored PIN still passes after three wrong tries, and a successful check clears the
        // field.
        assertTrue(check(input, error, "2468"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void withoutAStoredPinTheDefaultPasses() {
        PinInputEditText input = new PinInputEditText(context);
        TextView error = new TextView(context);
        // With no PIN saved, 1234 fails and 0000 passes with the error hidden.
        assertFalse(check(input, error, "1234"));
        assertTrue(check(input, error, "0000"));
        assertEquals(View.GONE, error.getVisibility());
    }

    /**
     * Builds a channel with a single EPG name and alwaysLocked set to no, so only the adult and
     * locked flags decide its lock state.
     */
    private static EntitledChannelListResponse.ChannelItem channel(String id, String mca, String adult, String locked) {
        EntitledChannelListResponse.ChannelItem item = new EntitledChannelListResponse.ChannelItem();
        item.setId(id);
        EntitledChannelListResponse.ServiceType type = new EntitledChannelListResponse.ServiceType();
        type.setMca(mca);
        item.setServiceType(type);
        EntitledChannelListResponse.EpgItem epg = new EntitledChannelListResponse.EpgItem();
        epg.setName("Channel " + id);
        item.setEpg(Collections.singletonList(epg));
        item.setAdult(adult);
        item.setLocked(locked);
        item.setAlwaysLocked("no");
        return item;
    }

    @Test
    public void adultAndLockedChannelsAreLockedUntilTheSavedListSaysOtherwise() {
        List<EntitledChannelListResponse.ChannelItem> channels = new ArrayList<>();
        // 5 is adult, 42 is locked, 7 is neither, and 9 is both but carries a dtmb address.
        channels.add(channel("5", "ott-5", "yes", "no"));
        channels.add(channel("42", "ott-42", "no", "yes"));
        channels.add(channel("7", "ott-7", "no", "no"));
        channels.add(channel("9", "dtmb-9", "yes", "yes"));
        EntitledChannelListResponse response = new EntitledChannelListResponse();
        response.setChannel(channels);

        SettingUtils settings = SettingUtils.getInstance();
        settings.getDataBaseLockedChannelList("viewer", JSON.toJSONString(response));
        // Returns once 005 reads locked, which means the asynchronous result has been applied.
        awaitMain(() -> settings.checkChannelLock("005"));

        assertTrue(settings.checkChannelLock("005"));
        assertTrue(settings.checkChannelLock("042"));
        assertFalse(settings.checkChannelLock("007"));
        assertFalse(settings.checkChannelLock("009")); // DTT channels never enter the list
        assertFalse(settings.checkChannelLock("5"));   // numbers are matched zero-padded
    }

    @Test
    public void anEpisodeMissingFromThePlayersListCountsAsLocked() {
        PlayerEpisodeInfo other = new PlayerEpisodeInfo();
        other.setEpisodeId("E2");
        AminoPlayerDetail detail = new AminoPlayerDetail();
        // The product id E1 does not appear in an episode list that holds only E2.
        detail.setProductId("E1");
        detail.setEpisodeList(Collections.singletonList(other));

        assertTrue(detail.checkNowEpisodeIsLock()); // it threw IndexOutOfBoundsException (index -1)
    }

    @Test
    public void aChannelWithANonNumericIdLeavesTheLaterLockedChannelsLocked() {
        List<EntitledChannelListResponse.ChannelItem> channels = new ArrayList<>();
        // The non-numeric id comes first, so 43 is processed after it.
        channels.add(channel("radio", "ott-radio", "no", "yes"));
        channels.add(channel("43", "ott-43", "no", "yes"));
        EntitledChannelListResponse response = new EntitledChannelListResponse();
        response.setChannel(channels);

        SettingUtils settings = SettingUtils.getInstance();
        settings.getDataBaseLockedChannelList("viewer", JSON.toJSONString(response));
        awaitMain(() -> settings.checkChannelLock("043"));

        assertTrue(settings.checkChannelLock("043"));
    }

    /** The saved lock states are read on the io thread and applied on the main thread. */
    private static void awaitMain(java.util.function.BooleanSupplier done) {
        // Polls for up to five seconds. Each round drains pending main-looper tasks, then sleeps
        // 20 ms so io-thread work can post more. On timeout or interrupt it returns quietly and
        // leaves the failure to the assertions.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
