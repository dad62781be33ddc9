/*
 * Connects a Bitmovin player view to the base adapter. When the player is ready, seek, pause and
 * play events go to the delegate with their times turned from seconds into milliseconds. Commands
 * work the other way: milliseconds become seconds and volume 0 to 1 becomes 0 to 100. The view is
 * held weakly, so every getter falls back to null, false or 0 once it is gone.
 */
package com.valnolio.inthegametv.integration

import android.view.View
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.ScalingMode
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kotlin.math.roundToLong

internal class ITGBitmovinPlayerAdapter(
    playerView: PlayerView?,
) : ITGBasePlayerAdapter<Player>() {

    private val playerView = WeakReference(playerView)

    override val aspectRatio: Float?
        get() = playerView.get()?.player?.run {
            val videoWidth = playbackVideoData?.width ?: 0
            val videoHeight = playbackVideoData?.height ?: 0
            if (videoWidth > 0 && videoHeight > 0) {
                // For example 1920 × 1080 gives about 1.778. A missing or zero dimension gives
                // null.
                videoWidth.toFloat() / videoHeight
            } else {
                null
            }
        }

    override fun onPlayerReady(player: Player) {
        super.onPlayerReady(player)
        // Every handler reads the delegate at event time, so a cleared delegate simply drops the
        // event.
        player.on(PlayerEvent.Seek::class) {
            delegate.get()?.videoSought(it.to.time.toMs(), false)
        }
        player.on(PlayerEvent.Paused::class) {
            delegate.get()?.videoPaused(it.time.toMs(), false)
        }
        player.on(PlayerEvent.Playing::class) {
            delegate.get()?.videoPlaying(it.time.toMs(), false)
        }
    }

    override fun play() {
        player?.play()
    }

    override fun pause() {
        player?.pause()
    }

    override fun seekTo(timeMs: Long) {
        // The player seeks in seconds, so 1500 ms becomes 1.5.
        player?.seek(timeMs.toDouble() / 1000)
    }

    override fun setVolume(volumeLevel: Float) {
        // Maps 0 to 1 onto the player's 0 to 100 scale, so 0.374 becomes 37.
        player?.volume = (volumeLevel * 100).roundToInt()
    }

    override fun getVideoView(): View? = playerView.get()

    private var prevScalingMode: ScalingMode? = null

    override fun setVideoFitMode(fit: Boolean) {
        // Each call overwrites the saved mode with whatever is active at that moment.
        prevScalingMode = playerView.get()?.scalingMode
        playerView.get()?.scalingMode = if (fit) ScalingMode.Fit else ScalingMode.Stretch
    }

    override fun restoreVideoFitMode() {
        // Does nothing if setVideoFitMode was never called.
        prevScalingMode?.let {
            playerView.get()?.scalingMode = it
        }
    }

    override val isPlayWhenReady: Boolean
        get() = true

    override val isPlaying: Boolean
        get() = player?.isPlaying ?: false

    override val volumeLevel: Float
        get() = (player?.volume ?: 0) / 100F

    override val currentTime: Long
        get() = player?.run { currentTime.toMs() } ?: 0L

    /**
     * Seconds to whole milliseconds, rounded: 12.3456 becomes 12346.
     */
    private fun Double.toMs() = (this * 1000L).roundToLong()

    override val duration: Long
        get() = player?.run { duration.toMs() } ?: 0L

    override val isControllerFullyVisible: Boolean
        get() = playerView.get()?.isUiVisible ?: false

}
