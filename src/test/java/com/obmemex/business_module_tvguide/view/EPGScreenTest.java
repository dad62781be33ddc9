package com.obmemex.business_module_tvguide.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratarel.androidtvprogramguide.DatePullDownView;
import com.dratarel.androidtvprogramguide.entity.ProgramGuideSchedule;
import com.dratarel.androidtvprogramguide.item.ProgramGuideItemView;
import com.nornelor.tuner.provider.ChannelContract;
import com.obmemex.business_module_video_player.view.LivePlayActivity;
import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_tvguide.R;
import com.obmemex.library_amino.dtt.DigitalTerrestrialTelevisionTest;
import com.obmemex.librarywidget.utils.DttTuningUtils;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.TVGuideActionButtonView;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.feature.linearprogram.LinearProgramFragment;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** The TV guide screen under the app: today's and a later day's programmes, a programme's detail page (and its watch-now), watching live, the idle jump;
 *  the genre filter (kept for the next opening), favourite channels and the channel cells that star them; a tuned box's DTT channels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class EPGScreenTest {

    @BeforeClass
    public static void trustTheStandIn() throws Exception {
        StandInServer.trust();
    }

    private static EPGActivity openGuide(MyApp app, AppDriver driver) throws Exception {
        EasyRouter.getsInstance().build("/module_tvguide/EPG").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        driver.open(shadowOf(app).getNextStartedActivity());
        driver.settle(3000);
        EPGActivity guide = (EPGActivity) driver.current();
        // Its rows come with the channel list that its own sync stores (the first opening after sign-in too).
        assertTrue(AppDriver.until(() -> !cells(guide).isEmpty()));
        return guide;
    }

    /** The programme cells of the guide's grid, row by row. */
    private static List<ProgramGuideItemView> cells(EPGActivity guide) {
        List<ProgramGuideItemView> cells = new ArrayList<>();
        collect(guide.findViewById(com.dratarel.androidtvprogramguide.R.id.programguide_grid), cells);
        return cells;
    }

    private static void collect(View view, List<ProgramGuideItemView> out) {
        if (view instanceof ProgramGuideItemView) out.add((ProgramGuideItemView) view);
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    private static String title(ProgramGuideItemView cell) {
        List<String> texts = new ArrayList<>();
        new Object() { void walk(View v) {
            if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
            else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i));
        } }.walk(cell);
        return String.join("|", texts);
    }

    /** The first cell of the grid whose programme is on air now (or, with false, starts later), and its schedule's start. */
    private static ProgramGuideItemView cell(EPGActivity guide, boolean onAir) {
        long now = System.currentTimeMillis();
        for (ProgramGuideItemView cell : cells(guide)) {
            ProgramGuideSchedule<?> s = cell.getSchedule();
            if (onAir ? s.getStartsAtMillis() <= now && now < s.getEndsAtMillis() : s.getStartsAtMillis() > now) return cell;
        }
        throw new AssertionError("no such cell");
    }

    /** The channels that the grid's rows show. */
    private static Set<String> channels(EPGActivity guide) {
        Set<String> ids = new TreeSet<>();
        for (ProgramGuideItemView cell : cells(guide)) ids.add(cell.getSchedule().getChannelId());
        return ids;
    }

    /** The guide's genre button with this name. */
    private static TVGuideActionButtonView genre(EPGActivity guide, String name) {
        ViewGroup genres = guide.findViewById(com.dratarel.androidtvprogramguide.R.id.programguide_channel_grid_view);
        for (int i = 0; i < genres.getChildCount(); i++) {
            TVGuideActionButtonView button = (TVGuideActionButtonView) genres.getChildAt(i);
            if (name.equals(button.getText().toString())) return button;
        }
        throw new AssertionError("no genre " + name);
    }

    @Test
    public void aChosenGenreShowsItsChannelsAndTheGuideReopensOnIt() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        AppDriver driver = new AppDriver();
        EPGActivity guide = openGuide(app, driver);
        // All channels first (the adult genre's left out).
        assertTrue(AppDriver.until(() -> channels(guide).equals(new TreeSet<>(List.of("101", "102", "103", "104", "105", "200")))));

        genre(guide, "Sports").performClick();
        assertTrue(AppDriver.until(() -> channels(guide).equals(Set.of("102"))));

        guide.finish();
        driver.settle(500);
        EPGActivity again = openGuide(app, driver);
        assertTrue(AppDriver.until(() -> channels(again).equals(Set.of("102"))));
    }

    @Test
    public void holdingOkOnAProgrammeMakesItsChannelAFavouriteAndAgainRemovesIt() throws Exception {
        EPGActivity guide = openMovies(AppDriver.signInWithAProfile(), new AppDriver());
        cells(guide).get(0).performLongClick();
        genre(guide, "Favourite Channels").performClick();
        View noChannels = guide.findViewById(com.dratarel.androidtvprogramguide.R.id.programguide_error_message);
        assertTrue(AppDriver.until(() -> noChannels.getVisibility() == View.GONE && channels(guide).equals(Set.of("103"))));

        // Held again, it leaves the favourites, which then list no channel.
        cells(guide).get(0).performLongClick();
        assertTrue(AppDriver.until(() -> noChannels.getVisibility() == View.VISIBLE));
    }

    /** Opens the guide on its Movies genre, which lists channel 103 alone. */
    private static EPGActivity openMovies(MyApp app, AppDriver driver) throws Exception {
        EPGActivity guide = openGuide(app, driver);
        assertTrue(AppDriver.until(() -> channels(guide).contains("103")));
        genre(guide, "Movies").performClick();
        assertTrue(AppDriver.until(() -> channels(guide).equals(Set.of("103"))));
        return guide;
    }

    /** The view with this id in the channel cell of the channel's row. */
    private static View channelCell(EPGActivity guide, String channelId, int id) {
        for (ProgramGuideItemView cell : cells(guide)) {
            if (channelId.equals(cell.getSchedule().getChannelId())) return ((View) cell.getParent().getParent()).findViewById(id);
        }
        throw new AssertionError("no row of channel " + channelId);
    }

    private static boolean starred(EPGActivity guide, String channelId) {
        return channelCell(guide, channelId, com.dratarel.androidtvprogramguide.R.id.programguide_channel_favorite).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aRowsChannelCellNamesItsChannelAndStarsItWhileItIsAFavourite() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        AppDriver driver = new AppDriver();
        EPGActivity guide = openMovies(app, driver);
        assertEquals("Movie Max", ((TextView) channelCell(guide, "103", com.dratarel.androidtvprogramguide.R.id.programguide_channel_name)).getText().toString());
        assertTrue(!starred(guide, "103"));

        cells(guide).get(0).performLongClick();
        assertTrue(AppDriver.until(() -> starred(guide, "103")));

        // Opened again, the guide stars it from the favourites it loads with the genres; held again, the star goes.
        guide.finish();
        driver.settle(500);
        EPGActivity again = openGuide(app, driver);
        assertTrue(AppDriver.until(() -> channels(again).equals(Set.of("103")) && starred(again, "103")));
        cells(again).get(0).performLongClick();
        assertTrue(AppDriver.until(() -> !starred(again, "103")));
    }

    @Test
    public void aTunedBoxListsItsDttChannelsWithTheProgrammesOfItsOwnDatabase() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        // The box's tuner has scanned its DTT channels (81 and 96); its provider serves them and their programmes.
        Robolectric.buildContentProvider(DigitalTerrestrialTelevisionTest.TunerProvider.class).create(ChannelContract.AUTHORITY);
        DttTuningUtils.setUserTuned();
        AppDriver driver = new AppDriver();
        EPGActivity guide = openGuide(app, driver);
        genre(guide, "DTT Channels").performClick();
        assertTrue(AppDriver.until(() -> channels(guide).equals(Set.of("081"))));

        // Channel 81's programme on air, from the box's database; focused, it is the detail's programme.
        ProgramGuideItemView onAir = cell(guide, true);
        assertEquals("Midday News", onAir.getSchedule().getDisplayTitle());
        onAir.requestFocus();
        TextView detail = guide.findViewById(com.dratarel.androidtvprogramguide.R.id.programguide_detail_title);
        assertTrue(AppDriver.until(() -> "Midday News".contentEquals(detail.getText())));

        // By the remote: RIGHT from the genre goes to the programme on air, which stands at its time, after the gap
        // since the one before (the row laid its first programme at midnight and the next straight after it)
        genre(guide, "DTT Channels").requestFocus();
        driver.press("RIGHT");
        assertEquals(driver.describe(), "Midday News", focusedSchedule(guide).getDisplayTitle());
        driver.close();
    }

    private static long firstStart(EPGActivity guide) {
        List<ProgramGuideItemView> cells = cells(guide);
        return cells.isEmpty() ? -1 : cells.get(0).getSchedule().getStartsAtMillis();
    }

    private static long dayStart(int day) {
        return LocalDate.now().plusDays(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theGuideShowsTheDaysProgrammesOpensAProgrammesPageAndGoesLive() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        AppDriver driver = new AppDriver();
        // The guide keeps the channels that the stored channel list lets the app play; opened first after sign-in, it
        // shows them once its own sync has stored that list.
        EPGActivity guide = openGuide(app, driver);

        // Today's programmes of the first genre's channel (News: channel 101).
        List<ProgramGuideItemView> today = cells(guide);
        assertEquals("Morning News", title(today.get(0)));
        assertEquals("101", today.get(0).getSchedule().getChannelId());
        assertEquals(dayStart(0), today.get(0).getSchedule().getStartsAtMillis());

        // The date pull-down: the third day lists that day's programmes.
        DatePullDownView dates = guide.findViewById(com.dratarel.androidtvprogramguide.R.id.programguide_day_filter);
        ((ViewGroup) dates.getChildAt(1)).getChildAt(2).performClick();
        assertTrue(AppDriver.until(() -> firstStart(guide) == dayStart(2)));

        // A programme not on air, focused, shows its detail; clicked, it opens its page over the guide; BACK closes it.
        ProgramGuideItemView later = cell(guide, false);
        String name = later.getSchedule().getDisplayTitle();
        later.requestFocus();
        TextView detail = guide.findViewById(com.dratarel.androidtvprogramguide.R.id.programguide_detail_title);
        AppDriver.until(() -> name.contentEquals(detail.getText()));
        assertEquals(name, detail.getText().toString());
        later.performClick();
        idle(100);
        LinearProgramFragment page = guide.getLinearFragment();
        assertTrue(page != null && page.isAdded());
        TextView pageTitle = page.requireView().findViewById(com.obmemex.nowtv.feature.R.id.tv_title);
        AppDriver.until(() -> name.contentEquals(pageTitle.getText()));
        assertEquals(name, pageTitle.getText().toString());
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(100);
        assertTrue(!page.isAdded());

        // Today again: the programme on air plays its channel live.
        ((ViewGroup) dates.getChildAt(1)).getChildAt(0).performClick();
        assertTrue(AppDriver.until(() -> firstStart(guide) == dayStart(0)));
        shadowOf(app).clearNextStartedActivities();
        cell(guide, true).performClick();
        idle(100);
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("101", live.getStringExtra("key_channel_id"));

        // An hour without a key press: the guide goes to live TV on its own.
        guide.onUserInteraction();
        idle(59 * 60_000L);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && (live = shadowOf(app).getNextStartedActivity()) == null; Thread.sleep(20)) idle(60_000L);
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("TV_GUIDE_IDLE_TIMEOUT", ((java.util.Map<?, ?>) live.getSerializableExtra("log_events")).get("rcu"));
    }

    @Test
    public void infoOnTheProgrammeOnAirOpensItsPageWhoseWatchNowPlaysItsChannelLive() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        AppDriver driver = new AppDriver();
        EPGActivity guide = openGuide(app, driver);
        ProgramGuideItemView onAir = cell(guide, true);
        onAir.requestFocus();
        driver.settle(1000);
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_INFO));

        // the programme's page offers to watch it now, first of its buttons
        View watch = AppDriver.await(() -> {
            LinearProgramFragment page = guide.getLinearFragment();
            ViewGroup buttons = page == null || page.getView() == null ? null : page.requireView().findViewById(com.obmemex.nowtv.feature.R.id.hgv_action_btn);
            return buttons == null || buttons.getChildCount() == 0 ? null : buttons.getChildAt(0);
        }, driver::describe);
        assertEquals(app.getString(com.obmemex.librarywidget.R.string.watch_now), ((ActionButtonView) watch).getText().toString());
        shadowOf(app).clearNextStartedActivities();
        watch.performClick();
        idle(100);
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(onAir.getSchedule().getChannelId(), live.getStringExtra("key_channel_id"));
    }

    /** The view that has the focus (Robolectric's getCurrentFocus answers only what a test set). */
    private static View focused(EPGActivity guide) {
        return guide.getWindow().getDecorView().findFocus();
    }

    /** The schedule of the programme cell that has the focus. */
    private static ProgramGuideSchedule<?> focusedSchedule(EPGActivity guide) {
        return ((ProgramGuideItemView) focused(guide)).getSchedule();
    }

    /**
     * By the remote alone: RIGHT from the genre buttons reaches a programme, whose detail shows; RIGHT goes on to a
     * programme still to come, whose OK opens its page, and BACK closes it; LEFT goes back to the programme on air,
     * whose OK plays its channel live.
     */
    @Test
    public void theRemoteReachesAProgrammeOpensItsPageAndGoesLiveOnTheOneOnAir() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        AppDriver driver = new AppDriver();
        EPGActivity guide = openGuide(app, driver);
        // The guide opens with the focus on its genre buttons.
        AppDriver.await(() -> focused(guide) instanceof TVGuideActionButtonView ? focused(guide) : null, driver::describe);
        driver.press("RIGHT");
        TextView detail = guide.findViewById(com.dratarel.androidtvprogramguide.R.id.programguide_detail_title);
        assertEquals(focusedSchedule(guide).getDisplayTitle(), detail.getText().toString());

        for (int i = 0; i < 3 && focusedSchedule(guide).getStartsAtMillis() <= System.currentTimeMillis(); i++) driver.press("RIGHT");
        ProgramGuideSchedule<?> later = focusedSchedule(guide);
        assertTrue(later.getStartsAtMillis() > System.currentTimeMillis());
        assertEquals(later.getDisplayTitle(), detail.getText().toString());
        driver.press("OK");
        LinearProgramFragment page = guide.getLinearFragment();
        assertEquals(later.getDisplayTitle(), ((TextView) page.requireView().findViewById(com.obmemex.nowtv.feature.R.id.tv_title)).getText().toString());
        driver.press("BACK");
        assertTrue(!page.isAdded());

        for (int i = 0; i < 3 && !focusedSchedule(guide).isCurrentProgram(System.currentTimeMillis()); i++) driver.press("LEFT");
        ProgramGuideSchedule<?> onAir = focusedSchedule(guide);
        assertTrue(onAir.isCurrentProgram(System.currentTimeMillis()));
        driver.press("OK");
        assertEquals(LivePlayActivity.class, driver.current().getClass());
        assertEquals(onAir.getChannelId(), driver.current().getIntent().getStringExtra("key_channel_id"));
    }

    /** By the remote alone: DOWN to Sports and OK list its one channel; RIGHT from that lower button goes to its programme on air. */
    @Test
    public void byKeysAGenreLowerDownListsItsChannelAndRightGoesToItsProgrammeOnAir() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        AppDriver driver = new AppDriver();
        EPGActivity guide = openGuide(app, driver);
        AppDriver.await(() -> focused(guide) instanceof TVGuideActionButtonView ? focused(guide) : null, driver::describe);
        for (int i = 0; i < 6 && !"Sports".contentEquals(((TVGuideActionButtonView) focused(guide)).getText()); i++) driver.press("DOWN");
        driver.press("OK");
        assertTrue(driver.describe(), AppDriver.until(() -> channels(guide).equals(Set.of("102"))));
        driver.press("RIGHT");
        assertEquals("102", focusedSchedule(guide).getChannelId());
        assertTrue(focusedSchedule(guide).isCurrentProgram(System.currentTimeMillis()));
        driver.close();
    }

    /**
     * By the remote alone: OK held on the programme on air stars its channel in the row's channel cell; LEFT back along
     * the row to the genre buttons, DOWN to Favourite Channels and OK list that channel alone, starred.
     */
    @Test
    public void byKeysOkHeldOnAProgrammeStarsItsChannelWhichTheFavouriteGenreLists() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        AppDriver driver = new AppDriver();
        EPGActivity guide = openGuide(app, driver);
        AppDriver.await(() -> focused(guide) instanceof TVGuideActionButtonView ? focused(guide) : null, driver::describe);
        driver.press("RIGHT");
        String channel = focusedSchedule(guide).getChannelId();
        assertTrue(!starred(guide, channel));
        driver.press("HOLD_OK");
        assertTrue(driver.describe(), AppDriver.until(() -> starred(guide, channel)));
        assertEquals(EPGActivity.class, driver.current().getClass());

        for (int i = 0; i < 30 && !(focused(guide) instanceof TVGuideActionButtonView); i++) driver.press("LEFT");
        driver.press("DOWN");
        assertEquals(driver.describe(), "Favourite Channels", ((TVGuideActionButtonView) focused(guide)).getText().toString());
        driver.press("OK");
        assertTrue(driver.describe(), AppDriver.until(() -> channels(guide).equals(Set.of(channel)) && starred(guide, channel)));
        driver.close();
    }
}
