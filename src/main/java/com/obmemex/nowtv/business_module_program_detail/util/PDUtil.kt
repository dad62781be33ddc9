/*
 * Picks episodes out of a movie item list and reorders a program's episode list for the program
 * detail screen. The free-item finders scan the list in order. The earliest and latest pickers
 * choose by displayOrder, and when that is not usable they fall back to list position, program
 * category or nodeId. sortEpisodeList changes pd.episodeList in place and may set pd.isReversed.
 * sortEpisodeListIfNeed reads that flag and the sorted list, so it must run after sortEpisodeList.
 */
package com.obmemex.nowtv.business_module_program_detail.util

import android.text.TextUtils
import com.obmemex.common.util.CollectionsUtils
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarywidget.model.CheckoutMovieResponse
import com.obmemex.librarywidget.model.GetVodURlResponse
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.model.ProgramDetail
import com.obmemex.librarywidget.utils.ProgramDetailUtils
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse

object PDUtil {

    /**
     * get first Free Movie item from ItemList here.
     * the first item of [ArrayList] of [MovieList.Item] which has no left tag and whose property [paymentType] is "FREE".
     *
     * @param rowList [ArrayList] of [MovieList.Item]
     * @return [MovieList.Item]
     */
    @JvmStatic
    fun getFreeMovieItemFromEpisode(rowList: ArrayList<MovieList.Item>): MovieList.Item? {
        if (!CollectionsUtils.isEmptyList(rowList))
            for (itemTemp: MovieList.Item in rowList) {
                // Returns the first match in list order, so an earlier left-tagged item never
                // blocks a later free one.
                if (!itemTemp.isShowLeftTag && itemTemp.paymentType == "FREE")
                    return itemTemp
            }
        return null
    }


    /**
     * get first Free Movie item from ItemList here.
     * the first item of [ArrayList] of [MovieList.Item] whose property [episodeNum] matches [episodeNum], which has no left tag and whose property [paymentType] is "FREE".

     * [episodeNum] The item which you want to find.
     * [rowList] [ArrayList] of [MovieList.Item]
     * @return [MovieList.Item]
     */
    @JvmStatic
    fun getFreeMovieItemFromEpisode(rowList: ArrayList<MovieList.Item>, episodeNum: String?): MovieList.Item? {
        if (!CollectionsUtils.isEmptyList(rowList))
            for (itemTemp: MovieList.Item in rowList) {
                // Items with a null episodeNum are skipped, so a null episodeNum argument never
                // matches anything.
                itemTemp.episodeNum?.let {
                    if (!itemTemp.isShowLeftTag && itemTemp.paymentType == "FREE" && it == episodeNum)
                        return itemTemp
                }
            }
        return null
    }

    /**
     * fetch earliest item
     * @param pd
     * @param rowList
     * @return [MovieList.Item]
     */
    @JvmStatic
    fun fetchEarliestItem(pd: ProgramDetail, rowList: ArrayList<MovieList.Item>): MovieList.Item? {
        try{
            // This branch is used only when no item has a negative displayOrder and every visible
            // item has a distinct displayOrder. For visible orders 3, 1, 2 it returns the item
            // with 1. If every item is left-tagged, both sides are 0 and the result is null.
            return if (!rowList.any { it.displayOrder <= -1 } && rowList.filter { !it.isShowLeftTag }.groupBy { it.displayOrder }.size == rowList.filter { !it.isShowLeftTag }.size) {
                rowList.filter { !it.isShowLeftTag }.minByOrNull { it.displayOrder }
            } else if (rowList.any { !TextUtils.isEmpty(it.episodeNum) } ) {
                // Used when the orders are unusable but some item has an episodeNum, so list
                // position decides. Moov, news library and sports programs take the last item, all
                // others the first. If all items are left-tagged, the whole list is used instead.
                val subList = rowList.filter { !it.isShowLeftTag }
                return if(subList.isEmpty()) (if (pd.isInMoovCat() || pd.isInNewsLibrary() || pd.isInSportsCat()) rowList.lastOrNull() else rowList.firstOrNull()) else (if (pd.isInMoovCat() || pd.isInNewsLibrary() || pd.isInSportsCat()) subList.lastOrNull() else subList.firstOrNull())
            } else {
                rowList.filter { !it.isShowLeftTag }.run {
                    // This uses the smallest displayOrder among the visible items.
                    // Ties go to the lowest nodeId. If every item has a left tag, minOf throws
                    // and the catch below returns the list's first item.
                    val order = minOf { it.displayOrder }
                    filter { it.displayOrder == order }.minByOrNull { it.nodeId }
                }
            }
        }catch (ignore: Exception) {
            // Reached when minOf has no visible item to read, for example.
            return rowList.firstOrNull()
        }
    }

