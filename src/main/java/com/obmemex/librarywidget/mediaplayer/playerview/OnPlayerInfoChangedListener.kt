package com.obmemex.librarywidget.mediaplayer.playerview

/**
 * Only the first-frame callback says which container raised it.
 */
interface OnPlayerInfoChangedListener {
    // Listener for the main/sub player event: onFirstFrameDisplayed
    fun onFirstFrameDisplayed(playerContainer: PlayerContainer)

    // Listener for the main/sub player event: onPlayerReadyForPlayback
    fun onPlayerReadyForPlayback()
}
