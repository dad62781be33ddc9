/*
 * Measures how long each named page is open by adding up one or more start/end intervals per name
 * with SystemClock.elapsedRealtime(), which keeps counting during sleep and ignores wall-clock
 * changes. startTrack opens an interval, endTrack closes it and adds it to the total,
 * getPageDuration also counts a running interval, and endAndResetTrack closes, reads and removes
 * the record. All state lives in one shared map keyed by page name.
 */
package com.obmemex.common.utils

import android.os.SystemClock
import com.obmemex.common.extension.TAG
import com.obmemex.library_logger.PccwLogger

object PageTimeTracker {

    // Map<页面名，耗时记录>
    private val pageTimeMap = mutableMapOf<String, PageTimeRecord>()

    // 记录页面操作，追踪
    @JvmStatic
    fun startTrack(pageName: String?) {
        if (pageName.isNullOrBlank()) return
        val record = pageTimeMap.getOrPut(pageName) { PageTimeRecord() }
        // A second startTrack while tracking keeps the first start time.
        if (!record.isTracking) {
            record.startTime = SystemClock.elapsedRealtime()
            record.isTracking = true
        }
    }

    // 记录页面结束，结束追踪
    @JvmStatic
    fun endTrack(pageName: String?) {
        if (pageName.isNullOrBlank()) return
        val record = pageTimeMap[pageName]?.takeIf { it.isTracking } ?: return

        val endTime = SystemClock.elapsedRealtime()
        // For example, a total of 2000 with start 5000 and end 8000 becomes 5000.
        record.totalDuration += (endTime - record.startTime)
        record.isTracking = false
        record.startTime = 0
        PccwLogger.dd(TAG, "#endTrack(), pageName: $pageName, endTrack: $record")
    }

    // 结束追踪，并获取页面耗时
    @JvmStatic
    fun endAndResetTrack(pageName: String?): Long {
        return if (pageName.isNullOrBlank()) {
            0L
        } else {
            endTrack(pageName)
            // The duration is read after endTrack so the closed interval counts, then the record
            // is removed so the next visit starts at zero.
            getPageDuration(pageName).also {
                resetPageDuration(pageName)
            }
        }
    }

    // 获取页面耗时，可能在页面里面查询
    @JvmStatic
    fun getPageDuration(pageName: String?): Long {
        if (pageName.isNullOrBlank()) {
            return 0L
        }
        val record = pageTimeMap[pageName] ?: return 0L
        return if (record.isTracking) {
            val currentTime = SystemClock.elapsedRealtime()
            record.totalDuration + (currentTime - record.startTime)
        } else {
            record.totalDuration
        }
    }

    // 重置停留时长
    @JvmStatic
    fun resetPageDuration(pageName: String?) {
        if (pageName.isNullOrBlank()) return
        pageTimeMap.remove(pageName)
    }

    private data class PageTimeRecord(
        var startTime: Long = 0,
        var totalDuration: Long = 0,
        var isTracking: Boolean = false
    )
}
