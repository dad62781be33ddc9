/*
 * Orders channel titles by genreId using compareValues, which treats null as smaller than any
 * value.
 */
package com.obmemex.business_module_tvguide.view

import com.dratarel.androidtvprogramguide.entity.ProgramGuideChannelTitle

import java.util.Comparator

import kotlin.comparisons.compareValues

/** @suppress */
@Suppress("unused")
class GenreIdComparator<T> : Comparator<ProgramGuideChannelTitle> {
    override fun compare(o1: ProgramGuideChannelTitle, o2: ProgramGuideChannelTitle): Int {
        return compareValues(o1.genreId, o2.genreId)
    }
}
