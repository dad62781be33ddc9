/*
 * Builds seek bar start and end labels: virtual channels get a fixed start label and a converted
 * duration, a zero time gives an empty label, and other times are formatted by PCCWDateUtils and
 * lowercased.
 */
package com.obmemex.librarywidget.utils.seekbar

import com.obmemex.librarybase.utils.PCCWDateUtils
import java.util.Locale

object SeekBarTimeUtils {
    /**
     * @param isVirtualChannel
     * @param startTimeMillis
     * @return
     */
    @JvmStatic
    fun getSeekPositionStr(
        isVirtualChannel: Boolean,
        startTimeMillis: Long
    ): String {
        return when {
            isVirtualChannel -> "00:00:00"
            startTimeMillis == 0L -> ""
            else -> PCCWDateUtils.getTimeInHMA(startTimeMillis).lowercase(Locale.getDefault())
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getSeekDurationStr(
        isVirtualChannel: Boolean,
        endTimeMillis: Long,
        bufferTime: Long = 0
    ): String {
        // Branch order matters: a virtual channel formats even a zero end time, and bufferTime is
        // only added for clock labels.
        return when {
            isVirtualChannel -> PCCWDateUtils.convertMillisecondsToTime(endTimeMillis)
            endTimeMillis == 0L -> ""
            else -> PCCWDateUtils.getTimeInHMA(endTimeMillis + bufferTime).lowercase(Locale.getDefault())
        }
    }
}
