package com.obmemex.nowtv.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.obmemex.business_module_mynow.view.messagebox.U3MessageInboxActivity;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.librarybase.mvvm.TmPopupStatusLiveData;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.nmaf.pushNotification.NotificationAlertActivity;

import org.junit.Before;
import org.junit.BeforeClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The push alert screen and the inbox pop-up receiver, under MyApp. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MessageAlertsTest {

    @BeforeClass
    public static void trustBackend() throws Exception {
        crashes = AppDriver.recordCrashes();
    }

    private static List<String> crashes;

    /** MyApp starts its NMAF session: a viewer is signed in, as on a device before a message comes. */
    @Before
    public void started() throws Exception {
        AppDriver.signInTheViewer();
    }

    private static Intent alert(String content) {
        return new Intent(ApplicationProvider.getApplicationContext(), NotificationAlertActivity.class)
                .putExtra("content", content).putExtra("messageId", 7);
    }

    @Test
    public void aPushAlertShowsItsMessageAndViewOpensTheAppWithIt() {
        Application app = ApplicationProvider.getApplicationContext();
        NotificationAlertActivity screen = Robolectric.buildActivity(NotificationAlertActivity.class,
                alert("Your match starts in 10 minutes")).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your match starts in 10 minutes", shadowOf(dialog).getMessage().toString());
        assertEquals(app.getString(com.obmemex.nowtv.nmaf.core.R.string.notification_view),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), opened.getComponent());
        assertEquals("Your match starts in 10 minutes", opened.getStringExtra("content"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anInboxMessageBroadcastPopsUpWhileTheAppIsShownAndCloseTakesItAway() {
        Application app = ApplicationProvider.getApplicationContext();
        // any screen of the app in front
        Robolectric.buildActivity(NotificationAlertActivity.class, alert("")).setup();
        Intent message = new Intent("com.obmemex.nowtvlauncher.U3_INBOX_MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("inbox_intent_key", "{\"messageId\":\"M1\",\"title\":\"Bill ready\",\"content\":\"Your bill is ready\","
                        + "\"chTitle\":\"帳單\",\"chContent\":\"帳單已備妥\",\"startDate\":1,\"endDate\":0}");
        app.sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = popUpTexts(app);
        assertTrue(shown.toString(), shown.contains("Bill ready") && shown.contains("Your bill is ready"));

        app.sendBroadcast(new Intent("com.obmemex.nowtvlauncher.INBOX_MESSAGE_CLOSE").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popUpTexts(app).contains("Bill ready"));
    }

    /** A close that comes right after the inbox pop-up shows (the main thread's next message) leaves the app keeping it closed. */
    @Test
    public void aCloseRightAfterTheInboxPopUpShowsLeavesItClosed() {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(NotificationAlertActivity.class, alert("")).setup();
        InboxMessageReceiver receiver = new InboxMessageReceiver();
        Intent message = new Intent("com.obmemex.nowtvlauncher.U3_INBOX_MESSAGING_EVENT").putExtra("inbox_intent_key",
                "{\"messageId\":\"M3\",\"title\":\"Pack ends\",\"content\":\"Your pack ends soon\",\"chTitle\":\"完\",\"chContent\":\"完\",\"startDate\":1,\"endDate\":0}");
        Intent close = new Intent("com.obmemex.nowtvlauncher.INBOX_MESSAGE_CLOSE");
        // one pop-up shown and closed
        receiver.onReceive(app, message);
        shadowOf(Looper.getMainLooper()).idle();
        receiver.onReceive(app, close);
        shadowOf(Looper.getMainLooper()).idle();

        // the next one, closed as soon as it shows
        receiver.onReceive(app, message);
        new Handler(Looper.getMainLooper()).post(() -> receiver.onReceive(app, close));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popUpTexts(app).contains("Pack ends"));
        // what players and screens read: a pop-up still marked shown keeps pulling focus and holds back the player's pops
        assertEquals(false, TmPopupStatusLiveData.INSTANCE.getValue());
    }

    /** The same message broadcast again while its pop-up shows leaves that pop-up on screen, not put up anew. */
    @Test
    public void theSameInboxMessageAgainKeepsItsShownPopUp() {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(NotificationAlertActivity.class, alert("")).setup();
        InboxMessageReceiver receiver = new InboxMessageReceiver();
        Intent message = new Intent("com.obmemex.nowtvlauncher.U3_INBOX_MESSAGING_EVENT").putExtra("inbox_intent_key",
                "{\"messageId\":\"M4\",\"title\":\"Pack renewed\",\"content\":\"Your pack is renewed\",\"chTitle\":\"續\",\"chContent\":\"續\",\"startDate\":1,\"endDate\":0}");
        receiver.onReceive(app, message);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) shadowOf(app.getSystemService(WindowManager.class));
        View shown = wm.getViews().get(wm.getViews().size() - 1);

        receiver.onReceive(app, message);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wm.getViews().contains(shown));
        receiver.onReceive(app, new Intent("com.obmemex.nowtvlauncher.INBOX_MESSAGE_CLOSE"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The inbox pop-up's read-more button closes the pop-up and opens the message inbox. */
    @Test
    public void readMoreOnTheInboxPopUpOpensTheMessageInbox() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(NotificationAlertActivity.class, alert("")).setup();
        app.sendBroadcast(new Intent("com.obmemex.nowtvlauncher.U3_INBOX_MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("inbox_intent_key", "{\"messageId\":\"M2\",\"title\":\"New pack\",\"content\":\"A new pack is out\","
                        + "\"chTitle\":\"新\",\"chContent\":\"新\",\"startDate\":1,\"endDate\":0}"));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) shadowOf(app.getSystemService(WindowManager.class));
        View popUp = wm.getViews().get(wm.getViews().size() - 1);
        frames(popUp); // the pop-up's entry
        // its buttons stand side by side in its box: RIGHT from close reaches read more (they lay on one another at its corner)
        View readMore = popUp.findViewById(com.obmemex.librarywidget.R.id.btn_view_detail);
        assertEquals(readMore, popUp.findViewById(com.obmemex.librarywidget.R.id.btn_close_view).focusSearch(View.FOCUS_RIGHT));
        shadowOf(app).clearNextStartedActivities();

        popUp.findViewById(com.obmemex.librarywidget.R.id.btn_view_detail).performClick();
        frames(popUp); // its exit, after which it goes
        assertFalse(popUpTexts(app).contains("New pack"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(U3MessageInboxActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(List.of(), crashes);
    }

    /** The target-messages call of the app's inbox model: the backend's newest unread message pops up on the screen in front. */
    @Test
    public void theTargetMessagesCallPopsUpTheNewestUnreadMessage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // a profile of the viewer's is chosen, as on the home screens
        MupListResponse.ProfileInfo profile = new MupListResponse.ProfileInfo();
        profile.setMupId("mup-1");
        profile.setType("NORMAL");
        profile.setName("Main");
        ProfileUtils.selectCurrentProfile(profile);
        Robolectric.buildActivity(NotificationAlertActivity.class, alert("")).setup();
        InboxMessageReceiver receiver = new InboxMessageReceiver();
        // the receiver gets the app's inbox model injected when its first broadcast comes
        receiver.onReceive(app, new Intent("com.obmemex.nowtvlauncher.INBOX_MESSAGE_CLOSE"));
        receiver.getInboxViewModule().fetchU3NewMessage();
        assertTrue(popUpTexts(app).toString(), AppDriver.until(() -> popUpTexts(app).contains("Top-up reminder")));
        assertTrue(popUpTexts(app).toString(), popUpTexts(app).contains("Top up your dollars before your next rental."));
        assertEquals(List.of(), crashes);
    }

    /** Half a second of frames drawn (the pop-up's motion runs on its frames, which Robolectric's windows do not draw, and on the JVM's clock). */
    private static void frames(View view) throws InterruptedException {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(16); // the motion's clock is the JVM's
            view.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> popUpTexts(Context context) {
        List<String> out = new ArrayList<>();
        ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) shadowOf(context.getSystemService(WindowManager.class));
        for (View view : wm.getViews()) texts(view, out);
        return out;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
