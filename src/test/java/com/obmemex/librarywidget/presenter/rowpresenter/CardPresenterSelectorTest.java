/*
 * Checks which card presenter CardPresenterSelector gives an item, based on its rail type and
 * position. The pick helper builds an item with both and asks the selector. The tests check
 * presenter classes per type, the same instance within a type, one instance per on_tv position
 * modulo six, and which rail types and templates the static isLandscapeCardList counts as
 * landscape.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.leanback.widget.Presenter;
import androidx.test.core.app.ApplicationProvider;

import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardPresenterSelectorTest {

    /**
     * One selector for each test, so the sameness checks compare presenters from a single
     * selector.
     */
    private final CardPresenterSelector selector = new CardPresenterSelector(ApplicationProvider.getApplicationContext());

    /**
     * The position only matters for rail types, such as on_tv, whose presenter depends on it.
     */
    private Presenter pick(RailType type, int fakePosition) {
        MovieList.Item item = new MovieList.Item();
        item.setRailType(type);
        item.setFakePosition(fakePosition);
        return selector.getPresenter(item);
    }

    @Test
    public void picksTheCardPresenterOfEachRailTypeAndSharesItWithinTheType() {
        assertTrue(pick(RailType.up5, 0) instanceof ImageViewPresenter);
        assertTrue(pick(RailType.channel, 0) instanceof ChannelViewPresenter);
        assertTrue(pick(RailType.seeall_up6, 0) instanceof SeeAllCardViewPresenter);
        assertTrue(pick(RailType.full_view, 0) instanceof ProgramDetailFullViewPresenter);
        assertTrue(pick(RailType.fast_switch_channel_tab, 0) instanceof TabNameItemCardViewPresenter);
        // Positions 0 and 1 of up5 share one instance.
        assertSame(pick(RailType.up5, 0), pick(RailType.up5, 1));
        // thematic_up5 gets its own presenter, separate from up5's.
        assertNotSame(pick(RailType.up5, 0), pick(RailType.thematic_up5, 0));
    }

    @Test
    public void plainUp6CardsGetAnImagePresenter() {
        assertTrue(pick(RailType.up6, 0) instanceof ImageViewPresenter);
    }

    @Test
    public void onTvCardsShareOnePresenterPerPositionModuloSix() {
        assertTrue(pick(RailType.on_tv, 2) instanceof LiveCardPresenter);
        // 8 mod 6 = 2, so positions 2 and 8 share a presenter, while 3 maps to another.
        assertSame(pick(RailType.on_tv, 2), pick(RailType.on_tv, 8));
        assertNotSame(pick(RailType.on_tv, 2), pick(RailType.on_tv, 3));
    }

    @Test
    public void landscapeRailsAreTheListedTypesAndLandscapeTemplatedGrids() {
        // up5 counts as landscape even with no template.
        assertTrue(CardPresenterSelector.isLandscapeCardList(RailType.up5, null));
        // A landscape template does not make up6 landscape.
        assertFalse(CardPresenterSelector.isLandscapeCardList(RailType.up6, "landscape"));
        // The top-20 poster grid counts as landscape with a landscape template, while the plain
        // poster grid with no template does not.
        assertTrue(CardPresenterSelector.isLandscapeCardList(RailType.poster_gridview_top20, "landscape"));
        assertFalse(CardPresenterSelector.isLandscapeCardList(RailType.poster_gridview, null));
    }
}
