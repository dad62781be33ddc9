/*
 * Mirrors the log stream into an optional TextView and scrolls to the bottom after each update so
 * the newest lines stay visible. Disabling hides the view, stops collection and clears the stored
 * logs.
 */
package com.valnolio.inthegametv

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.valnolio.inthegametv.di.UseCaseModule
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

class QuickLogController(
    val quickLogView: () -> TextView?,
    val lifecycleScope: () -> LifecycleCoroutineScope
) {
    private var quickLogsJob: Job? = null

    fun observeQuickLogs() {
        quickLogView()?.let { quickLogView ->
            quickLogView.visibility = View.VISIBLE
            // Cancels any earlier collection, so repeated calls leave a single collector writing
            // to the view.
            quickLogsJob?.cancel()
            quickLogsJob = UseCaseModule.getObserveLogs()(Unit)
                .mapNotNull { it?.toString() }
                .onEach { logs ->
                    quickLogView.text = logs
                    scrollLogsDown(quickLogView)
                }
                .launchIn(lifecycleScope())
        }
    }

    fun disableQuickLogs() {
        quickLogView()?.visibility = View.GONE
        quickLogsJob?.cancel()
        UseCaseModule.getClearLogs()(Unit)
    }

    private fun scrollLogsDown(quickLogView: TextView) {
        // Posted so the measurement runs after the new text has been laid out. A null layout skips
        // the scroll.
        quickLogView.post {
            quickLogView.layout?.let { layout ->
                val scrollDelta =
                    layout.getLineTop(quickLogView.lineCount) + quickLogView.paddingTop + quickLogView.paddingBottom - (quickLogView.bottom
                        - quickLogView.top)
                // scrollDelta is text height plus vertical padding minus view height. For example,
                // 500 px of text, 10 px padding on each side and a 300 px view give a 220 px
                // scroll. Text that fits gives zero or less and resets the scroll to the top.
                if (scrollDelta > 0) {
                    quickLogView.scrollTo(0, scrollDelta)
                } else {
                    quickLogView.scrollTo(0, 0)
                }
            }
        }
    }
}
