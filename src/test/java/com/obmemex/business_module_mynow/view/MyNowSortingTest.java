package com.obmemex.business_module_mynow.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_mynow.R;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** MyNow's watchlist sorting: chosen in the hub's time-sorting pop-up, kept for the next visit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MyNowSortingTest {

    private Activity openMyNow(Application app) {
        EasyRouter.getsInstance().build("/module_mynow_app/MyNowApp").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity hub = Robolectric.buildActivity(MyNowActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    @Test
    public void theSortingChosenInThePopupShowsOnTheButtonAndOnTheNextVisit() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        Activity hub = openMyNow(app);
        TextView sorting = hub.findViewById(R.id.spinner_sorting);

        sorting.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(com.obmemex.librarywidget.R.id.btn_sorting_menu_most_recent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        String latest = app.getString(com.obmemex.common.R.string.sorting_time_latest);
        assertEquals(latest, sorting.getText().toString());

        hub.finish();
        TextView next = openMyNow(app).findViewById(R.id.spinner_sorting);
        assertEquals(latest, next.getText().toString());
    }
}