    /**
     * fetch latest item
     * @param pd
     * @param rowList
     * @return [MovieList.Item]
     */
    @JvmStatic
    fun fetchLatestItem(pd: ProgramDetail, rowList: ArrayList<MovieList.Item>): MovieList.Item? {
        return try {
            // Mirrors fetchEarliestItem with the maximum: for visible orders 3, 1, 2 it returns
            // the item with 3.
            if (!rowList.any { it.displayOrder <= -1 } && rowList.filter { !it.isShowLeftTag }.groupBy { it.displayOrder }.size == rowList.filter { !it.isShowLeftTag }.size) {
                rowList.filter { !it.isShowLeftTag }.maxByOrNull { it.displayOrder }
            } else if (rowList.any { !TextUtils.isEmpty(it.episodeNum) }) {
                val subList = rowList.filter { !it.isShowLeftTag }
                // The position rule is reversed: Moov, news library and sports programs take the
                // first item, all others the last.
                return if (subList.isEmpty()) (if (pd.isInMoovCat() || pd.isInNewsLibrary() || pd.isInSportsCat()) rowList.firstOrNull() else rowList.lastOrNull()) else (if (pd.isInMoovCat() || pd.isInNewsLibrary() || pd.isInSportsCat()) subList.firstOrNull() else subList.lastOrNull())
            } else {
                rowList.filter { !it.isShowLeftTag }.run {
                    // This throws when every item is left-tagged, and the catch then returns the
                    // list's last item. Ties go to the highest nodeId.
                    val order = maxOf { it.displayOrder }
                    filter { it.displayOrder == order }.maxByOrNull { it.nodeId }
                }
            }
        }catch (ignore: Exception) {
            rowList.lastOrNull()
        }
    }

    /**
     * sort episode list
     * @param pd
     */
    @JvmStatic
    fun sortEpisodeList(pd: ProgramDetail) {
        try {
            pd.episodeList?.let { episodeList ->
                if (!episodeList.isNullOrEmpty()) {
                    // News, music and keep-order genres keep the server order and leave isReversed
                    // unset.
                    if (pd.isNewsGenre || pd.isMusicGenre || pd.isNeedKeepGenre) {
                        return
                    }
                    if (pd.isSportSerial) {
                        pd.episodeList.let { list ->
                            list.forEach {
                                // If any episodeNum is blank, nothing is sorted. A non-numeric
                                // value makes toInt throw, and the catch below logs it, also
                                // leaving the list unsorted.
                                if (it.episodeNum.isNullOrBlank() || it.episodeNum.toInt() <= Int.MIN_VALUE ) {
                                    return
                                }
                            }
                            if (list.size > 1) {
                                // Sorts numerically in descending order, so "2", "10", "1" become
                                // 10, 2, 1. isReversed is not set on this path.
                                list.sortWith { o1, o2 -> o2.episodeNum.toInt().compareTo(o1.episodeNum.toInt()) }
                            }
                        }
                    }else {
                        pd.episodeList.let { list ->
                            list.reverse()
                                pd.isReversed = true
                        }
                    }
                }
            }
        }catch (e: Exception){
            PccwLogger.e(this::class.java.simpleName, e.message, e)
        }

    }

