/*
 * Integer codes naming the app's run modes; each value is distinct.
 */
package com.obmemex.librarybase.constant

object AppMode {
    const val COMPLETE_MODE = 2
    const val NOW_TV_MODE = 1
    const val ANDROID_TV_MODE = 3
    const val OFFLINE_MODE = 5
}
