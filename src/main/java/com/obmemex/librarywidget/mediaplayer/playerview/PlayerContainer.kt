/*
 * Minimal contract so callers can pause a player view and attach info listeners.
 */
package com.obmemex.librarywidget.mediaplayer.playerview

interface PlayerContainer {

    fun pausePlayer()

    fun setOnPlayerInfoChangedListener(listener: OnPlayerInfoChangedListener?)

}
