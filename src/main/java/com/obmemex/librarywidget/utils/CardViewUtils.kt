/*
 * Decides how leanback rail rows and their items are displayed, based on rail type, row view
 * class, row adapter and rank style. It is stateless except for charSet, a mutable set that
 * isNewTop20 reads on every call. setSeeAllViewVisibility is the only member with a side effect:
 * it pushes a computed flag into the row view. The other members only answer yes/no questions.
 */
package com.obmemex.librarywidget.utils

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.model.RailType
import com.obmemex.librarywidget.presenter.listrowpresenter.view.BaseListRowView
import com.obmemex.librarywidget.presenter.listrowpresenter.view.DisneyListRowView
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView
import com.obmemex.librarywidget.presenter.listrowpresenter.view.VideoChannelListRowView

object CardViewUtils {

    /**
     * Check if the InfoView can be shown for the item's rail type.
     */
    @JvmStatic
    fun canShowInfoView(item: MovieList.Item?): Boolean {
        // Null items and the nine seeall and my_now rail types named here give false. Every other
        // rail type, including any seeall type not named here, may show the info view.
        return item != null
                && RailType.seeall_up4 != item.railType
                && RailType.seeall_up5 != item.railType
                && RailType.seeall_up6 != item.railType
                && RailType.seeall_up8 != item.railType
                && RailType.seeall_soccer_ontv != item.railType
                && RailType.seeall_poster_gridview_up8 != item.railType
                && RailType.my_now_demand != item.railType
                && RailType.my_now_channel != item.railType
                && RailType.seeall_round != item.railType
    }

    /**
     * Check if the rail is a watchlist rail.
     */
    @JvmStatic
    fun isWatchListRailType(railType: RailType): Boolean =
        RailType.my_now_watchlist == railType || RailType.my_now_watchlist_channel == railType

    /**
     * Check if the rowViewHolder contains [NormalListRowView], [VideoChannelListRowView] or [DisneyListRowView].
     */
    @JvmStatic
    fun isNormalOrVideoChannelListRowView(itemViewHolder: ListRowPresenter.ViewHolder?): Boolean {
        // A missing holder answers false instead of throwing.
        if (itemViewHolder == null) {
            return false
        }
        val rowView = itemViewHolder.view
        // Only the concrete view class is checked, so any other row view class gives false.
        return rowView is NormalListRowView
                || rowView is VideoChannelListRowView
                || rowView is DisneyListRowView
    }

    /**
     * The row view gets true only when four things hold: the row's adapter is a
     * LoopArrayObjectAdapter with isLoop set, the item is first, and the item is not marked adult
     * "Y". Rows whose view is not a BaseListRowView are left untouched.
     */
    @JvmStatic
    fun setSeeAllViewVisibility(rowViewHolder: RowPresenter.ViewHolder, item: MovieList.Item) {
        val rowView = rowViewHolder.view
        if (rowView is BaseListRowView) {
            val row = rowViewHolder.row
            // Rows that are not ListRow have no adapter to inspect, so they count as not looping.
            val isLoop = if (row is ListRow) {
                val objectAdapter = row.adapter
                // The adult check compares with "Y" exactly, so a null or "N" value counts as
                // non-adult.
                objectAdapter is LoopArrayObjectAdapter
                        && "Y" != item.getIsAdultMovie()
                        && item.isFirst
                        && objectAdapter.isLoop
            } else {
                false
            }
            rowView.setRailSeeAllViewVisibilityWithAnimation(isLoop)
        }
    }

    /**
     * This is a var, so replacing the set changes later isNewTop20 results. With the default set,
     * "4" gives true and "2" or "7" give false.
     */
    var charSet: Set<String> = HashSet(mutableListOf("3", "4", "5", "6"))

    /**
     * return true if rankStyle is a new subRail style listed in [charSet]
     */
    @JvmStatic
    fun isNewTop20(rankStyle: String?) : Boolean = rankStyle != null && rankStyle in charSet
}
