/*
 * Checks the span sizes that GroupLayoutManager gives each flat adapter position in a 4-span grid.
 * The positions come from a two-group AbsGroupAdapter built here. Headers and footers are expected
 * to fill the whole row, and each child is expected to take exactly the span that getChildSpanSize
 * returns for it, read through the manager's own lookup.
 */
package com.obmemex.librarywidget.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupLayoutManagerTest {

    /** Two groups: the first with a header, two children and a footer; the second with one child only. */
    private static AbsGroupAdapter adapter(Context context) {
        // Flattened, this gives group 0's header, child 0, child 1 and footer, then group 1's
        // single child: 5 positions.
        return new AbsGroupAdapter(context) {
            @Override public int getGroupCount() { return 2; }
            @Override public int getChildrenCount(int groupPosition) { return groupPosition == 0 ? 2 : 1; }
            @Override public boolean hasHeader(int groupPosition) { return groupPosition == 0; }
            @Override public boolean hasFooter(int groupPosition) { return groupPosition == 0; }
            @Override public int getHeaderLayout(int groupPosition) { return 1; }
            @Override public int getChildLayout(int groupPosition) { return 2; }
            // Binding does nothing, since only item counts and spans are checked.
            @Override public void onBindHeaderViewHolder(GroupViewHolder holder, int groupPosition) { }
            @Override public void onBindChildViewHolder(GroupViewHolder holder, int groupPosition, int childPosition) { }
        };
    }

    @Test
    public void headersAndFootersFillTheRowAndChildrenTakeTheirSpan() {
        Context context = ApplicationProvider.getApplicationContext();
        AbsGroupAdapter adapter = adapter(context);
        // The grid has 4 spans per row.
        GroupLayoutManager manager = new GroupLayoutManager(context, 4, adapter) {
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                // Gives a distinct span per child: group 0's children give 1 and 2, and group 1's
                // child gives 11, more than the 4 spans. That value is still expected back
                // unchanged.
                return groupPosition * 10 + childPosition + 1;
            }
        };
        // A lookup set from outside is ignored.
        manager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
        // The lookup is read after the outside one was set and is expected to be the manager's
        // own.
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();

        assertEquals(5, adapter.getItemCount());
        // In flat order these are header 4, child 1, child 2, footer 4 and group 1's child 11.
        int[] expected = {4, 1, 2, 4, 11};
        for (int position = 0; position < expected.length; position++) {
            assertEquals("position " + position, expected[position], lookup.getSpanSize(position));
        }
    }
}
