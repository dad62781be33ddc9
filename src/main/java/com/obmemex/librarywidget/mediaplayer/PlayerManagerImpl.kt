package com.obmemex.librarywidget.mediaplayer

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout

import com.obmemex.librarywidget.nmafmedia.MediaPlayingInfo
import com.obmemex.librarywidget.nmafmedia.NmafPlayerAdapter
import com.obmemex.librarywidget.nmafmedia.SimplePlayerEventListener
import com.obmemex.librarywidget.observer.PlayerListener
import com.obmemex.nowotttv.core.basekotlin.di.DefaultDispatcher

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

/**
 * File-level tag shared by the log calls in this file.
 */
private const val TAG = "PlayerManagerImpl"

/**
 * PlayerManager implementation class.
 *
 * @constructor PlayerManager implementation class.
 *
 * @param defaultDispatcher the dispatcher for the player manager.
 */
class PlayerManagerImpl @Inject constructor(
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : PlayerManager {
    // The player adapter.
    private var playerAdapter: NmafPlayerAdapter? = null


    /**
     * IDLE means no adapter. CREATED follows createPlayer or playNext. WAIT_FOR_RECYCLING lasts
     * while a reset is pending, and RECYCLED follows the reset callback.
     */
    private var currentPlayerState: PlayerState = PlayerState.IDLE

    // The activity.
    private var currentActivity: Activity? = null

    // The onReleasePlayerKey.
    private var onReleasePlayerKey: String? = null

    // The onReleasePlayerListener.
    private var onReleasePlayerListener: PlayerListener? = null

    // The toBePlayInfo.
    private var toBePlayInfo: MediaPlayingInfo? = null

    // The boolean value for toBePlayResume.
    private var toBePlayResume: Boolean = false


    /**
     * to create a player.
     *
     * @param activity Activity, the activity who using the player.
     * @param playerContainer FrameLayout, the UI container which to place the player view.
     * @param playingInfo MediaPlayingInfo, the info for the video playing.
     * @param resume Boolean, the resume flag passed to the player on init.
     * @param eventListener SimplePlayerEventListener, the callback for the player event.
     * @return Boolean, return ture if process success, false otherwise.
     */
    override fun createPlayer(
        activity: Activity,
        playerContainer: FrameLayout,
        playingInfo: MediaPlayingInfo,
        resume: Boolean,
        eventListener: SimplePlayerEventListener
    ): Boolean {
        Log.i(TAG, "--- createPlayer --- resume: $resume")

        // to notify previous player release from previous subscriber
        notifyPreviousPlayerRelease()

        // An existing adapter is released first, so its listener is detached before a new adapter
        // replaces it.
        if (null != playerAdapter) {
            // release existing played content
            releasePlayer()
        }

        playerAdapter = NmafPlayerAdapter(playingInfo).apply {
            // The listener is attached before init so events raised during init are not lost.
            setEventListener(eventListener)
            init(activity, playerContainer, resume)
            setFirstPlaySetAudio(true)
        }

        currentPlayerState = PlayerState.CREATED
        // Kept so recyclePlayer only accepts this activity and releasePlayer can pass it to
        // onActivityDestroyed.
        currentActivity = activity
        return true
    }


    /**
     * to release the player and its relevant resources.
     *
     */
    override fun releasePlayer() {
        val manager = playerAdapter
        if (null != manager) {
            // Only runs when an activity was recorded; it is cleared so it is not passed on twice.
            currentActivity?.let {
                manager.onActivityDestroyed(it)
                currentActivity = null
            }

            // Detached before release so callbacks fired while releasing do not reach the old
            // listener.
            manager.setEventListener(null)
            manager.release()

            playerAdapter = null
            // With no adapter this method does nothing and the state is left unchanged.
            currentPlayerState = PlayerState.IDLE
        }
    }


    /**
     * to recycle a player to reuse purpose.
     *
     * @param activity Activity, the Activity who is caller.
     * @return Boolean, return True if process success, false otherwise.
     */
    override fun recyclePlayer(activity: Activity): Boolean {
        Log.i(TAG, "--- recyclePlayer --- activity: $activity; currentActivity: $currentActivity")

        // Only the activity that created the player may recycle it; any other gets false and
        // nothing changes.
        if (activity != currentActivity) {
            return false
        }

        playerAdapter?.let { manager ->
            if (PlayerState.WAIT_FOR_RECYCLING != currentPlayerState && PlayerState.RECYCLED != currentPlayerState) {
                // Repeated calls while waiting or already recycled start no second reset but still
                // return true.
                currentPlayerState = PlayerState.WAIT_FOR_RECYCLING

                // On completion the state becomes RECYCLED and any playNext request queued during
                // the wait is replayed.
                manager.resetPlayerForNextPlayback(callback = {
                    Log.i(TAG, "Reset player for next playback successfully")
                    currentPlayerState = PlayerState.RECYCLED
                    toBePlayInfo?.let {
                        val resumeQueued = toBePlayResume
                        toBePlayInfo = null
                        toBePlayResume = false
                        playNext(it, resumeQueued)
                    }
                })
            }
            return true
        } ?: run {
            Log.w(TAG, "--- recyclePlayer --- playerAdapter is empty")
        }
        return false
    }


    /**
     * to create a player for reuse.
     *
     * @param playingInfo MediaPlayingInfo, the info for the video playing.
     * @param resume Boolean, the resume flag for the next playback.
     * @return Boolean, return True if process success, false otherwise.
     */
    override fun playNext(playingInfo: MediaPlayingInfo, resume: Boolean): Boolean {
        Log.i(TAG, "--- playNext --- resume: $resume")

        // RECYCLED reuses the adapter and WAIT_FOR_RECYCLING queues the request; IDLE or CREATED
        // returns false.
        if (PlayerState.RECYCLED == currentPlayerState) {
            playerAdapter?.let { manager ->
                manager.setFirstPlaySetAudio(true)
                manager.reusePlayerForNextPlayback(playingInfo)
                currentPlayerState = PlayerState.CREATED
                return true
            } ?: run {
                Log.w(TAG, "--- playNext --- playerAdapter is empty")
                // With no adapter the state falls back to IDLE and any queued request is dropped.
                currentPlayerState = PlayerState.IDLE
                toBePlayInfo = null
                toBePlayResume = false
            }
        } else if (PlayerState.WAIT_FOR_RECYCLING == currentPlayerState) {
            // This overwrites any earlier queued request, so only the latest runs after the reset.
            toBePlayInfo = playingInfo
            toBePlayResume = resume
            return true
        }
        return false
    }

    /**
     * to start the living media if is stopped before playing.
     *
     */
    override fun start() {
        playerAdapter?.let {
            Log.i(TAG, "--- start --- isPlaying: ${it.isPlaying()}")
            // The guard avoids calling start on a stream that is already playing.
            if (!it.isPlaying()) {
                it.start()
            }
        } ?: run {
            Log.w(TAG, "--- start --- playerAdapter is empty")
        }
    }

    /**
     * to pause the playing.
     *
     */
    override fun pause() {
        playerAdapter?.pause() ?: run {
            Log.w(TAG, "--- pause --- playerAdapter is empty")
        }
    }

    /**
     * to stop the playing.
     *
     */
    override fun stop() {
        playerAdapter?.stop() ?: run {
            Log.w(TAG, "--- stop --- playerAdapter is empty")
        }
    }

    /**
     * to check if a player is playing.
     *
     * @return Boolean, return true if playing, false otherwise.
     */
    override fun isPlaying(): Boolean {
        playerAdapter?.let {
            return it.isPlaying()
        } ?: run {
            Log.w(TAG, "--- isPlaying --- playerAdapter is empty")
        }
        return false
    }

    /**
     * to check if a player is pausing.
     *
     * @return Boolean, return true if pausing, false otherwise.
     */
    override fun isPaused(): Boolean {
        // Returns false when there is no adapter, without logging.
        return playerAdapter?.isPaused() ?: run {
            false
        }
    }

    /**
     * to check if a player is mute.
     *
     * @return Boolean, return true if mute, false otherwise.
     */
    override fun isMute(): Boolean {
        playerAdapter?.let {
            return it.isMute()
        } ?: run {
            Log.w(TAG, "--- isMute --- playerAdapter is empty")
        }
        return false
    }

    /**
     * to setup a player state of muted.
     *
     * @param mute Boolean, when true mute, otherwise unmute.
     */
    override fun setMuted(mute: Boolean) {
        playerAdapter?.setMute(mute) ?: run {
            Log.w(TAG, "--- setMuted --- playerAdapter is empty")
        }
    }

    /**
     * to setup the media volume.
     *
     * @param volume Float, the volume for setup.
     */
    override fun setVolume(volume: Float) {
        playerAdapter?.setVolume(volume) ?: run {
            Log.w(TAG, "--- setVolume --- playerAdapter is empty")
        }
    }

    /**
     * to setup the maximum bit rate for the playing.
     *
     * @param bitrate Int, the maximum bit rate for setup.
     */
    override fun setMaximumBitrate(bitrate: Int) {
        playerAdapter?.setMaximumBitrate(bitrate) ?: run {
            Log.w(TAG, "--- setMuted --- playerAdapter is empty")
        }
    }

    /**
     * to seek to the end position of the media playing.
     *
     */
    override fun seekToEndOfLiveStream() {
        playerAdapter?.seekToEndOfLiveStream() ?: run {
            Log.w(TAG, "--- seekToEndOfLiveStream --- playerAdapter is empty")
        }
    }

    /**
     * to get the playing info with current playing.
     *
     * @return MediaPlayingInfo?, return current media playing info, null if nothing's playing.
     */
    override fun getCurrentPlayingInfo(): MediaPlayingInfo? {
        // Null when no adapter exists.
        return playerAdapter?.getCurrentPlayingInfo()
    }


    /**
     * to notify previous player release from previous subscriber.
     */
    private fun notifyPreviousPlayerRelease() {
        // The listener is built once and reused on later subscriptions.
        if (null == onReleasePlayerListener) {
            onReleasePlayerListener = object : PlayerListener {
                override fun onRelease() {
                    Log.i(TAG, "--- onRelease ---")
                    // A release notice from another subscriber tears down this player.
                    releasePlayer()
                }
            }
        }
        // The previous key, null on the first call, is passed in and replaced by the returned key.
        onReleasePlayerKey =
            com.obmemex.librarywidget.observer.PlayerManager.subscribe(onReleasePlayerKey,
                onReleasePlayerListener!!)
        onReleasePlayerKey?.let {
            // The release notice is sent under this key only when subscribe returned one.
            com.obmemex.librarywidget.observer.PlayerManager.notifyRelease(it)
        }
    }
}
