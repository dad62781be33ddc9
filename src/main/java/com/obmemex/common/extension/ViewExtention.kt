package com.obmemex.common.extension

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.obmemex.common.R
import com.obmemex.library_logger.PccwLogger

import jp.wasabeef.blurry.Blurry

fun Resources.fetchColor(@ColorRes resId: Int): Int {
    return getColor(resId, null)
}

fun View.showNetworkLoadingView() {
    // Only a ViewGroup can host the overlay; any other view returns here.
    if (this !is ViewGroup?) return

    val removeList = ArrayList<View>()
    val childCount: Int = this?.childCount ?: 0
    for (i in 0 until childCount) {
        val child: View? = this?.getChildAt(i)
        // Children tagged "loading" under key 0x02000000 are overlays added by these helpers.
        val tag = child?.getTag(0x02000000)

        if (tag == "loading") {
            removeList.add(child!!)
        }
    }
    // Children are removed after the scan so that removing them does not shift the indexes being
    // read.
    removeList.forEach {
        this?.removeView(it)
    }
    // The view is inflated without a parent, so layout params are set explicitly below.
    val view = LayoutInflater.from(this?.context).inflate(R.layout.n_loading_view, null)
    val lp = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    view.layoutParams = lp
    view.setTag(0x02000000, "loading")
    // Other ViewGroup types still lose their old overlays here but get no new one.
    if (this is ConstraintLayout || this is FrameLayout || this is RelativeLayout) {
        this?.addView(view)
    }
}

fun View.showNetworkLoadingViewIfNotPresent() {
    if (this !is ViewGroup?) return

    val removeList = ArrayList<View>()
    val childCount: Int = this?.childCount ?: 0
    for (i in 0 until childCount) {
        val child: View? = this?.getChildAt(i)
        val tag = child?.getTag(0x02000000)

        if (tag == "loading") {
            removeList.add(child!!)
        }
    }

    // An existing overlay is left in place. Unlike showNetworkLoadingView, this adds only to
    // ConstraintLayout or FrameLayout.
    if (removeList.isNotEmpty()) return

    val view = LayoutInflater.from(this?.context).inflate(R.layout.n_loading_view, null)
    val lp = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    view.layoutParams = lp
    view.setTag(0x02000000, "loading")
    if (this is ConstraintLayout || this is FrameLayout) {
        this?.addView(view)
    }
}

fun View.hideNetWorkLoadingView() {
    if (this !is ViewGroup?) return
    val removeList = arrayListOf<View>()
    val childCount: Int = this?.childCount ?: 0
    for (i in 0 until childCount) {
        val child: View? = this?.getChildAt(i)
        val tag = child?.getTag(0x02000000)

        if (tag == "loading") {
            removeList.add(child!!)
        }
    }
    removeList.forEach {
        this?.removeView(it)
    }
}

/**
 * Returns the first child of the content frame, or null if it is missing or is not a ViewGroup.
 */
fun Activity.getContentViewGroup(): ViewGroup? {
    // Get the activity's root view
    return findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ViewGroup
}

// region image helper methods

/**
 * Extension method to add a blurred background overlay
 * @param beforeViewId The ID of the view before which the blur should be applied (optional)
 * @param blurViewId The tag to identify the blur view (default: BLUR_VIEW_TAG)
 * @param radius The blur radius (default: 5)
 * @param sampling The sampling parameter for blur (default: 15)
 */
@JvmOverloads
fun ViewGroup?.showBlurBkg(
    beforeViewId: Int? = null,
    blurViewId: String? = BLUR_VIEW_TAG,
    radius: Int = 5,
    sampling: Int = 15
) {
    if (this == null) return

    // Clean up any existing blur view first
    removeExistingBlurView(this, blurViewId)

    // Capture the bitmap of this view
    val bitmap = try {
        // Dims the capture with black at alpha 77 of 255, about 30%.
        Blurry.with(context)
            .color(Color.argb(77, 0, 0, 0))
            .radius(radius)
            .sampling(sampling)
            .capture(this)
            .get()
    } catch (e: Exception) {
        PccwLogger.w("Failed to capture bitmap for blur", e)
        // On failure there is no overlay at all, because the old one was already removed.
        return
    }

    // Create new image view for the blur effect
    val imageView = ImageView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        tag = blurViewId
        setImageBitmap(bitmap)
    }

    // Calculate index for insertion
    // The blur goes in under the sibling just before beforeViewId (activity_search.xml relies on
    // this); before a first child it goes in at index 0.
    val insertIndex =  beforeViewId?.let { findViewIndexById(this, it).let { index -> if (index > 0) index - 1 else index } } ?: -1

    this.addView(imageView, insertIndex)
}

/**
 * Extension method to hide/remove the blurred background
 * @param delayMillis Optional delay before hiding the blur (default: -1, treated as no delay)
 * @param blurViewId The tag to identify the blur view (default: BLUR_VIEW_TAG)
 */
@JvmOverloads
fun ViewGroup?.hideBlurBkg(
    delayMillis: Long = -1L,
    blurViewId: String? = BLUR_VIEW_TAG
) {
    if (this == null) return

    // Non-positive delays are posted without delay
    val delay = if (delayMillis <= 0L) 0L else delayMillis
    // Removal is always posted, so even a zero delay runs on a later UI loop pass.
    postDelayed({
        removeExistingBlurView(this, blurViewId)
    }, delay)
}

/**
 * Removes existing blur view and cleans up resources
 */
private fun removeExistingBlurView(rootView: ViewGroup, tag: String?) {
    findExistingBlurView(rootView, tag)?.let {
        // Recycling the bitmap while the view is still attached would let it draw a recycled
        // bitmap.
        if (it.parent == rootView) {
            rootView.removeView(it)
            (it as? ImageView)?.let { imageView ->
                // Clean up bitmap resources
                val bitmap = (imageView.drawable as? BitmapDrawable)?.bitmap
                if (bitmap != null) {
                    bitmap.recycle()
                }
                // Clears the drawable so the ImageView holds no reference to the recycled bitmap.
                imageView.setImageDrawable(null)
            }
        }
    }
}

/**
 * Finds existing blur view in the root view hierarchy
 */
private fun findExistingBlurView(rootView: ViewGroup, tag: String?): View? {
    val blurViewTag = tag

    // With a null or blank tag nothing is ever found, so an overlay added with such a tag cannot
    // be removed here.
    if (blurViewTag.isNullOrBlank()) return null

    // Only direct children are searched.
    for (i in 0 until rootView.childCount) {
        val child = rootView.getChildAt(i)
        if (blurViewTag == child.tag) {
            return child
        }
    }
    return null
}

/**
 * Finds the index of a view in the view group by its ID
 */
private fun findViewIndexById(viewGroup: ViewGroup?, viewId: Int): Int {
    if (viewGroup == null) return -1

    for (i in 0 until viewGroup.childCount) {
        if (viewGroup.getChildAt(i).id == viewId) {
            return i
        }
    }
    return -1 // Return -1 if the view with the given ID is not found
}

private const val BLUR_VIEW_TAG = "unique_blur_view"

// endregion

/**
 * Adds [listener] to the window's focus changes while this view is attached, and removes it when the view is
 * detached, so a view that is created or recycled leaves no listener behind in the window.
 */
fun View.addGlobalFocusChangeListenerWhileAttached(listener: ViewTreeObserver.OnGlobalFocusChangeListener) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = v.viewTreeObserver.addOnGlobalFocusChangeListener(listener)

        override fun onViewDetachedFromWindow(v: View) = v.viewTreeObserver.removeOnGlobalFocusChangeListener(listener)
    })
}
