package com.obmemex.nowtv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The Sports (featured and schedule tabs), Rent and Panda pages, opened by their routes for a signed-in viewer, show the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class HomePagesScreenTest {

    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void sportsHomeShowsTheTabsAndTheScheduleTabTheLeaguesWithTheirMatches() throws Exception {
        // as the assistant entry opens it
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/SoccerHome").withString("tabName", "schedule"));
        driver.settleUntil(() -> driver.texts().contains("Football Live"));
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Featured", "Schedule", "Football", "Tennis", "Racing", "Football Live")));
    }

    @Test
    public void sportsHomeOpensOnItsFeaturedTabWithTheRails() throws Exception {
        FragmentActivity sports = driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/SoccerHome"));
        List<String> rails = new ArrayList<>();
        driver.settleUntil(() -> rails(sports, rails, new ArrayList<>()).contains("hero"));
        assertTrue(rails.toString(), rails.contains("hero"));
    }

    @Test
    public void rentPageShowsTheRailsAndAPaidTitleGetsTheSubscriptionPrompt() throws Exception {
        FragmentActivity rent = driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Rent"));
        List<Object> items = new ArrayList<>();
        List<String> rails = new ArrayList<>();
        driver.settleUntil(() -> rails(rent, rails, items).contains("hero"));
        assertTrue(rails.toString(), rails.contains("hero") && rails.contains("cat-movies"));

        SubscriptionPromptFragment page = (SubscriptionPromptFragment) pageOf(rent);
        MovieList.Item paid = (MovieList.Item) items.stream().filter(o -> o instanceof MovieList.Item
                && "Space Voyage".equals(((MovieList.Item) o).getName())).findFirst().get();
        page.checkSubscriptionShow(paid);
        List<String> dialogs = new ArrayList<>();
        driver.settleUntil(() -> {
            dialogs.clear();
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    dialogs.add(f.getClass().getSimpleName());
                }
            }
            return !dialogs.isEmpty();
        });
        // the viewer is an OTT account: the learn-more dialog
        assertEquals(List.of("SMSDialogFragment"), dialogs);
    }

    @Test
    public void pandaPageShowsTheRails() throws Exception {
        FragmentActivity panda = driver.openSignedIn(EasyRouter.getsInstance().build("/module_landing/Panda"));
        List<String> rails = new ArrayList<>();
        driver.settleUntil(() -> rails(panda, rails, new ArrayList<>()).contains("hero"));
        assertTrue(rails.toString(), rails.contains("hero") && rails.contains("cat-movies"));
    }

    private static Fragment pageOf(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof RowsSupportFragment) return f;
        return null;
    }

    /** The data ids of the page's rails (and their items, into {@code items}). */
    private static List<String> rails(FragmentActivity activity, List<String> rails, List<Object> items) {
        rails.clear();
        items.clear();
        Fragment page = pageOf(activity);
        ObjectAdapter rows = page == null ? null : ((RowsSupportFragment) page).getAdapter();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (rows.get(i) instanceof ListRow && ((ListRow) rows.get(i)).getHeaderItem() instanceof DataIdHeaderItem) {
                ListRow row = (ListRow) rows.get(i);
                rails.add(((DataIdHeaderItem) row.getHeaderItem()).getDataId());
                // a looping rail (LoopArrayObjectAdapter) reports an endless size; its items are its real ones
                int size = row.getAdapter() instanceof LoopArrayObjectAdapter ? ((LoopArrayObjectAdapter) row.getAdapter()).getRealSize() : row.getAdapter().size();
                for (int j = 0; j < size; j++) items.add(row.getAdapter().get(j));
            }
        }
        return rails;
    }
}
