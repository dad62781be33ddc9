/*
 * Sorts items by startDate descending, comparing b against a, with a missing itemInfo or date
 * treated as 0.
 */
package com.obmemex.librarywidget.utils.sorter

import com.obmemex.librarywidget.model.MovieList
import java.util.Comparator

class StartDateSorter : Comparator<MovieList.Item> {
    override fun compare(a: MovieList.Item, b: MovieList.Item): Int {
        return (b.itemInfo?.startDate ?: 0L).compareTo(a.itemInfo?.startDate ?: 0L)
    }
}
