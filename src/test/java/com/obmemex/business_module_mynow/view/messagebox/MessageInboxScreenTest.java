package com.obmemex.business_module_mynow.view.messagebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_mynow.R;
import com.obmemex.business_module_mynow.widget.SimpleActionButtonView;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The message inbox screen under the app: the newest message's detail first, moving down the list, and each message's link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MessageInboxScreenTest {

    @BeforeClass
    public static void trustTheStandIn() throws Exception {
        StandInServer.trust();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void key(U3MessageInboxActivity inbox, int code) {
        inbox.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        inbox.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsEachMessagesDetailAndFollowsItsLink() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        EasyRouter.getsInstance().build("/module_mynow_app/MessageInbox").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver driver = new AppDriver();
        driver.open(shadowOf(app).getNextStartedActivity());
        U3MessageInboxActivity inbox = (U3MessageInboxActivity) driver.settle(1000);
        TextView subtitle = inbox.findViewById(R.id.tv_sub_title);
        SimpleActionButtonView action = inbox.findViewById(R.id.btn_view_action);
        View bill = inbox.findViewById(R.id.btn_bill_action);
        System.out.println("FIRST " + subtitle.getText() + " | " + action.getVisibility() + " " + action.getText() + " | " + bill.getVisibility());

        key(inbox, KeyEvent.KEYCODE_DPAD_DOWN);
        await(() -> action.getVisibility() == View.VISIBLE);
        System.out.println("SECOND " + subtitle.getText() + " | " + action.getVisibility() + " " + action.getText() + " | " + bill.getVisibility());
        shadowOf(app).clearNextStartedActivities();
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(app).getNextStartedActivity();
        System.out.println("DETAIL " + detail);

        key(inbox, KeyEvent.KEYCODE_DPAD_DOWN);
        await(() -> bill.getVisibility() == View.VISIBLE);
        System.out.println("THIRD " + subtitle.getText() + " | " + action.getVisibility() + " " + action.getText() + " | " + bill.getVisibility());
        bill.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("BILL " + shadowOf(app).getNextStartedActivity());
    }
}
