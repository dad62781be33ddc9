/*
 * Connects an ExoPlayer StyledPlayerView to the shared ExoPlayer adapter base, which supplies the
 * rest of the adapter. On mobile devices it forwards controller show and hide events to the
 * delegate as a boolean. When released, it swaps in an empty listener. It can switch the view
 * between fit and fill resize modes and later restore the mode saved before the last switch.
 */
package com.valnolio.inthegametv.integration

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.valnolio.inthegametv.utils.DeviceUtils
import android.view.View
import java.lang.ref.WeakReference

internal class ITGExoPlayerAdapter(
    playerView: StyledPlayerView?,
    delegate: WeakReference<ITGBasePlayerAdapterDelegate?> = WeakReference(null),
) : ITGBaseExoPlayerAdapter(delegate), Player.Listener {

    private val playerView = WeakReference(playerView)

    private var visibilityListener: StyledPlayerView.ControllerVisibilityListener? = null

    init {
        playerView?.apply {
            if (DeviceUtils.isMobile(context)) {
                // Only VISIBLE counts as shown; INVISIBLE and GONE both report false.
                val listener =
                    StyledPlayerView.ControllerVisibilityListener { visibility ->
                        this@ITGExoPlayerAdapter.delegate.get()?.onControlsVisibilityChanged(visibility == View.VISIBLE)
                    }
                visibilityListener = listener
                setControllerVisibilityListener(listener)
            }
        }
    }

    override fun release() {
        super.release()
        playerView.get()?.apply {
            if (DeviceUtils.isMobile(context)) {
                // Replacing the listener with an empty one stops later controller changes from
                // reaching the delegate.
                setControllerVisibilityListener(StyledPlayerView.ControllerVisibilityListener { })
            }
        }
    }

    override val isControllerFullyVisible: Boolean
        get() = playerView.get()?.isControllerFullyVisible ?: false

    override fun getVideoView(): View? = playerView.get()

    private var prevResizeMode: Int? = null

    override fun restoreVideoFitMode() {
        // Restores nothing until a fit mode has been set at least once.
        prevResizeMode?.let {
            playerView.get()?.resizeMode = it
        }
    }

    override fun setVideoFitMode(fit: Boolean) {
        // If the view has been collected, neither the saved mode nor the current mode changes.
        playerView.get()?.let {
            prevResizeMode = it.resizeMode
            // FIT keeps the video's aspect ratio; FILL stretches it to the view bounds.
            it.resizeMode = if (fit) AspectRatioFrameLayout.RESIZE_MODE_FIT
            else AspectRatioFrameLayout.RESIZE_MODE_FILL
        }
    }

}
