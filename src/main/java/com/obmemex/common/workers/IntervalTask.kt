package com.obmemex.common.workers

import android.os.Handler
import android.os.Looper

/**
 * Runs [task] on the main thread once every [INTERVAL_MS] after [start], until [stop]. Calling
 * [start] again restarts the count, so one instance never ticks twice per interval.
 */
class IntervalTask(private val task: () -> Unit) {

    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            task()
            handler.postDelayed(this, INTERVAL_MS)
        }
    }

    fun start() {
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, INTERVAL_MS)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }

    companion object {
        /** Programmes on the home rails change at minute marks, so they are refreshed every minute. */
        const val INTERVAL_MS = 60_000L
    }
}
