/*
 * Formats the current local date-time with a caller-supplied pattern. An invalid pattern makes
 * ofPattern throw IllegalArgumentException.
 */
package com.obmemex.librarybase.utils

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object DateTimeUtils {

    fun getCurrentDataTime(format: String): String {
        val formatter = DateTimeFormatter.ofPattern(format)
        return LocalDateTime.now().format(formatter)
    }
}
