/*
 * Sorts items by expiry date ascending, soonest first, with a missing itemInfo or date treated as
 * 0.
 */
package com.obmemex.librarywidget.utils.sorter

import com.obmemex.librarywidget.model.MovieList
import java.util.Comparator

class ExpiredDateSorter : Comparator<MovieList.Item> {
    override fun compare(a: MovieList.Item, b: MovieList.Item): Int {
        return (a.itemInfo?.expiredDate ?: 0L).compareTo(b.itemInfo?.expiredDate ?: 0L)
    }
}
