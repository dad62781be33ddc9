/*
 * Runs an action once, after a countdown of one-second ticks on a java.util.Timer background
 * thread. Starting again cancels the previous run, and reset changes the remaining count while the
 * timer is running.
 */
package com.obmemex.librarybase.utils

import java.util.Timer
import java.util.TimerTask

class GeneralTimer {

    private var _attempts = 0

    private var timer: Timer? = null

    private var timerTask: TimerTask? = null

    fun start(attempts: Int = 0, action: () -> Unit) {
        cancel()
        _attempts = attempts
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // The first tick fires at once. With attempts 3, the ticks at 0, 1 and 2 seconds
                // give 2, 1 and 0, so the action runs after about two seconds. With attempts 0 it
                // runs immediately.
                _attempts--
                if (_attempts <= 0) {
                    cancel()
                    action()
                }
            }
        }
        timer?.schedule(timerTask, 0, 1_000)
    }

    fun start(action: () -> Unit) {
        start(0, action)
    }

    fun cancel() {
        timerTask?.cancel()
        timer?.cancel()
        timer = null
        timerTask = null
    }

    fun reset(attempts: Int){
        this._attempts = attempts
    }

}
