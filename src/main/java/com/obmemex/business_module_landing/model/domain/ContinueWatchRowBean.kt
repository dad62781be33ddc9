package com.obmemex.business_module_landing.model.domain

import com.obmemex.librarywidget.model.MovieList

/**
 * Mutable row state in which both indices default to -1 and the flag to false until set.
 */
data class ContinueWatchRowBean(
        var isHasContinueWatchRow: Boolean = false,
        var continueWatchRowIndex: Int = -1,
        var bannerRowIndex: Int = -1,
        var items: ArrayList<MovieList.Item> = arrayListOf()
)
