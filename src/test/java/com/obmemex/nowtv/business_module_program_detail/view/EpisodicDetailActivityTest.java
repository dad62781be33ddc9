/*
 * Opens EpisodicDetailActivity through a subclass that skips injection, handing it an item
 * parcelled under "key_episodic_detail", and then reads its views' texts and visibilities.
 * episode() fixes the series title, synopsis, a "-" classification and no pictures, and varies
 * only the episode number, name, actors and duration. Together the cases cover a numeric number
 * with plural labels, a non-numeric number with singular labels, and the duration text "null".
 */
package com.obmemex.nowtv.business_module_program_detail.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowtv.business_module_program_detail.R;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Episode detail: the screen shows the episode handed to it under "key_episodic_detail". */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EpisodicDetailActivityTest {

    /** Under a plain Application there is no Hilt component, so nothing is injected; the screen does not use its one field. */
    public static class Screen extends EpisodicDetailActivity {
        /**
         * The empty body replaces the activity's own injection step, so creating the activity
         * needs no component.
         */
        @Override
        protected void inject() {
        }
    }

    @Before
    public void setUp() {
        // MMKV is initialised before each test, so it is ready when the activity is created.
        MMKV.initialize(ApplicationProvider.getApplicationContext());
    }

    private EpisodicDetailActivity open(MovieList.Item item) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Screen.class)
                .putExtra("key_episodic_detail", item);
        // Only create() is run, so the assertions read texts that are already set when onCreate
        // ends, before start or resume.
        return Robolectric.buildActivity(Screen.class, intent).create().get();
    }

    /**
     * The "-" classification and the missing director both lead to hidden views in the first test.
     */
    private static MovieList.Item episode(String number, String name, String actors, String duration) {
        MovieList.Item item = new MovieList.Item();
        item.setDisPlayTitleName("The Series");
        item.setEpisodeNum(number);
        item.setName(name);
        item.setSynopsis("What happens.");
        item.setEpgDuration(duration);
        item.setAllnullPic(true);
        MovieList.ItemInfo info = new MovieList.ItemInfo();
        info.setActors(actors);
        info.setClassification("-");
        item.setItemInfo(info);
        return item;
    }

    private static String text(EpisodicDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEpisodeHandedToIt() {
        // With number "3" the subtitle is "E3: Pilot". Duration "45" takes the plural minutes
        // string, and the two comma-separated actors take the plural actors label.
        EpisodicDetailActivity a = open(episode("3", "Pilot", "Ann Lee, Bo Chan", "45"));
        assertEquals("The Series", text(a, R.id.episodic_detail_title));
        assertEquals("E3: Pilot", text(a, R.id.episodic_detail_sub_title));
        assertEquals("45" + a.getString(R.string.program_mins), text(a, R.id.episodic_detail_duration));
        assertEquals(a.getString(R.string.program_actors), text(a, R.id.episodic_detail_actor));
        assertEquals(View.GONE, a.findViewById(R.id.episodic_detail_classification).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.episodic_detail_director).getVisibility());
    }

    @Test
    public void singularLabelsAndNameOnlyWhenNumberIsNotNumeric() {
        // "Special" is not numeric, so the subtitle is the name alone. "1" takes the singular
        // minute string, and a single actor takes the singular actor label.
        EpisodicDetailActivity a = open(episode("Special", "Reunion", "Ann Lee", "1"));
        assertEquals("Reunion", text(a, R.id.episodic_detail_sub_title));
        assertEquals("1" + a.getString(R.string.program_min), text(a, R.id.episodic_detail_duration));
        assertEquals(a.getString(R.string.program_actor), text(a, R.id.episodic_detail_actor));
    }

    @Test
    public void anEpisodeWithoutADurationOpensWithNoDurationLabel() {
        // An episode built from a missing duration carries the text "null".
        EpisodicDetailActivity a = open(episode("3", "Pilot", "Ann Lee", "null"));
        assertEquals("", text(a, R.id.episodic_detail_duration));
    }
}
