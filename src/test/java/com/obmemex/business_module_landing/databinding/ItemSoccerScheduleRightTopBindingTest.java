/*
 * Inflates the generated view binding for the soccer schedule's right-top item and checks that its
 * fields are the very views the layout's ids find, and that the layout resource id keeps its
 * expected package and type bits.
 */
package com.obmemex.business_module_landing.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import com.obmemex.business_module_landing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ItemSoccerScheduleRightTopBindingTest {

    @Test
    public void inflatesTheLayoutAndBindsItsViewsByTheShippedIds() {
        LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());

        ItemSoccerScheduleRightTopBinding binding = ItemSoccerScheduleRightTopBinding.inflate(inflater);

        // Shifting right by 16 keeps only the package and type bytes of the resource id, so this
        // pins which resource type the layout id falls in, whatever its entry index.
        assertEquals(0x7f0e0000 >>> 16, R.layout.item_soccer_schedule_right_top >>> 16);
        assertSame(binding.dateDay, binding.getRoot().findViewById(R.id.date_day));
        assertSame(binding.weekDay, binding.getRoot().findViewById(R.id.week_day));
        // Reading the entry name back ties dateDay's id to the resource named date_day, not merely
        // to an equal number.
        assertEquals("date_day", binding.getRoot().getResources().getResourceEntryName(binding.dateDay.getId()));
    }
}
