package com.obmemex.nowtv.business_module_program_detail.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_video_player.view.AminoMediaPlayActivity;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Programme detail of a free title, opened as the VOD list opens it: it shows the title from the backend, and play starts the VOD player with it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ProgramDetailScreenTest {

    private static final List<String> crashes = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void backend() throws Exception {
        StandInServer.trust();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(thread.getName() + ": " + e));
    }

    /** Runs the main looper (answers come on other threads) until the condition holds, for up to ten seconds. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void aFreeTitleShowsItsNameAndPlayStartsTheVodPlayer() throws Exception {
        MyApp app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        StandInServer.start();
        CommonConstant.setFSA("standin-fsa");
        CommonConstant.setMupType("ADULT");
        MovieList.Item item = new MovieList.Item();
        item.setNodeId("P0003");
        MovieList.ItemInfo info = new MovieList.ItemInfo();
        info.setId("P0003");
        item.setItemInfo(info);
        HashMap<String, Object> log = new HashMap<>();
        log.put("ref", "VOD_00");
        log.put("rcu", "KEY_SELECT");
        EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
                .withParcelable("program_detail_item_key", item).withSerializable("log_events", log).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ProgramDetailActivity.class, started).setup().get();
        until(() -> detail.findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view) != null);
        TextView title = detail.findViewById(com.obmemex.librarywidget.R.id.tv_program_detail_title);
        assertEquals("Harbour Lights", title.getText().toString());

        detail.findViewById(com.obmemex.librarywidget.R.id.item_btn_full_view).performClick();
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(AminoMediaPlayActivity.class.getName(), player.getComponent().getClassName());
        AminoPlayerDetail video = player.getParcelableExtra("video_data");
        assertEquals("P0003", video.getProductId());
        assertEquals("Harbour Lights", video.getTitle());
        assertEquals(List.of(), crashes);
    }
}
