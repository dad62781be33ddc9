package com.obmemex.common.utils

import android.view.KeyEvent
import com.obmemex.common.model.KeyTimerEvent
import com.obmemex.library_logger.PccwLogger

/**
 * The utility class for blocking the key event while frequently pressing the key
 */
class IntervalKeyUtils {
    companion object {
        /**
         * Per page, this holds the last accepted time for each key action and keyCode pair.
         */
        private val keyTimerMap = mutableMapOf<String, MutableSet<KeyTimerEvent>>()

        @JvmField
        var interval_key_time = 300f

        /**
         * The function for checking whether the event should be blocked
         *
         * @param pageFlag identity for each page
         * @param keyEvent the event of key
         * @param time the time of the event anchor
         *
         * @return false if it should be blocked
         */
        @JvmStatic
        fun isIntervalKey(pageFlag: String, keyEvent: KeyEvent, time: Long): Boolean {
            PccwLogger.d("IntervalKeyUtils: IN " +
                         "action(${keyEvent.action}) " +
                         "code(${keyEvent.keyCode})"
            )
            var isLegalKey = true
            if (keyTimerMap.containsKey(pageFlag)) {
                PccwLogger.d("IntervalKeyUtils: find keyTimerEvent list")
                keyTimerMap[pageFlag]?.let {
                    val keyTimeEvent = it.find { event ->
                        event.keyAction == keyEvent.action && event.keyCode == keyEvent.keyCode
                    }

                    // A key not yet seen on a known page gets a previous time of 0, so it passes
                    // only when time is at least interval_key_time.
                    val previousClickTime = keyTimeEvent?.clickTime ?: 0L
                    val clickTime = time
                    val timerInterval = clickTime - previousClickTime

                    PccwLogger.d("IntervalKeyUtils: timeInterval($interval_key_time) clickTime($clickTime) previousClickTime($previousClickTime) blockKey(${timerInterval < interval_key_time}) keyEventTimerSetSize${it.size}")

                    // With previous 1000, now 1200 and interval 300, the gap is 200, so the key is
                    // blocked. The stored time stays 1000, so repeated presses are measured from
                    // the last accepted one.
                    isLegalKey = timerInterval >= interval_key_time
                    // When there is no previous time, the event is recorded even if blocked.
                    if (isLegalKey || previousClickTime == 0L) {
                        keyTimeEvent?.let { event ->
                            it.remove(event)
                        }

                        it.add(KeyTimerEvent(keyEvent.keyCode, keyEvent.action, time))
                        it.forEach { e ->
                            PccwLogger.d("IntervalKeyUtils: $e")
                        }
                    }
                } ?: run {
                    PccwLogger.d("IntervalKeyUtils: keyTimerEvent list is empty 1")
                    keyTimerMap[pageFlag] = mutableSetOf(KeyTimerEvent(keyEvent.keyCode, keyEvent.action, time))
                }
            } else {
                PccwLogger.d("IntervalKeyUtils: keyTimerEvent list is empty 2")
                // The first event on a page is always accepted and recorded.
                keyTimerMap[pageFlag] = mutableSetOf(KeyTimerEvent(keyEvent.keyCode, keyEvent.action, time))
            }

            return isLegalKey
        }

        /**
         * The function for removing the map of the pageFlag
         */
        @JvmStatic
        fun removeIntervalKey(flag: String) {
            // Clears the page's state so its timings do not carry over the next time the page is
            // used.
            if (keyTimerMap.containsKey(flag)) {
                keyTimerMap.remove(flag)
            }
        }
    }
}
