package com.obmemex.librarywidget.mediaplayer

import android.app.Activity
import android.widget.FrameLayout

import com.obmemex.librarywidget.nmafmedia.MediaPlayingInfo
import com.obmemex.librarywidget.nmafmedia.SimplePlayerEventListener

/**
 * PlayerManager Interface
 *
 */

interface PlayerManager {
    /**
     * to create player.
     *
     * @param activity Activity, the activity who using the player.
     * @param playerContainer FrameLayout, the UI container which to place the player view.
     * @param playingInfo MediaPlayingInfo, the info for the video playing.
     * @param resume Boolean, the resume flag passed to the player on init.
     * @param eventListener SimplePlayerEventListener, the callback for the player event.
     * @return Boolean, return ture if process success, false otherwise.
     */
    fun createPlayer(
        activity: Activity,
        playerContainer: FrameLayout,
        playingInfo: MediaPlayingInfo,
        resume: Boolean,
        eventListener: SimplePlayerEventListener
    ): Boolean

    /**
     * to release player.
     *
     */
    fun releasePlayer()

    /**
     * to recycle player.
     *
     * @param activity Activity, the Activity who is caller.
     * @return Boolean, return True if process success, false otherwise.
     */
    fun recyclePlayer(activity: Activity): Boolean

    /**
     * to create a player for reuse.
     *
     * @param playingInfo MediaPlayingInfo, the info for the video playing.
     * @param resume Boolean, the resume flag for the next playback.
     * @return Boolean, return True if process success, false otherwise.
     */
    fun playNext(playingInfo: MediaPlayingInfo, resume: Boolean): Boolean

    /**
     * to start the living media if is stopped before playing.
     *
     */
    fun start()

    /**
     * to pause the playing.
     *
     */
    fun pause()

    /**
     * to stop the playing.
     *
     */
    fun stop()

    /**
     * to check if a player is playing.
     *
     * @return Boolean, return true if playing, false otherwise.
     */
    fun isPlaying(): Boolean

    /**
     * to check if a player is pausing.
     *
     * @return Boolean, return true if pausing, false otherwise.
     */
    fun isPaused(): Boolean

    /**
     * to check if a player is mute.
     *
     * @return Boolean, return true if mute, false otherwise.
     */
    fun isMute(): Boolean

    /**
     * to setup a player state of muted.
     *
     * @param mute Boolean, when true mute, otherwise unmute.
     */
    fun setMuted(mute: Boolean)

    /**
     * to setup the media volume.
     *
     * @param volume Float, the volume for setup.
     */
    fun setVolume(volume: Float)

    /**
     * to setup the maximum bit rate for the playing.
     *
     * @param bitrate Int, the maximum bit rate for setup.
     */
    fun setMaximumBitrate(bitrate: Int)

    /**
     * to seek to the end position of the live stream.
     *
     */
    fun seekToEndOfLiveStream()

    /**
     * to get the playing info with current playing.
     *
     * @return MediaPlayingInfo?, return current media playing info, null if nothing's playing.
     */
    fun getCurrentPlayingInfo(): MediaPlayingInfo?
}
