/*
 * Exercises the bills and latest transactions screen for a paid viewer against StandInServer. The
 * month's on-demand charges sit behind a PIN popup in fl_pop, and the pack and payment-method
 * links open their own views. Tests either click views directly or press remote keys through
 * AppDriver. They wait with AppDriver.until on the grids hgv, hgv_current and hgv_previous, which
 * may be absent until their page is shown. A rental is checked out over HTTP with the signed-in
 * session's cookie so the charges hold a known row; small helpers find grids, rows and the texts
 * under a view.
 */
package com.obmemex.business_module_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_setting.view.bills.BillsNLatestTransactionsActivity;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Bills and transactions: the month's on-demand charges open only behind the PIN. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class BillsPinGateTest {

    @BeforeClass
    public static void trustStandIn() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void aWrongPinKeepsTheRentalsLockedAndTheRightOneListsThem() throws Exception {
        // The viewer's account is marked paid before signing in. rent comes after sign-in because
        // it sends that session's cookie.
        StandInServer.start().setPaid("viewer@standin.test", true);
        MyApp app = AppDriver.signInTheViewer();
        rent("P00002", NMAFnowID.getSharedInstance().getSecureCookie());

        EasyRouter.getsInstance().build("/module_setting/bill_latest_transactions").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Activity bills = Robolectric.buildActivity(BillsNLatestTransactionsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // the month list; the first bill is this month's
        AppDriver.until(() -> grid(bills, R.id.hgv) != null && grid(bills, R.id.hgv).getChildCount() > 0);
        grid(bills, R.id.hgv).getChildAt(0).findViewById(R.id.abbv_item).performClick();
        AppDriver.until(() -> grid(bills, R.id.hgv_current) != null && row(grid(bills, R.id.hgv_current), app.getString(R.string.on_demand_services)) != null);
        row(grid(bills, R.id.hgv_current), app.getString(R.string.on_demand_services)).performClick();
        // The condition never holds, so this only lets the given period pass while the PIN popup
        // is added.
        AppDriver.until(() -> false, 300);
        FrameLayout pop = bills.findViewById(R.id.fl_pop);
        // One child in fl_pop is the PIN popup; zero, as asserted later, means it has been closed.
        assertEquals(1, pop.getChildCount());

        enterPin(pop, "1111");
        assertEquals(View.VISIBLE, pop.findViewById(R.id.tiedt_pin_code_error).getVisibility());
        assertEquals(1, pop.getChildCount());

        // no PIN set on this device: its default
        enterPin(pop, "0000");
        assertEquals(0, pop.getChildCount());
        AppDriver.until(() -> grid(bills, R.id.hgv_previous) != null && grid(bills, R.id.hgv_previous).getChildCount() > 0);
        // The assertion message lists every text in the grid, to show what was there when the
        // rental row is missing.
        assertTrue(texts(grid(bills, R.id.hgv_previous)).toString(), texts(grid(bills, R.id.hgv_previous)).contains("Rental: The Quiet Detective"));
    }

    @Test
    public void byKeysAMonthsOnDemandChargesOpenBehindThePin() throws Exception {
        StandInServer.start().setPaid("viewer@standin.test", true);
        AppDriver driver = new AppDriver();
        Activity bills = driver.openSignedIn(EasyRouter.getsInstance().build("/module_setting/bill_latest_transactions"));
        rent("P00002", NMAFnowID.getSharedInstance().getSecureCookie());
        AppDriver.until(() -> grid(bills, R.id.hgv) != null && grid(bills, R.id.hgv).getChildCount() > 0);
        driver.settle(500);
        // OK on the first (this month's) bill, DOWN to its on-demand charges, OK asks the PIN
        driver.press("OK");
        // Waits for more than two rows in the month's charges before DOWN moves into them.
        AppDriver.until(() -> grid(bills, R.id.hgv_current) != null && grid(bills, R.id.hgv_current).getChildCount() > 2);
        driver.press("DOWN");
        driver.press("OK");
        FrameLayout pop = bills.findViewById(R.id.fl_pop);
        assertEquals(1, pop.getChildCount());
        // four digits lead to Confirm; a wrong PIN is told and the charges stay locked
        for (String key : new String[] {"1", "1", "1", "1", "OK"}) driver.press(key);
        assertEquals(View.VISIBLE, pop.findViewById(R.id.tiedt_pin_code_error).getVisibility());
        assertEquals(1, pop.getChildCount());
        for (String key : new String[] {"0", "0", "0", "0", "OK"}) driver.press(key);
        assertEquals(0, pop.getChildCount());
        AppDriver.until(() -> grid(bills, R.id.hgv_previous) != null && grid(bills, R.id.hgv_previous).getChildCount() > 0);
        assertTrue(texts(grid(bills, R.id.hgv_previous)).toString(), texts(grid(bills, R.id.hgv_previous)).contains("Rental: The Quiet Detective"));
        driver.close();
    }

    @Test
    public void byKeysDownFromTheLastBillReachesThePacksBilled() throws Exception {
        StandInServer.start().setPaid("viewer@standin.test", true);
        AppDriver driver = new AppDriver();
        Activity bills = driver.openSignedIn(EasyRouter.getsInstance().build("/module_setting/bill_latest_transactions"));
        // Three bills are needed for the three DOWN presses below.
        AppDriver.until(() -> grid(bills, R.id.hgv) != null && grid(bills, R.id.hgv).getChildCount() > 2);
        driver.settle(500);
        // the three months' bills, then out of the list (it kept the focus at its end) to the links under it
        for (String key : new String[] {"DOWN", "DOWN", "DOWN", "RIGHT"}) driver.press(key);
        assertTrue(driver.describe(), bills.findViewById(R.id.abv_pack_detail).hasFocus());
        driver.press("OK");
        assertTrue(AppDriver.until(() -> grid(bills, R.id.hgv_previous) != null && grid(bills, R.id.hgv_previous).getChildCount() > 0));
        driver.close();
    }

    @Test
    public void thePaymentMethodAndThePacksBilledOpenFromTheBills() throws Exception {
        StandInServer.start().setPaid("viewer@standin.test", true);
        MyApp app = AppDriver.signInTheViewer();
        EasyRouter.getsInstance().build("/module_setting/bill_latest_transactions").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Activity bills = Robolectric.buildActivity(BillsNLatestTransactionsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppDriver.until(() -> grid(bills, R.id.hgv) != null && grid(bills, R.id.hgv).getChildCount() > 0);

        bills.findViewById(R.id.abv_pay_method).performClick();
        AppDriver.until(() -> bills.findViewById(R.id.tv_desc) != null);
        assertTrue(((TextView) bills.findViewById(R.id.tv_desc)).getText().toString().startsWith("Payment methods"));

        // Only a key-up BACK is dispatched, and it takes the screen from the payment methods back
        // to the links.
        bills.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppDriver.until(() -> bills.findViewById(R.id.abv_pack_detail) != null);
        bills.findViewById(R.id.abv_pack_detail).performClick();
        // the paid account's plan, at its monthly price; chosen, the packs it holds
        AppDriver.until(() -> grid(bills, R.id.hgv_previous) != null && grid(bills, R.id.hgv_previous).getChildCount() > 0);
        // The empty string is an empty text view between the plan name and its price. texts keeps
        // empty strings, so it is part of the expected order.
        assertEquals(List.of("Monthly pack", "", "68 /month"), texts(grid(bills, R.id.hgv_previous)));
        grid(bills, R.id.hgv_previous).getChildAt(0).findViewById(R.id.abbv_item).performClick();
        AppDriver.until(() -> bills.findViewById(R.id.tv_previour_charges) != null && grid(bills, R.id.hgv_previous).getChildCount() > 0);
        assertEquals("Monthly pack", ((TextView) bills.findViewById(R.id.tv_previour_charges)).getText().toString());
        assertEquals(List.of("Movies Pack", "Series Pack", "Kids Pack", "Adult Pack"), texts(grid(bills, R.id.hgv_previous)));
    }

    /**
     * Types the PIN and clicks abv_close, after which the popup either shows its error or is
     * removed. The fixed wait lets that happen before the caller checks.
     */
    private static void enterPin(FrameLayout pop, String pin) throws InterruptedException {
        ((TextView) pop.findViewById(R.id.tiedt_pin)).setText(pin);
        pop.findViewById(R.id.abv_close).performClick();
        AppDriver.until(() -> false, 300);
    }

    /** The test's own rental: a checkout of a paid title by the signed-in session. */
    private static void rent(String productId, String session) throws Exception {
        // The URL is the domain_atv_webtv string with checkoutMovie appended, and the body is JSON
        // built by hand from both arguments.
        HttpURLConnection http = (HttpURLConnection) new URL(app().getString(R.string.domain_atv_webtv) + "checkoutMovie").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"productId\":\"" + productId + "\",\"secureCookie\":\"" + session + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the reply; any status other than 200
        // fails the test.
        assertEquals(200, http.getResponseCode());
    }

    /**
     * The application context is returned as MyApp through the generic call.
     */
    private static MyApp app() {
        return ApplicationProvider.getApplicationContext();
    }

    private static ViewGroup grid(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns the abbv_item of the first child whose texts include the title exactly, or null so
     * callers can keep waiting.
     */
    private static View row(ViewGroup grid, String title) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(title)) return grid.getChildAt(i).findViewById(R.id.abbv_item);
        }
        return null;
    }

    /**
     * Collects the text of every TextView, subclasses included, in a depth-first walk in child
     * order, keeping empty strings.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
