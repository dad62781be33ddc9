package com.obmemex.business_module_ondemand.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_ondemand.R;
import com.obmemex.common.model.domain.PutWatchListData;
import com.obmemex.common.model.domain.WatchListResponse;
import com.obmemex.common.mvvm.viewmodels.WatchlistViewModel;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The On Demand screens, opened by their routes as the app opens them, for a signed-in viewer against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class OnDemandScreensTest {

    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    /** The names of the titles on the screen's rails, rail after rail. */
    private static List<String> titles(FragmentActivity page) {
        List<String> names = new ArrayList<>();
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            ObjectAdapter rows = f instanceof RowsSupportFragment ? ((RowsSupportFragment) f).getAdapter() : null;
            for (int i = 0; rows != null && i < rows.size(); i++) {
                if (!(rows.get(i) instanceof ListRow)) continue;
                ObjectAdapter items = ((ListRow) rows.get(i)).getAdapter();
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j) instanceof MovieList.Item) names.add(((MovieList.Item) items.get(j)).getName());
                }
            }
        }
        return names;
    }

    @Test
    public void homeShowsTheCategoriesAndChoosingOneOpensItsCategoryPage() throws Exception {
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_on_demand/OnDemand"));
        driver.settleUntil(() -> driver.texts().contains("Free To Watch"));
        assertTrue(driver.texts().toString(), driver.texts().containsAll(List.of("On Demand", "Movies", "Series", "Kids", "Adult")));

        // the first category has the focus
        driver.press("OK");
        Activity category = driver.current();
        assertTrue(category instanceof com.obmemex.business_module_ondemand.view.vod_category.VodCategoryActivity);
        assertEquals("movies", category.getIntent().getStringExtra("intent_node_id"));
    }

    /**
     * By the remote: the home's first genre button (Movies) has the focus; OK opens its category, DOWN leaves the tabs for
     * the first title's card, and OK opens the title's detail.
     */
    @Test
    public void byKeysAGenreOpensItsCategoryWhoseFirstTitleOkOpens() throws Exception {
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_on_demand/OnDemand"));
        driver.settleUntil(() -> driver.texts().contains("Free To Watch"));
        driver.press("OK");
        driver.settleUntil(() -> driver.texts().contains("Most Recent"));
        assertEquals(driver.describe(), "VodCategoryActivity", driver.current().getClass().getSimpleName());
        driver.press("DOWN");
        driver.settleUntil(() -> driver.texts().contains("Space Voyage"));
        driver.press("OK");
        assertEquals(driver.describe(), "ProgramDetailActivity", driver.current().getClass().getSimpleName());
    }

    /**
     * By the remote: DOWN from the genre buttons reaches the Movies rail's first card; its rail (a row with a title, in
     * leanback's row container) spans the screen, so RIGHT moves to the next title, and OK opens that title's detail.
     */
    @Test
    public void byKeysARailWithATitleSpansTheScreenAndRightMovesAlongItsCards() throws Exception {
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_on_demand/OnDemand"));
        driver.settleUntil(() -> driver.texts().contains("Free To Watch"));
        driver.press("DOWN");
        driver.settleUntil(() -> driver.texts().contains("Space Voyage"));
        View card = driver.current().getWindow().getDecorView().findFocus();
        assertTrue(driver.describe(), card.getParent() instanceof HorizontalGridView);
        assertEquals(driver.current().getWindow().getDecorView().getWidth(), ((View) card.getParent()).getWidth());

        driver.press("RIGHT");
        driver.settleUntil(() -> driver.texts().contains("The Quiet Detective"));
        assertTrue(driver.describe(), !driver.texts().contains("Space Voyage"));
        driver.press("OK");
        assertEquals(driver.describe(), "ProgramDetailActivity", driver.current().getClass().getSimpleName());
        assertTrue(driver.describe(), driver.texts().contains("The Quiet Detective"));
        driver.close();
    }

    /**
     * By the remote: a rail of more than eight titles ends in a See All card (the Free To Watch rail, four rails down);
     * RIGHT along its nine titles reaches the card, and OK opens the category with all of them.
     */
    @Test
    public void byKeysARailsSeeAllCardOpensItsCategoryWithEveryTitle() throws Exception {
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_on_demand/OnDemand"));
        driver.settleUntil(() -> driver.texts().contains("Free To Watch"));
        for (int i = 0; i < 4; i++) driver.press("DOWN");
        for (int i = 0; i < 9; i++) driver.press("RIGHT");
        assertTrue(driver.describe(), driver.describe().contains("SeeAllCardView"));
        driver.press("OK");
        FragmentActivity category = (FragmentActivity) driver.current();
        assertEquals(driver.describe(), "free", category.getIntent().getStringExtra("intent_node_id"));
        driver.settleUntil(() -> titles(category).size() == 9);
        assertEquals(9, titles(category).size());
    }

    /** By keys: a series card of the On Demand home opens the series' detail, its season with its episodes. */
    @Test
    public void byKeysASeriesCardOpensTheSeriesWithItsEpisodes() throws Exception {
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_on_demand/OnDemand"));
        driver.settleUntil(() -> driver.texts().contains("Free To Watch"));
        driver.press("DOWN");
        driver.press("DOWN");
        driver.settleUntil(() -> driver.texts().contains("City Doctors"));
        driver.press("OK");
        driver.settleUntil(() -> driver.texts().contains("Episode 1"));
        assertEquals(driver.describe(), "ProgramDetailActivity", driver.current().getClass().getSimpleName());
        assertTrue(driver.describe(), driver.texts().containsAll(List.of("City Doctors S1", "Episode 1", "Episode 3")));
        driver.close();
    }

    @Test
    public void categoryPageSortsItsTitlesAToZAndFiltersThem() throws Exception {
        FragmentActivity page = driver.openSignedIn(EasyRouter.getsInstance().build("/module_on_demand/VodCategory")
                .withString("intent_node_id", "movies").withString("intent_is_adult", "N"));
        driver.settleUntil(() -> titles(page).size() == 4);
        assertEquals(List.of("Space Voyage", "The Quiet Detective", "Harbour Lights", "Mountain Road"), titles(page));

        choose(page, R.id.spinner_sorting, com.obmemex.librarywidget.R.id.tv_sorting_title, "Sort by",
                com.obmemex.librarywidget.R.id.btn_sorting_menu_alphabetical);
        driver.settleUntil(() -> titles(page).size() == 4 && titles(page).get(0).equals("Harbour Lights"));
        assertEquals(List.of("Harbour Lights", "Mountain Road", "Space Voyage", "The Quiet Detective"), titles(page));

        // the viewer's account is unpaid: of these, only the free title
        choose(page, R.id.spinner_filter, com.obmemex.librarywidget.R.id.tv_filter_title, "Filter",
                com.obmemex.librarywidget.R.id.btn_filter_menu_subscribed);
        driver.settleUntil(() -> titles(page).size() == 1);
        assertEquals(List.of("Harbour Lights"), titles(page));
    }

    /**
     * By the remote: the category opens on its tab; UP reaches the filter menu (All) at the top right, RIGHT the sorting menu,
     * OK opens the sorting pop-up on the current order, DOWN and OK choose A to Z; LEFT and OK open the filter pop-up, DOWN
     * twice and OK choose Subscribed, which leaves the unpaid viewer's free title; OK, DOWN and OK choose Rental.
     */
    @Test
    public void byKeysTheCategorysSortingAndFilterMenusReorderAndFilterItsTitles() throws Exception {
        FragmentActivity page = driver.openSignedIn(EasyRouter.getsInstance().build("/module_on_demand/VodCategory")
                .withString("intent_node_id", "movies").withString("intent_is_adult", "N"));
        driver.settleUntil(() -> titles(page).size() == 4);
        driver.press("UP");
        assertTrue(driver.describe(), page.findViewById(R.id.spinner_filter).isFocused());
        driver.press("RIGHT");
        driver.press("OK");
        assertTrue(driver.describe(), driver.texts().containsAll(List.of("Sort by", "A to Z")));
        driver.press("DOWN");
        driver.press("OK");
        driver.settleUntil(() -> titles(page).get(0).equals("Harbour Lights"));
        assertEquals(List.of("Harbour Lights", "Mountain Road", "Space Voyage", "The Quiet Detective"), titles(page));

        driver.press("LEFT");
        driver.press("OK");
        assertTrue(driver.describe(), driver.texts().containsAll(List.of("Filter", "Subscribed")));
        for (String key : new String[]{"DOWN", "DOWN", "OK"}) driver.press(key);
        driver.settleUntil(() -> titles(page).size() == 1);
        assertEquals(List.of("Harbour Lights"), titles(page));

        // the pop-up opens on Subscribed: DOWN and OK choose Rental, the titles for rent
        for (String key : new String[]{"OK", "DOWN", "OK"}) driver.press(key);
        driver.settleUntil(() -> titles(page).size() == 2);
        assertEquals(List.of("Mountain Road", "The Quiet Detective"), titles(page));
    }

    /**
     * By the remote: UP and OK open the filter pop-up, DOWN and OK choose Subscribed &amp; Rental, which the first time
     * showed the subscribed titles alone: it leaves the unpaid viewer's free title and the two for rent.
     */
    @Test
    public void byKeysTheSubscribedAndRentalFilterLeavesTheSubscribedAndTheRentalTitles() throws Exception {
        FragmentActivity page = driver.openSignedIn(EasyRouter.getsInstance().build("/module_on_demand/VodCategory")
                .withString("intent_node_id", "movies").withString("intent_is_adult", "N"));
        driver.settleUntil(() -> titles(page).size() == 4);
        for (String key : new String[]{"UP", "OK", "DOWN", "OK"}) driver.press(key);
        driver.settleUntil(() -> titles(page).size() != 4 && !titles(page).isEmpty());
        driver.settle(1000);
        List<String> shown = new ArrayList<>(titles(page));
        shown.sort(null);
        assertEquals(List.of("Harbour Lights", "Mountain Road", "The Quiet Detective"), shown);
    }

    @Test
    public void categoryPageMovesToASubGenreTabAndShowsItsTitles() throws Exception {
        FragmentActivity page = driver.openSignedIn(EasyRouter.getsInstance().build("/module_on_demand/VodCategory")
                .withString("intent_node_id", "series").withString("intent_is_adult", "N"));
        driver.settleUntil(() -> titles(page).size() == 3);
        assertTrue(driver.texts().containsAll(List.of("Series", "Crime", "Drama")));
        assertEquals(List.of("City Doctors", "The Detective Files", "City Doctors"), titles(page));

        driver.press("RIGHT");
        driver.settleUntil(() -> titles(page).size() == 1);
        assertEquals(driver.describe(), List.of("The Detective Files"), titles(page));
    }

    /** The watchlist model of the On Demand home (the one it watches for failed adds) adds a title, and the profile's watchlist then holds it. */
    @Test
    public void homesWatchlistModelAddsATitleThatTheWatchlistThenHolds() throws Exception {
        FragmentActivity home = driver.openSignedIn(EasyRouter.getsInstance().build("/module_on_demand/OnDemand"));
        Fragment screen = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof OnDemandFragment) screen = f;
        WatchlistViewModel model = new ViewModelProvider(screen).get(WatchlistViewModel.class);
        PutWatchListData title = new PutWatchListData();
        title.setItemId("P00001");
        title.setItemType("VOD");
        model.addVodInWatchlist(title);
        driver.settleUntil(() -> model.getAddWatchStatus().getValue() != null);
        assertEquals(0, model.getAddWatchStatus().getValue().getStatus());

        LiveData<List<WatchListResponse>> watchlist = model.getWatchlist();
        driver.settleUntil(() -> watchlist.getValue() != null);
        assertEquals("P00001", watchlist.getValue().get(0).getItemId());
    }

    /** Opens a spinner's pop-up, checks its title and chooses one of its options. */
    private void choose(Activity page, int spinner, int titleId, String title, int option) throws Exception {
        page.findViewById(spinner).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(title, ((android.widget.TextView) popup.findViewById(titleId)).getText().toString());
        popup.findViewById(option).performClick();
        assertTrue(!popup.isShowing());
    }

    @Test
    public void kidsCategoryShowsItsTitlesUnderItsName() throws Exception {
        FragmentActivity page = driver.openSignedIn(EasyRouter.getsInstance().build("/module_on_demand/KidVodCategory")
                .withString("intent_node_id", "kids").withString("intent_is_subscribed", "Y"));
        driver.settleUntil(() -> !titles(page).isEmpty());
        assertEquals(List.of("Puzzle Pals", "Little Explorers: The Movie"), titles(page));
        assertTrue(driver.texts().contains("Kids"));
    }

    @Test
    public void singleVodListShowsTheTitleOnDemandAndItsShowingsToCome() throws Exception {
        MovieList.Item item = new MovieList.Item();
        item.setName("City Doctors");
        item.setType("series");
        item.setSid("S100");
        item.setItemInfo(new MovieList.ItemInfo());
        // as MyNow opens it for a watchlist title with other versions
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_on_demand/VodList")
                .withString("key_entry_point", "key_entry_point_mynow").withParcelable("intent_vod_item", item));
        driver.settleUntil(() -> driver.texts().contains("Coming Up"));
        List<String> texts = driver.texts();
        assertEquals("City Doctors", texts.get(0));
