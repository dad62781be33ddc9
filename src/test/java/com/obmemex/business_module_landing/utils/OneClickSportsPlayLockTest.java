/*
 * Runs RailUtil.oneClickSportsPlayLockCheck in a Robolectric activity with only the adult-content
 * lock flag set in MMKV. It records which of the check's three callbacks fire.
 */
package com.obmemex.business_module_landing.utils;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.obmemex.librarybase.BaseApplication;
import com.obmemex.librarybase.database.MmkvManager;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** One-click sports play's parental gate: with only adult content locked, a title that is not adult plays at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OneClickSportsPlayLockTest {

    @Before
    public void setUp() {
        // MMKV must be initialised before any store is opened, so this runs before each test and
        // before the flag below is written.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void oneClickSportsPlayStartsAtOnceWhenOnlyAdultContentIsLockedAndTheTitleIsNotAdult() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        MmkvManager.Companion.saveBooleanToPrefs("setting_key_lock_all_on_demand_adult_content_only", true);
        // The second argument is null and the rating is "PG". Each callback appends a tag to heard
        // and returns null, because its interface expects a return value.
        RailUtil.oneClickSportsPlayLockCheck(activity, null, "PG", pin -> { heard.add("play " + pin); return null; },
                () -> { heard.add("lock"); return null; }, () -> { heard.add("unlock"); return null; });
        // Exactly one call is heard, to play, with an empty pin. "play " plus "" gives "play ",
        // whereas a null pin would have given "play null".
        assertEquals(List.of("play "), heard);
    }
}
