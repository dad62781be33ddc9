/*
 * Traps focus on a hidden view for a Dialog while TmPopupStatusLiveData is true, adding the view
 * to the ViewGroup the caller passes. The observer is subscribed as soon as the function is called
 * and removed only by the dismiss listener, which also stops the timer and pending posts. On true,
 * it remembers the focused view, finds or adds a 1x1 tagged view, and starts a timer that pulls
 * focus back while the dialog is showing. On false, it removes the tagged view and gives focus
 * back.
 */
package com.obmemex.librarybase.extention

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.mvvm.TmPopupStatusLiveData
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

private const val HIDDEN_TAG = "inbox_message_dialog_hidden_view"
private const val TAG = "DialogExtension"

fun Dialog.addHiddenView(layout: ViewGroup) {
    val handler = Handler(Looper.getMainLooper())
    val context = context
    var preFocusView = WeakReference<View>(null)
    var timer: Timer? = null
    val observer: Observer<Boolean> = object : Observer<Boolean> {
        override fun onChanged(isShow: Boolean) {
            if (isShow) {
                var hiddenView: View? = null
                val currentFocusView: View? = layout.findFocus()
                // Returns before the timer is restarted, so a repeated true leaves the current
                // timer running.
                if (HIDDEN_TAG == currentFocusView?.tag) {
                    return
                }
                preFocusView = WeakReference(currentFocusView)
                var i = 0
                while (i < layout.childCount) {
                    val view = layout.getChildAt(i)
                    if (HIDDEN_TAG == view.tag) {
                        hiddenView = view
                        view.requestFocus()
                        break
                    }
                    i++
                }
                if (hiddenView == null) {
                    hiddenView = View(context).apply {
                        isFocusable = true
                        isClickable = true
                        layoutParams = ViewGroup.LayoutParams(1, 1)
                        tag = HIDDEN_TAG
                    }
                    layout.addView(hiddenView)
                    hiddenView.requestFocus()
                }
                timer?.cancel()
                timer = Timer()
                // A val copy gives the timer lambda a non-null view, since the var hiddenView
                // cannot be smart-cast inside it.
                val finalHiddenView: View = hiddenView
                // Periodically pull focus back to the hidden view while the popup is showing
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        try {
                            // This gate checks that the dialog is showing, where the activity
                            // version checks that it is resumed.
                            if (this@addHiddenView.isShowing && TmPopupStatusLiveData.value == true) {
                                handler.post {
                                    val currentFocus: View? = layout.findFocus()
                                    if (currentFocus != null && currentFocus != finalHiddenView) {
                                        preFocusView = WeakReference(currentFocus)
                                    }
                                    finalHiddenView.requestFocus()
                                }
                            }
                        } catch (e: Exception) {
                            PccwLogger.e(TAG, e.message, e)
                        }
                    }
                }, 500L, 1000L)
            } else {
                timer?.cancel()
                handler.removeCallbacksAndMessages(null)
                var i = 0
                while (i < layout.childCount) {
                    val child = layout.getChildAt(i)
                    if (HIDDEN_TAG == child.tag) {
                        child.onFocusChangeListener = null
                        layout.removeView(child)
                    }
                    i++
                }
                // preFocusView is not cleared here, so the layout gets focus only when the
                // remembered view has been collected.
                if (preFocusView.get() != null) {
                    try {
                        preFocusView.get()?.requestFocus()
                    } catch (e: Exception) {
                        PccwLogger.e(TAG, e.message, e)
                    }
                } else {
                    layout.requestFocus()
                }
            }
        }
    }
    // Subscribing here means a status that is already true triggers the trap straight away.
    TmPopupStatusLiveData.observeForever(observer)
    // Dialog keeps a single dismiss listener, so setting another one later replaces this cleanup.
    setOnDismissListener {
        TmPopupStatusLiveData.removeObserver(observer)
        timer?.cancel()
        timer = null
        handler.removeCallbacksAndMessages(null)
    }
}
