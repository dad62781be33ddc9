package com.obmemex.business_module_mynow.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;

import com.obmemex.business_module_mynow.R;
import com.obmemex.business_module_mynow.model.http.vo.ShowingTimeInfoVO;
import com.obmemex.librarybase.constant.RouterActivityPath;
import com.obmemex.librarywidget.components.ActionButtonBothView;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Locale;

/** Other showing times of a programme, opened as the coming-up guide opens them: listed by day, closed after its idle time;
 *  OK on a showing time puts it on the watchlist. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class WatchListScreenTest {

    @BeforeClass
    public static void trustTheStandIn() throws Exception {
        StandInServer.trust();
    }

    /** Opens the showing times of today's first programme on the movie channel, as the guide does, once they are listed. */
    private static WatchListActivity openShowings(MyApp app, long closeTime) throws Exception {
        RouterActivityPath.MyNowApp.goToWatchList("10300100", "", closeTime, "epg", "log_events", new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver driver = new AppDriver();
        driver.open(shadowOf(app).getNextStartedActivity());
        WatchListActivity times = (WatchListActivity) driver.current();
        VerticalGridView grid = times.findViewById(R.id.vgv);
        assertTrue(AppDriver.until(() -> grid.getAdapter() != null && grid.getChildCount() > 0));
        return times;
    }

    @Test
    public void listsTheLaterShowingsUnderTheirDayAndClosesWhenLeftIdle() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        // to close after 10 s without a key
        WatchListActivity times = openShowings(app, 10_000L);
        VerticalGridView grid = times.findViewById(R.id.vgv);
        // The showings are listed latest first, under their day's header: today, tomorrow, or the weekday.
        ShowingTimeInfoVO latest = (ShowingTimeInfoVO) ((ItemBridgeAdapter.ViewHolder) grid.getChildViewHolder(grid.getChildAt(0))).getItem();
        ShowingTimeInfoVO earlier = (ShowingTimeInfoVO) ((ItemBridgeAdapter.ViewHolder) grid.getChildViewHolder(grid.getChildAt(1))).getItem();
        assertTrue(earlier.getShowtime() <= latest.getShowtime());
        LocalDate day = Instant.ofEpochMilli(latest.getShowtime()).atZone(ZoneId.systemDefault()).toLocalDate();
        long days = ChronoUnit.DAYS.between(LocalDate.now(), day);
        String header = days == 0 ? app.getString(R.string.today) : days == 1 ? app.getString(R.string.tomorrow) : day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        assertEquals(header, ((TextView) grid.getChildAt(0).findViewById(R.id.tv_day)).getText().toString());
        assertEquals("Movie Max 103", ((ActionButtonBothView) grid.getChildAt(0).findViewById(R.id.abbv_item)).getTextViewRight().getText().toString());

        // Left without a key past its idle time (checked every 5 s), it closes.
        for (long end = System.currentTimeMillis() + 25_000; !times.isFinishing() && System.currentTimeMillis() < end; ) Thread.sleep(100);
        assertTrue(times.isFinishing());
    }

    @Test
    public void okOnAShowingTimePutsItOnTheWatchlist() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        WatchListActivity times = openShowings(app, 0L);
        VerticalGridView grid = times.findViewById(R.id.vgv);
        View onWatchlist = times.findViewById(R.id.tv_on_watchlist);
        assertEquals(View.GONE, onWatchlist.getVisibility());
        grid.getChildAt(0).findViewById(R.id.abbv_item).performClick();
        assertTrue(AppDriver.until(() -> onWatchlist.getVisibility() == View.VISIBLE));
    }
}
