/*
 * Scrolls a presenter's horizontal grid forward one position every ten seconds by posting itself
 * on the grid. The grid is reached only through the presenter, which must implement
 * ComponentFinder. If the presenter does not implement it, or has been collected, every method
 * does nothing. Call start to begin the cycle and stop to cancel it; each run reposts itself until
 * stop removes it.
 */
package com.obmemex.librarywidget.presenter.task

import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRowPresenter
import com.obmemex.library_logger.PccwLogger
import java.lang.ref.WeakReference

class HorizontalGridViewAutoRollTask(presenter: ListRowPresenter) : Runnable {
    companion object {
        /**
         * Delay between moves in milliseconds, 10 * 1000 = 10000.
         */
        const val AUTO_ROLL_STAY_SECONDS = (10 * 1000).toLong()
    }

    interface ComponentFinder {
        fun getHorizontalGridView(): HorizontalGridView?
    }

    /**
     * Weak so a pending callback on the grid does not keep the presenter alive.
     */
    private val reference = WeakReference(presenter)

    override fun run() {
        findHorizontalGridView()?.let { grid ->
            val scrollIdx = grid.selectedPosition + 1
            PccwLogger.ii(
                "NowOTT-OneTilePosterListRowPresenter",
                "HorizontalGridViewAutoRollTask smooth scroll count : ${grid.adapter?.itemCount ?: 0}  next position :$scrollIdx"
            )
            grid.scrollToPosition(scrollIdx)
            // Reposting here is what makes the roll repeat.
            grid.postDelayed(this, AUTO_ROLL_STAY_SECONDS)
        }
    }

    fun start() {
        findHorizontalGridView()?.let { grid ->
            stop()
            PccwLogger.ii(
                "NowOTT-OneTilePosterListRowPresenter",
                "HorizontalGridViewAutoRollTask START"
            )
            grid.postDelayed(this, AUTO_ROLL_STAY_SECONDS)
        }
    }

    fun stop() {
        findHorizontalGridView()?.let { grid ->
            PccwLogger.ii("NowOTT-OneTilePosterListRowPresenter", "HorizontalGridViewAutoRollTask STOP")
            grid.removeCallbacks(this)
        }
    }

    /**
     * Looked up fresh on each call because the grid the presenter returns may change or become
     * null.
     */
    private fun findHorizontalGridView(): HorizontalGridView? {
        val presenter = reference.get()
        return if (presenter is ComponentFinder)
            presenter.getHorizontalGridView()
        else
            null
    }
}
