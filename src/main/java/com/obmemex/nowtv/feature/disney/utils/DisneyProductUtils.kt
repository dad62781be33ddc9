/*
 * Turns a recommendation data model into the single-rail map the library widget expects.
 * processShowData walks the model's youMayAlsoLike items and builds a MovieList.Item for each
 * through createMovieListItem. It then returns them in one list under a single DataIdHeaderItem.
 */
package com.obmemex.nowtv.feature.disney.utils

import com.obmemex.librarywidget.model.DataIdHeaderItem
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.model.RailType
import com.obmemex.librarywidget.utils.WatchListUtils
import com.obmemex.nowtv.nmaf.npx.recommendationEngine.DataModels

/**
 * Disney Product Utils.
 */
object DisneyProductUtils {
    /**
     * Process show data into a single rail keyed by a header with the given title.
     */
    fun processShowData(
        data: DataModels.NPXYouMayAlsoLikeDataModel?,
        rowTitle: String = ""
    ): LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> {
        val list = ArrayList<MovieList.Item>()
        // If data or its list is null, the rail is returned empty but is still keyed by the
        // header. A null element inside the list throws through the !! call.
        data?.youMayAlsoLike?.forEach {
            list.add(createMovieListItem(it!!))
        }
        // The LinkedHashMap always holds exactly one entry, with header id 0 and the given title.
        return linkedMapOf(
            DataIdHeaderItem(
                0L,
                rowTitle,
                "") to list)
    }

    /**
     * Create movie list item
     */
    private fun createMovieListItem(item: DataModels.NPXYouMayAlsoLikeItemModel) =
        MovieList.Item().apply {
            // Watch-list membership is read once, when the item is built, so later watch-list
            // changes are not reflected in this item.
            isInWatchList = WatchListUtils.getInstance().checkIdInWatchList(item.id)
            template = "portrait"
            railType = RailType.up8
            imageUrl = item.portraitImage
            nodeId = item.id
            name = item.title
            type = item.type
            libraryID = item.libId
            libraryDisplayName = item.libraryDisplayName
            libraryLogo = item.libraryLogo
            sponsor = item.titleComponents?.sponsor
            subscribed = item.isSubscribed
            itemInfo = MovieList.ItemInfo().apply {
                id = item.id
                caption = item.title
                cp_name = item.libraryDisplayName
                classification = item.classification
            }
        }
}
