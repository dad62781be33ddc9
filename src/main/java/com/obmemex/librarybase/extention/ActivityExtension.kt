/*
 * Provides activities with a cached lazy ViewModel lookup and a focus trap that holds focus on a
 * hidden view while TmPopupStatusLiveData is true. A lifecycle observer subscribes the status
 * observer on resume, unsubscribes it on every other event, and removes itself on destroy. On
 * true, the status observer remembers the focused view, finds or adds a 1x1 tagged view in the
 * content FrameLayout, and starts a timer that keeps pulling focus back to it. On false, it stops
 * the timer and pending posts, removes the tagged views, and gives focus back.
 */
package com.obmemex.librarybase.extention

import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.mvvm.TmPopupStatusLiveData
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * Marks the focus-holding view so it can be found again, told apart from real focus, and removed.
 */
private const val HIDDEN_TAG = "inbox_message_hidden_view"
private const val TAG = "ActivityExtension"

/**
 * The first read asks ViewModelProvider for the instance held by this activity's store and keeps
 * it, so later reads skip the provider and isInitialized turns true only after that first read.
 */
inline fun <reified VM: ViewModel>ComponentActivity.fetchViewModules(): Lazy<VM> {
    return object : Lazy<VM> {
        private var cached: VM? = null

        override val value: VM
            get() {
                if (cached != null) {
                    return cached!!
                }
                return ViewModelProvider(this@fetchViewModules).get(VM::class.java).also {
                    cached = it
                }
            }

        override fun isInitialized(): Boolean {
            return cached != null
        }
    }
}

fun ComponentActivity.addHiddenView() {
    // Timer tasks run on the Timer's own thread, so view work is posted through this main-looper
    // handler.
    val handler = Handler(mainLooper)
    // Shared by the status observer and the timer tasks; it is weak so that remembering a view
    // does not keep it alive.
    var preFocusView = WeakReference<View>(null)
    var timer: Timer? = null
    lifecycle.addObserver(object : LifecycleEventObserver {
        // Built once per call, so the same instance can later be passed to removeObserver.
        val statusObserver: Observer<Boolean> = object : Observer<Boolean> {
            override fun onChanged(isShow: Boolean) {
                val layout = findViewById<View>(android.R.id.content)
                if (layout is FrameLayout) {
                    if (isShow) {
                        var hiddenView: View? = null
                        val currentFocusView = layout.findFocus();
                        // When focus already sits on the hidden view, as after a repeated true,
                        // the real earlier view is kept instead of being overwritten.
                        if (HIDDEN_TAG != currentFocusView?.tag) {
                            preFocusView = WeakReference(currentFocusView)
                        }
                        // Reuses a tagged view left from an earlier true instead of adding a
                        // second one.
                        for (i in 0 until layout.childCount) {
                            val view = layout.getChildAt(i)
                            if (HIDDEN_TAG == view.tag) {
                                hiddenView = view
                                view.requestFocus()
                                break
                            }
                        }

                        if (hiddenView == null) {
                            hiddenView = View(this@addHiddenView).apply {
                                isFocusable = true
                                isClickable = true
                                layoutParams = FrameLayout.LayoutParams(1, 1)
                                tag = HIDDEN_TAG
                            }
                            layout.addView(hiddenView)
                            hiddenView.requestFocus()
                        }
                        // Cancels the previous timer so only one task is ever polling.
                        timer?.cancel()
                        timer = Timer()
                        // Periodically pull focus back to the hidden view while the popup is showing
                        timer?.schedule(object : TimerTask() {
                            override fun run() {
                                try {
                                    // The first run comes after 500 ms and then every 1000 ms; a
                                    // run does nothing unless the activity is resumed and the
                                    // status is still true.
                                    if (hiddenView != null && lifecycle.currentState == Lifecycle.State.RESUMED && TmPopupStatusLiveData.value == true) {
                                        handler.post {
                                            val currentFocus = layout.findFocus()
                                            // If the user moved focus elsewhere, that view becomes
                                            // the one restored when the popup closes.
                                            if (currentFocus != null && currentFocus != hiddenView) {
                                                preFocusView = WeakReference(currentFocus)
                                            }
                                            hiddenView?.requestFocus()
                                        }
                                    }
                                } catch (e: Exception) {
                                    PccwLogger.e(TAG, e.message, e)
                                }
                            }
                        }, 500L, 1000L)
                    } else {
                        timer?.cancel()
                        // Drops queued focus posts so none of them refocus a view that is about to
                        // be removed.
                        handler.removeCallbacksAndMessages(null)
                        // Walks backwards so that removing a child does not shift the indices
                        // still to be visited.
                        for (i in layout.childCount - 1 downTo 0) {
                            val child = layout.getChildAt(i)
                            if (HIDDEN_TAG == child.tag) {
                                child.onFocusChangeListener = null
                                layout.removeView(child)
                            }
                        }

                        // If the remembered view was collected, focus goes to the content layout,
                        // but only when nothing else holds focus.
                        if (preFocusView.get() != null) {
                            try {
                                preFocusView.get()?.requestFocus()
                                // Cleared so a later false cannot refocus a stale view.
                                preFocusView.clear()
                            } catch (e: Exception) {
                                PccwLogger.e(TAG, e.message, e)
                            }
                        } else if (layout.findFocus() == null) {
                            layout.requestFocus()
                        }
                    }
                }
            }
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Only ON_RESUME targets RESUMED, so ON_CREATE, ON_START, ON_PAUSE and ON_STOP all
            // unsubscribe and stop the timer, while observeForever delivers the current value at
            // once if one is set.
            if (Lifecycle.State.RESUMED == event.targetState) {
                TmPopupStatusLiveData.observeForever(statusObserver)
            } else {
                timer?.cancel()
                timer = null
                handler.removeCallbacksAndMessages(null)
                TmPopupStatusLiveData.removeObserver(statusObserver)
                // Detaching on destroy lets the lifecycle drop its reference to this observer.
                if (Lifecycle.State.DESTROYED == event.targetState) {
                    lifecycle.removeObserver(this)
                }
            }
        }
    })
}
