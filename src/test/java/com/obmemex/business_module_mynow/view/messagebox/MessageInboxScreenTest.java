/*
 * Drives the message inbox screen end to end under Robolectric. It signs in, opens the inbox
 * through its route, and reads the subtitle and the two action buttons as DOWN moves through the
 * messages. Clicks go through opened, which returns the activity a button started, and presses go
 * through key; both drain the main looper, so work the screen posted there has run before anything
 * is asserted. The steps must stay in this order, because each one relies on the selection the
 * previous DOWN left. The last check reads the app-wide inbox status model only after all three
 * messages have been shown.
 */
package com.obmemex.business_module_mynow.view.messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_mynow.R;
import com.obmemex.business_module_mynow.widget.SimpleActionButtonView;
import com.obmemex.business_module_setting.view.bills.BillsNLatestTransactionsActivity;
import com.obmemex.common.mvvm.base.AppShareVMSupport;
import com.obmemex.common.mvvm.viewmodels.MessageInboxViewModule;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.business_module_program_detail.view.ProgramDetailActivity;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The message inbox screen under the app: the newest message's detail first, moving down the list, and each message's link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MessageInboxScreenTest {

    /**
     * Runs once for the class, before any test opens a screen or sends a request.
     */
    @BeforeClass
    public static void trustTheStandIn() throws Exception {
        StandInServer.trust();
    }

    private static Intent opened(MyApp app, View button) {
        // Clearing first means the intent returned is the one this click started, not one left
        // over from sign-in or an earlier click; if the click started nothing, the result is null.
        shadowOf(app).clearNextStartedActivities();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void key(U3MessageInboxActivity inbox, int code) {
        // Both halves of a press are sent, so the screen sees the key whether it reacts on down or
        // on up; idling the looper then runs what the key posted.
        inbox.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        inbox.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsEachMessagesDetailAndFollowsItsLink() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        // The router starts an activity, which Robolectric records rather than runs, so the driver
        // opens the recorded intent.
        EasyRouter.getsInstance().build("/module_mynow_app/MessageInbox").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver driver = new AppDriver();
        driver.open(shadowOf(app).getNextStartedActivity());
        U3MessageInboxActivity inbox = (U3MessageInboxActivity) driver.settle(1000);
        TextView subtitle = inbox.findViewById(R.id.tv_sub_title);
        SimpleActionButtonView watch = inbox.findViewById(R.id.btn_view_action);
        View bill = inbox.findViewById(R.id.btn_bill_action);

        // The newest message is shown first: a top-up reminder, linked to the billing summary.
        assertEquals("Top-up reminder", subtitle.getText().toString());
        // Comparing both visibilities in one list shows both in a failure message; only the bill
        // button belongs to the top-up message.
        assertEquals(List.of(View.GONE, View.VISIBLE), List.of(watch.getVisibility(), bill.getVisibility()));
        assertEquals(BillsNLatestTransactionsActivity.class.getName(), opened(app, bill).getComponent().getClassName());

        // DOWN selects the next message, whose link opens a title's detail.
        key(inbox, KeyEvent.KEYCODE_DPAD_DOWN);
        // until polls because the next message's detail appears after the key, not during it;
        // contentEquals compares the CharSequence directly.
        assertTrue(AppDriver.until(() -> "New on demand".contentEquals(subtitle.getText())));
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(watch.getVisibility(), bill.getVisibility()));
        assertEquals(app.getString(R.string.watch_now), watch.getText().toString());
        Intent detail = opened(app, watch);
        assertEquals(ProgramDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the linked title as a parcelable under this key; its id and
        // type come from the message's link.
        MovieList.Item title = detail.getParcelableExtra("program_detail_item_key");
        assertEquals(List.of("E30001", "product"), List.of(title.getItemInfo().getId(), title.getType()));

        // The last one has no link.
        key(inbox, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(AppDriver.until(() -> "Welcome".contentEquals(subtitle.getText())));
        // With no link, both buttons are hidden, not only the one the previous message used.
        assertEquals(List.of(View.GONE, View.GONE), List.of(watch.getVisibility(), bill.getVisibility()));

        // Each message shown is read: the inbox status that the screens' inbox button shows has them all read.
        MessageInboxViewModule status = ((AppShareVMSupport) app).getShareViewModelDel().getAppViewModelProvider().get(MessageInboxViewModule.class);
        // The model comes from the app's shared provider, so it is the instance the screens use;
        // the Kotlin Pair must equal (3, true), and 3 matches the three messages stepped through.
        assertTrue(AppDriver.until(() -> new kotlin.Pair<>(3, true).equals(status.getMessageCountLiveData().getValue())));
    }
}
