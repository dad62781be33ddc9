/*
 * Shows one personal-area popup inside the overlay's popup container and closes it with fade
 * animations. displayPersonalAreaView adds the view, fades the container in and records the view
 * as currentPopup. Back presses and closeCurrentPopUp both go through closePopup. closePopup
 * clears currentPopup at once and fades the container out. Only after the animation's duration
 * does it report the close, remove the view and hide the container. The binding is fetched through
 * getBinding on every access, but the context is read from it once.
 */
package com.valnolio.inthegametv

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.valnolio.inthegametv.databinding.ViewItgOverlayBinding
import com.valnolio.inthegametv.domain.model.CloseInitiator
import com.valnolio.inthegametv.interaction.ITGPersonalAreaView
import com.valnolio.inthegametv.utils.ActivityUtils
import com.valnolio.inthegametv.utils.Logger

class ITGPopUpController(
    private val getBinding: () -> ViewItgOverlayBinding,
    private val overlayRequestedPlay: () -> Unit,
    private val onActivityClosed: (String, CloseInitiator) -> Unit
) {
    private val binding: ViewItgOverlayBinding
        get() = getBinding()
    /**
     * Read at construction, so getBinding must already return a binding when this controller is
     * created.
     */
    private val context: Context = binding.root.context

    var currentPopup: ViewGroup? = null
        private set
    private var didPopPauseVideo = false

    /**
     * Returns true when a popup was open and its close was started, so the caller can consume the
     * back press, and false otherwise.
     */
    fun handleBackPressIfNeeded(): Boolean {
        if (currentPopup != null) {
            closePopup(currentPopup)
            return true
        } else {
            return false
        }
    }

    fun closeCurrentPopUp() {
        currentPopup?.let { closePopup(it) }
    }

    private fun closePopup(view: ViewGroup?, onClose: () -> Unit = {}) {
        if (view == null) return
        // A popup that is not an ITGPersonalAreaView is reported with an empty id.
        val id = (view as? ITGPersonalAreaView)?.initiatorId ?: ""
        if (didPopPauseVideo) {
            didPopPauseVideo = false
            overlayRequestedPlay()
        }
        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out_base)
        // Keeps the container transparent after the fade ends, until the delayed step below hides
        // it.
        animation.fillAfter = true
        binding.popupContainer.animation = animation
        binding.popupContainer.startAnimation(animation)
        // Cleared before the delay, so a second back press during the fade returns false instead
        // of closing the same view again.
        currentPopup = null
        // Remove the popup only once the fade-out animation has finished
        Handler(Looper.getMainLooper()).postDelayed({
            onActivityClosed(id, CloseInitiator.USER)
            binding.popupContainer.removeView(view)
            binding.popupContainer.visibility = View.GONE
            onClose()
        }, animation.duration)
    }

    fun displayPersonalAreaView(id: String, url: String) {
        try {
            val view = ITGPersonalAreaView(context).apply {
                configure(id, url, ActivityUtils.getActivity(binding.popupContainer.context))
            }
            binding.popupContainer.addView(view)
            binding.popupContainer.visibility = View.VISIBLE
            AnimationUtils.loadAnimation(context, R.anim.fade_in_base).also {
                binding.popupContainer.animation = it
                binding.popupContainer.startAnimation(it)
            }
            // Set only after the view was added, so an exception in the steps above leaves
            // currentPopup unchanged.
            currentPopup = view
            view.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("ITGPopUpController", "displayPersonalAreaView, ex=${e.stackTraceToString()}")
        }
    }
}
