/*
 * Sorts items by add date descending, with a missing itemInfo or date treated as 0.
 */
package com.obmemex.librarywidget.utils.sorter

import com.obmemex.librarywidget.model.MovieList
import java.util.Comparator

class AddDateSorter : Comparator<MovieList.Item> {
    override fun compare(a: MovieList.Item, b: MovieList.Item): Int {
        return (b.itemInfo?.addDate ?: 0L).compareTo(a.itemInfo?.addDate ?: 0L)
    }
}
