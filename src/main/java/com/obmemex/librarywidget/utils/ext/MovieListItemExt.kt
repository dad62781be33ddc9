/*
 * Sets an item's max update time pid and time in place; with no arguments they become null and 0,
 * and a null item stays null.
 */
package com.obmemex.librarywidget.utils.ext

import com.obmemex.librarywidget.model.MovieList

@JvmOverloads
fun MovieList.Item?.updateMaxUpdateTime(
    forPid: String? = null,
    forTime: Int = 0
): MovieList.Item? {
    return this?.apply {
        maxUpdateTimeForPid = forPid
        maxUpdateTimeForTime = forTime
    }
}