    @JvmStatic
    fun sortEpisodeListIfNeed(pd: ProgramDetail, episodeList: List<VodSeriesDetailResponse.EpisodeDTO>): List<VodSeriesDetailResponse.EpisodeDTO> {

        // A null or empty pd.episodeList returns the input unchanged.
        pd.episodeList?.let {
            if (!it.isNullOrEmpty()) {
                // If sortEpisodeList neither reversed the list nor sorted it as a sport serial,
                // the incoming order already matches.
                if (!pd.isReversed && !pd.isSportSerial)
                    return episodeList
                else {
                    val oldList = episodeList.map { it.episodeId }
                    val newList = it.map { it.episodeId }
                    // Reorders only when both lists have the same count and their episodeIds
                    // differ in order.
                    if (newList.size == oldList.size && newList.joinToString() != oldList.joinToString()) {
                        val resultList = mutableListOf<VodSeriesDetailResponse.EpisodeDTO>()
                        // Rebuilds the list in pd's order. For pd ids c, b, a and input a, b, c it
                        // returns c, b, a. Ids missing from the input are dropped.
                        newList.forEach { episodeId ->
                            episodeList.find{ it.episodeId == episodeId }?.let { episodeDTO ->
                                resultList.add(episodeDTO)
                            }
                        }
                        return resultList
                    }else {
                        return episodeList
                    }
                }
            }else {
                return episodeList
            }
        }
        return episodeList
    }

    /**
     * getter, the "watch earliest episode".
     * @param pd
     * @param paymentType
     * @return [Boolean]
     */
    @JvmStatic
    fun isShowWatchEarliest(pd: ProgramDetail, paymentType: String): Boolean {
        // pd is not used. The button shows for every payment type except PPV and PPS.
        return !(isTVod(paymentType))
    }

    /**
     * getter, the "watch latest episode".
     * @param pd
     * @param paymentType
     * @return [Boolean]
     */
    @JvmStatic
    fun isShowWatchLatest(pd: ProgramDetail, paymentType: String): Boolean {
        return !(isTVod(paymentType))
    }

    @JvmStatic
    fun isTVod(paymentType: String): Boolean {
        // The match is exact and case-sensitive, so "ppv" is not treated as TVOD.
        return "PPV" == paymentType || "PPS" == paymentType
    }

    @JvmStatic
    fun checkIsMatchReplay(pd: ProgramDetail){
        // Programs outside the sports category keep their current isMatchReplay value.
        if(!pd.isInSportsCat())
            return
        // Any subGenre containing "Match" in any case counts as a replay, and a null subGenre
        // gives false.
        pd.isMatchReplay = pd.subGenre?.contains("Match", true) ?: false
    }

    /**
     * assemble targetVideo
     */
    @JvmStatic
    fun assembleTargetVideo(response: CheckoutMovieResponse) : MutableList<GetVodURlResponse.ResultDTO.EntityDTO> {
        // Flattens the entities of every target video into one list in order. Null groups are
        // skipped.
        val targetVideoList = mutableListOf<GetVodURlResponse.ResultDTO.EntityDTO>()
        response.targetVideo?.let {
            for (item in it) {
                item.entity?.let { entity ->
                    for (itemEntity in entity) {
                        // Each entity object is flagged in place, so the objects inside the
                        // response change too.
                        itemEntity.isTargetVideo = true
                        targetVideoList.add(itemEntity)
                    }
                }
            }
        }
        return targetVideoList
    }

    /**
     * count playable episode
     * @param itemList
     */
    @JvmStatic
    fun countValidEpisode(itemList: ArrayList<MovieList.Item>?): Int {
        // A null list counts as 0. An item counts only if ProgramDetailUtils reports its MBTS and
        // HLS on-air products as playable.
        return itemList?.count { ProgramDetailUtils.isOttProductPlayable(it.productMBTSOnAirMBTS, it.productHLSOnAirHLS) } ?: 0
    }

}
