package com.obmemex.librarywidget.mediaplayer

/**
 * The LivePlayerContainerListener Interface
 *
 * @constructor Create empty Live player container listener
 */
interface LivePlayerContainerListener {

    /**
     * On more panda videos clicked
     *
     */
    fun onMorePandaVideosClicked()

    /**
     * On replay channel
     *
     */
    fun onReplayChannel()

    /**
     * On player concurrent limit
     *
     */
    fun onPlayerConcurrentLimit()

    /**
     * On player ended
     *
     */
    fun onPlayerEnded()

    /**
     * On player finished
     *
     */
    fun onPlayerFinished()

    /**
     * On play next
     *
     */
    fun onPlayNextChannel()

    /**
     * On play previous
     *
     */
    fun onPlayPreviousChannel()
}
