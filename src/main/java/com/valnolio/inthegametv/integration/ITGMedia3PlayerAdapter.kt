/*
 * Plays the same role as the ExoPlayer adapter, but for a Media3 PlayerView built on the shared
 * Media3 base adapter. Controller visibility is forwarded to the delegate only on mobile devices.
 * On release the listener is muted with an empty one. Resize mode is saved before switching to fit
 * or fill, and restored on request.
 */
package com.valnolio.inthegametv.integration

import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.valnolio.inthegametv.utils.DeviceUtils
import java.lang.ref.WeakReference

internal class ITGMedia3PlayerAdapter(
    playerView: PlayerView?,
    delegate: WeakReference<ITGBasePlayerAdapterDelegate?> = WeakReference(null),
) : ITGBaseMedia3PlayerAdapter(delegate), Player.Listener {

    private val playerView = WeakReference(playerView)

    private var visibilityListener: PlayerView.ControllerVisibilityListener? = null

    init {
        playerView?.apply {
            if (DeviceUtils.isMobile(context)) {
                val listener =
                    PlayerView.ControllerVisibilityListener { visibility ->
                        this@ITGMedia3PlayerAdapter.delegate.get()?.onControlsVisibilityChanged(visibility == View.VISIBLE)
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
                // An empty listener keeps the view from calling into the delegate after release.
                setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { })
            }
        }
    }

    override val isControllerFullyVisible: Boolean
        get() = playerView.get()?.isControllerFullyVisible ?: false

    override fun getVideoView(): View? = playerView.get()

    private var prevResizeMode: Int? = null

    override fun restoreVideoFitMode() {
        // Has no effect before the first setVideoFitMode call or once the view is gone.
        prevResizeMode?.let {
            playerView.get()?.resizeMode = it
        }
    }

    override fun setVideoFitMode(fit: Boolean) {
        playerView.get()?.let {
            // The mode is captured on every call, so calling twice saves the first call's mode
            // instead of the one in place before it.
            prevResizeMode = it.resizeMode
            it.resizeMode = if (fit) AspectRatioFrameLayout.RESIZE_MODE_FIT
            else AspectRatioFrameLayout.RESIZE_MODE_FILL
        }
    }

}
