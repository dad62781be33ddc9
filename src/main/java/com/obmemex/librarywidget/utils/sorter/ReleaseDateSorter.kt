/*
 * Sorts items by minStartDate descending, latest release first, with a missing itemInfo or date
 * treated as 0.
 */
package com.obmemex.librarywidget.utils.sorter

import com.obmemex.librarywidget.model.MovieList
import java.util.Comparator

class ReleaseDateSorter : Comparator<MovieList.Item> {
    override fun compare(a: MovieList.Item, b: MovieList.Item): Int {
        return (b.itemInfo?.minStartDate ?: 0L)
            .compareTo(a.itemInfo?.minStartDate ?: 0L)
    }
}
