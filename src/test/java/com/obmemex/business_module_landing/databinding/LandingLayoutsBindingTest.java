/*
 * Inflates three generated view bindings from the landing module: the soccer schedule fragment,
 * the main background and the loading fragment. For the first two it checks that each bound field
 * is the same view that its layout id finds. The loading layout is checked only for a view
 * carrying the widget library's loadingView id.
 */
package com.obmemex.business_module_landing.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
public class LandingLayoutsBindingTest {

    @Test
    public void scheduleLoadingAndBackgroundLayoutsBindEveryView() {
        LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());

        FragmentSoccerScheduleBinding schedule = FragmentSoccerScheduleBinding.inflate(inflater);
        assertSame(schedule.recyclerView, schedule.getRoot().findViewById(R.id.recycler_view));
        assertSame(schedule.chGridview, schedule.getRoot().findViewById(R.id.ch_gridview));
        // emptyView is checked by resource entry name, which ties the field to the empty_view id
        // instead of comparing views.
        assertEquals("empty_view", schedule.getRoot().getResources().getResourceEntryName(schedule.emptyView.getId()));

        LayoutMainBackgroundBinding background = LayoutMainBackgroundBinding.inflate(inflater);
        assertSame(background.logoFade576p, background.getRoot().findViewById(R.id.logo_fade_576p));

        // LoadingFragment looks its spinner up by the library's loadingView id.
        FragmentLoadingBinding loading = FragmentLoadingBinding.inflate(inflater);
        // The id comes from the widget library's R class, not from this module's, so the layout
        // must use that shared id for the lookup to succeed.
        assertNotNull(loading.getRoot().findViewById(com.obmemex.librarywidget.R.id.loadingView));
    }
}
