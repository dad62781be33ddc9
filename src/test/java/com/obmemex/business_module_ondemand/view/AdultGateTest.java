package com.obmemex.business_module_ondemand.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.obmemex.business_module_ondemand.R;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.business_module_ondemand.view.vod_category.VodCategoryActivity;
import com.obmemex.librarywidget.components.SettingDialogView;
import com.obmemex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Under MyApp: an adult category opened as On Demand opens it asks for the PIN over a covered page, and backing out closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AdultGateTest {

    @Test
    public void adultCategoryAsksForThePinBeforeShowingItsTitles() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        Intent intent = new Intent(app, VodCategoryActivity.class)
                .putExtra("intent_node_id", "adult")
                .putExtra("intent_is_adult", "Y");
        VodCategoryActivity page = Robolectric.buildActivity(VodCategoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(SettingDialogView.getInstance().checkParentalLockIsShowing());
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(com.obmemex.librarywidget.R.string.tv_language_restricted_zone),
                ((TextView) gate.findViewById(com.obmemex.librarywidget.R.id.tv_parental_control_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_adult_overlay).getVisibility());

        gate.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
