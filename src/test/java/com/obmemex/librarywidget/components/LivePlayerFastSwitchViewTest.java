/*
 * Checks which tabs the live player's fast channel switch view builds from a genre list and a
 * favourites list. The test sets up MMKV and AutoSize, builds the view, and passes one named genre
 * and one with an empty name. It counts the tab adapter's items, then measures and lays out the
 * tab grid so that its child buttons exist. Finally it reads their labels in order.
 */
package com.obmemex.librarywidget.components;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;
import androidx.test.core.app.ApplicationProvider;

import com.obmemex.common.model.domain.ChannelGenreResponse;
import com.obmemex.librarywidget.R;
import com.tencent.mmkv.MMKV;

import me.jessyan.autosize.AutoSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The live player's fast channel switch: its tab row, built from the genres and the viewer's favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LivePlayerFastSwitchViewTest {

    @Test
    public void tabsAreAllMyChannelsFavouritesThenEachNamedGenre() {
        Context context = ApplicationProvider.getApplicationContext();
        MMKV.initialize(context);
        AutoSize.initCompatMultiProcess(context);
        LivePlayerFastSwitchView view = new LivePlayerFastSwitchView(context);
        ChannelGenreResponse.GenresDTO sports = new ChannelGenreResponse.GenresDTO();
        sports.setGenreName("Sports");
        ChannelGenreResponse.GenresDTO unnamed = new ChannelGenreResponse.GenresDTO();
        // A genre whose name is empty must get no tab.
        unnamed.setGenreName("");
        // Wrapped in an ArrayList so the view gets a list it can change, which Arrays.asList alone
        // would not give.
        List<String> favourites = new ArrayList<>(Arrays.asList("101"));

        view.setupViewData(Arrays.asList(sports, unnamed), null, favourites);

        // The unnamed genre gets no tab.
        HorizontalGridView tabs = view.findViewById(R.id.tabHorizontalGridView);
        // Three fixed tabs plus one per named genre: 3 + 1 = 4, since the empty-named genre is
        // dropped.
        assertEquals(4, tabs.getAdapter().getItemCount());
        tabs.setSelectedPosition(0);
        // A grid view has no children until it is measured and laid out; 1920 pixels is wide
        // enough for all four tabs to be attached at once.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 1920, 100);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each child of the tab grid is a TabMenuButtonView, so its text is the tab's label.
            names.add(((TabMenuButtonView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("All", "My Channels", "Favourites", "Sports"), names);
    }
}