// its showings to come on the drama channel
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Drama Plus")));
    }

    /**
     * By the remote, as a viewer reaches the single VOD list: MyNow's On Demand tab, the Series category, City Doctors'
     * detail, where RIGHT twice and OK put it on the watchlist; back in MyNow, its watchlist card (a title that also shows
     * on TV) opens the list of its showings to come, and OK on one opens that programme over the list, which BACK leaves.
     */
    @Test
    public void byKeysMyNowsWatchlistCardOfATitleAlsoOnTvOpensItsSingleVodList() throws Exception {
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_mynow_app/MyNowApp"));
        driver.settleUntil(() -> driver.texts().contains("Channels"));
        for (String key : new String[]{"RIGHT", "RIGHT", "DOWN", "RIGHT", "OK"}) driver.press(key);
        driver.settleUntil(() -> driver.texts().contains("City Doctors"));
        driver.press("DOWN");
        driver.press("OK");
        driver.settleUntil(() -> driver.texts().contains("Add to watchlist"));
        for (String key : new String[]{"RIGHT", "RIGHT", "OK"}) driver.press(key);
        driver.settleUntil(() -> driver.texts().contains("On watchlist"));
        for (String key : new String[]{"BACK", "BACK", "BACK", "UP", "LEFT", "LEFT"}) driver.press(key);
        driver.settleUntil(() -> driver.texts().contains("City Doctors"));
        driver.press("DOWN");
        driver.press("DOWN");
        driver.press("OK");
        driver.settleUntil(() -> driver.texts().contains("Coming Up"));
        assertEquals(driver.describe(), "SingleVodListActivity", driver.current().getClass().getSimpleName());
        assertTrue(driver.describe(), driver.texts().stream().anyMatch(t -> t.startsWith("Drama Plus")));
        driver.press("DOWN");
        driver.press("OK");
        assertTrue(driver.describe(), driver.texts().contains("How to watch"));
        driver.press("BACK");
        assertTrue(driver.describe(), !driver.texts().contains("How to watch"));
        driver.close();
    }

    @Test
    public void adultCategoryShowsTheAdultRailAndItsSubscribedTab() throws Exception {
        MovieList.Item subscribed = new MovieList.Item(), other = new MovieList.Item();
        subscribed.setName("After Hours Uncut");
        subscribed.setSubscribed("Y");
        other.setName("Night Talk");
        other.setSubscribed("N");
        for (MovieList.Item item : List.of(subscribed, other)) {
            item.setIsAdultMovie("Y");
            item.setItemInfo(new MovieList.ItemInfo());
        }
        // as the On Demand home opens it with its adult rail
        FragmentActivity page = driver.openSignedIn(EasyRouter.getsInstance().build("/module_on_demand/AdultVodCategory")
                .withParcelableArrayList("intent_adult_vod_list", new ArrayList<>(List.of(subscribed, other))));
        driver.settleUntil(() -> titles(page).size() == 2);
        assertTrue(driver.texts().containsAll(List.of("Adult", "All", "Subscribed")));
        assertEquals(List.of("After Hours Uncut", "Night Talk"), titles(page));

        ((androidx.leanback.widget.HorizontalGridView) page.findViewById(R.id.tabHorizontalGridView)).setSelectedPosition(1);
        driver.settleUntil(() -> titles(page).size() == 1);
        assertEquals(List.of("After Hours Uncut"), titles(page));
    }
}
