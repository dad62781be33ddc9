package com.obmemex.business_module_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_setting.view.NowDollarActivity;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The Now Dollars top-up screen: the plans come from the backend, and an unpaid account's purchase is refused on screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class NowDollarTopUpTest {

    /**
     * Runs once before every test of the class, which is why the method is static.
     */
    @BeforeClass
    public static void trustStandIn() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void thePlansAreListedAndTheBillingRefusalIsShown() throws Exception {
        // unpaid, whichever of the class's tests ran first
        StandInServer.start().setPaid("viewer@standin.test", false);
        // The returned app is needed later, because the route's start intent is read from its
        // shadow.
        MyApp app = AppDriver.signInWithAProfile();

        // Navigation only records a start intent. Idling the main looper runs the router's posted
        // work, and the test then builds the activity itself from the intent it finds.
        EasyRouter.getsInstance().build("/module_setting/Nowdollar").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Activity topUp = Robolectric.buildActivity(NowDollarActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView plans = topUp.findViewById(R.id.dollars_vergridview);
        TextView balance = topUp.findViewById(R.id.accounts_dollars);
        // The grid and balance fill asynchronously, so counting the adapter before both have
        // content would see an empty list.
        AppDriver.until(() -> plans.getChildCount() > 0 && balance.getText().length() > 0);
        // the stand-in's three top-up plans; the balance of the account
        assertEquals(3, plans.getAdapter().getItemCount());
        // The balance is captured here so the refusal can be shown not to change it.
        String before = balance.getText().toString();

        View password = topUp.findViewById(R.id.password_input);
        ((TextView) password.findViewById(com.obmemex.librarywidget.R.id.et_password)).setText("1234");
        password.findViewById(com.obmemex.librarywidget.R.id.sabv_confirm).performClick();
        // Waits for any dialog to appear, since the billing answer arrives after the click
        // returns.
        AppDriver.until(() -> ShadowDialog.getLatestDialog() != null);

        Dialog refusal = ShadowDialog.getLatestDialog();
        // the billing stand-in answers PURCHASE_FAIL for an unpaid account; the app words it
        assertEquals(app.getString(com.obmemex.librarynetwork.R.string.error_purchase_fail),
                ((TextView) refusal.findViewById(com.obmemex.librarywidget.R.id.widget_dialog_content)).getText().toString());
        // A refused purchase must neither show the success layout nor alter the balance read
        // before the click.
        assertNotEquals(View.VISIBLE, topUp.findViewById(R.id.setting_dollars_success_layout).getVisibility());
        assertEquals(before, balance.getText().toString());
    }

    /** A paid account's top-up: the wrong password is refused on screen; the right one buys the chosen plan and shows the new balance. */
    @Test
    public void theRightPasswordBuysThePlanAndShowsTheNewBalance() throws Exception {
        // The paid flag is set before sign-in, so the session starts with the account able to buy.
        StandInServer.start().setPaid("viewer@standin.test", true);
        MyApp app = AppDriver.signInWithAProfile();
        EasyRouter.getsInstance().build("/module_setting/Nowdollar").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Activity topUp = Robolectric.buildActivity(NowDollarActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView balance = topUp.findViewById(R.id.accounts_dollars);
        // Same readiness wait as the unpaid test: at least one plan row and a non-empty balance.
        AppDriver.until(() -> ((RecyclerView) topUp.findViewById(R.id.dollars_vergridview)).getChildCount() > 0 && balance.length() > 0);
        String before = balance.getText().toString();
        View password = topUp.findViewById(R.id.password_input);
        // The error hint lives inside the password widget, so it is looked up from that view
        // rather than from the activity.
        View error = password.findViewById(com.obmemex.librarywidget.R.id.tv_hint_password_error);

        ((TextView) password.findViewById(com.obmemex.librarywidget.R.id.et_password)).setText("0000");
        password.findViewById(com.obmemex.librarywidget.R.id.sabv_confirm).performClick();
        // A wrong password shows the hint without leaving the screen, so the same input can be
        // reused for the second attempt.
        AppDriver.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());

        ((TextView) password.findViewById(com.obmemex.librarywidget.R.id.et_password)).setText("1234");
        password.findViewById(com.obmemex.librarywidget.R.id.sabv_confirm).performClick();
        View success = topUp.findViewById(R.id.setting_dollars_success_layout);
        // The success layout appears only after the purchase round trip, hence the wait before
        // asserting.
        AppDriver.until(() -> success.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, success.getVisibility());
        // The balance shown after success must differ from the one captured before any attempt.
        assertNotEquals(before, balance.getText().toString());
    }
}
