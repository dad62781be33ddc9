package com.obmemex.business_module_video_player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_video_player.R;
import com.obmemex.librarywidget.model.KOLRoomListModel;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.nmaf.npx.mynow.DataModels;
import com.obmemex.nowtv.nmaf.npx.mynow.NPXMyNow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * The live-chat player under MyApp, signed in on the stand-in: a KOL room is checked out, and its chat page opens
 * with the checkout's token once the player's concurrency token is held; its start-chatting button shows the channel's
 * QR code; a room on a channel the viewer has not paid for is not played.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class LiveChatScreenTest {

    private static List<String> crashes;

    @BeforeClass
    public static void backend() throws Exception {
        crashes = AppDriver.recordCrashes();
    }

    /** Enters a KOL room on a channel, as the live player does, by the live-chat route. */
    private static LiveChatActivity room(String channel) throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        KOLRoomListModel.RoomInfo room = new KOLRoomListModel.RoomInfo();
        room.setChannel(channel);
        room.setRoomName("Live Room");
        room.setRoomUrl("https://127.0.0.1:18765/kol/room/" + channel + "/");
        EasyRouter.getsInstance().build("/module_video_player/LiveChatPlayer").withParcelable("key_live_chat_kol_item", room).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(LiveChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aKolRoomIsCheckedOutAndItsChatPageOpensWithTheToken() throws Exception {
        LiveChatActivity screen = room("101");
        WebView chat = screen.findViewById(R.id.live_chat_web_view);
        assertTrue(AppDriver.until(() -> shadowOf(chat).getLastLoadedUrl() != null));
        Uri page = Uri.parse(shadowOf(chat).getLastLoadedUrl());
        assertEquals("/kol/room/101/", page.getPath().substring(0, page.getPath().lastIndexOf('/') + 1));
        String token = page.getLastPathSegment();
        assertEquals("viewer@standin.test:Main:101", new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8));
        assertEquals("en", page.getQueryParameter("lang"));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("ChannelNotPlayableDialogFragment"));
        assertEquals(List.of(), crashes);
    }

    /** Leaving a room before its checkout answers: the closed screen starts no concurrency token and loads no chat page. */
    @Test
    public void leavingBeforeTheCheckoutAnswersLoadsNoChatPage() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        KOLRoomListModel.RoomInfo room = new KOLRoomListModel.RoomInfo();
        room.setChannel("101");
        room.setRoomUrl("https://127.0.0.1:18765/kol/room/101/");
        EasyRouter.getsInstance().build("/module_video_player/LiveChatPlayer").withParcelable("key_live_chat_kol_item", room).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        // No step below runs the main looper, so the checkout's answer arrives only after onStop and onDestroy.
        ActivityController<LiveChatActivity> screen = Robolectric.buildActivity(LiveChatActivity.class, shadowOf(app).getNextStartedActivity()).create().start().resume();
        WebView chat = screen.get().findViewById(R.id.live_chat_web_view);
        screen.pause().stop().destroy();
        assertFalse(AppDriver.until(() -> shadowOf(chat).getLastLoadedUrl() != null, 5000));
        assertEquals(List.of(), crashes);
    }

    /** The ids in the profile's viewing history, as the NMAF MyNow client lists them. */
    private static List<String> history() throws InterruptedException {
        List<String> listed = new CopyOnWriteArrayList<>();
        CountDownLatch answered = new CountDownLatch(1);
        NPXMyNow.getSharedInstance().getU3History(new NPXMyNow.NPXMyNowCallback<DataModels.NPXMyNowGetU3HistoryOutputModel>() {
            public void onRequestSuccessful(DataModels.NPXMyNowGetU3HistoryOutputModel o) {
                for (DataModels.NPXMyNowGetU3HistoryResponseModel item : o.response) listed.add(item.id);
                answered.countDown();
            }

            public void onRequestFailed(int error, DataModels.NPXMyNowGetU3HistoryOutputModel o) {
                answered.countDown();
            }
        });
        AppDriver.until(() -> answered.getCount() == 0);
        return listed;
    }

    /** Eight minutes in a room put its channel in the profile's channel history (through the NMAF MyNow client). */
    @Test
    public void eightMinutesInARoomPutItsChannelInTheProfilesHistory() throws Exception {
        LiveChatActivity screen = room("104");
        assertTrue(AppDriver.until(() -> shadowOf((WebView) screen.findViewById(R.id.live_chat_web_view)).getLastLoadedUrl() != null));
        assertFalse(history().contains("104"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(8));
        List<String> listed = history();
        for (int asked = 1; asked < 20 && !listed.contains("104"); asked++) listed = history(); // the write goes out as the eighth minute ends
        assertTrue(listed.toString(), listed.contains("104"));
        assertEquals(List.of(), crashes);
    }


    /** OK shows the room's controls; start chatting shows a QR code that takes the phone to the channel, and Back closes only it. */
    @Test
    public void startChattingShowsTheChannelsQrCodeUntilBack() throws Exception {
        LiveChatActivity screen = room("101");
        key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        View start = screen.findViewById(com.obmemex.librarywidget.R.id.live_chat_show_qrcode);
        assertTrue(start.isShown());
        start.performClick();
        View overlay = screen.findViewById(R.id.live_chat_qrcode);
        assertTrue(overlay.isShown());
        Bitmap code = ((BitmapDrawable) ((ImageView) overlay.findViewById(com.obmemex.librarywidget.R.id.qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertTrue(link, link.endsWith("/tvguide/channeldetail/101/1"));

        key(screen, KeyEvent.KEYCODE_BACK);
        assertFalse(overlay.isShown());
        assertFalse(screen.isFinishing());
        assertEquals(List.of(), crashes);
    }

    /**
     * By remote on live TV: the stand-in's Kids Corner has a live-chat room, so OK shows the live chat button first; OK on
     * it lists the channel's rooms, and OK on the room enters it, whose chat page opens for that channel.
     */
    @Test
    public void byRemoteTheLiveChatButtonListsTheChannelsRoomsAndOkEntersOne() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        assertTrue(AppDriver.until(() -> EntitledChannelListUtils.getLocalChannelListResponse() != null));
        EasyRouter.getsInstance().build("/module_video_player/LivePlayer").withString("key_channel_id", "104").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver driver = new AppDriver();
        try {
            driver.open(shadowOf(app).getNextStartedActivity());
            TextView programme = driver.current().findViewById(com.obmemex.librarywidget.R.id.tv_video_controls_title);
            driver.settleUntil(() -> programme.length() > 0);
            driver.settle(2000); // the room list follows the programme on air
            driver.press("OK");
            View focused = driver.current().getWindow().getDecorView().findFocus();
            assertEquals(com.obmemex.librarywidget.R.id.live_chat, focused == null ? View.NO_ID : focused.getId());

            driver.press("OK");
            assertTrue(driver.texts().toString(), driver.dialog() != null && driver.texts().contains("Puzzle Pals Club"));
            driver.press("OK");
            LiveChatActivity screen = (LiveChatActivity) driver.awaitScreen("LiveChatActivity", 10);
            WebView chat = screen.findViewById(R.id.live_chat_web_view);
            assertTrue(AppDriver.until(() -> shadowOf(chat).getLastLoadedUrl() != null));
            assertTrue(shadowOf(chat).getLastLoadedUrl(), Uri.parse(shadowOf(chat).getLastLoadedUrl()).getPath().startsWith("/kol/room/104/"));
        } finally {
            driver.close();
        }
        assertEquals(List.of(), crashes);
    }

    /** A key pressed (the screen acts on its down event). */
    private static void key(LiveChatActivity screen, int key) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRoomOnAnUnpaidChannelIsNotPlayed() throws Exception {
        LiveChatActivity screen = room("102"); // the stand-in viewer has not paid for 102
        assertTrue(AppDriver.until(() -> screen.getSupportFragmentManager().findFragmentByTag("ChannelNotPlayableDialogFragment") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf((WebView) screen.findViewById(R.id.live_chat_web_view)).getLastLoadedUrl());
        assertTrue(crashes.isEmpty());
    }
}
