/*
 * Describes one program listing entry with English and Chinese name and synopsis, and turns its
 * text start time and seconds duration into epoch-millisecond start and end values.
 */
package com.obmemex.library_amino.dtt

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class DttProgram(
    val number: String,
    val startTime: String,
    val duration: String,
    val nameEn: String,
    val nameZh: String,
    val synopsisEn: String,
    val synopsisZh: String
) {
    // startTime is read as a UTC timestamp
    private fun getStartDateTimeInstance(): ZonedDateTime {
        // Needs exactly fourteen digits, year to second; any other shape throws
        // DateTimeParseException.
        return LocalDateTime.parse(this.startTime, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
            .atZone(ZoneOffset.UTC)
    }

    /**
     * Reparsed on every read, so a malformed startTime fails here rather than at construction.
     */
    val startTimestamp: Long
        get() = getStartDateTimeInstance().toInstant().toEpochMilli()

    // duration is given in seconds
    val endTimestamp: Long
        get() = getStartDateTimeInstance().plusSeconds(this.duration.toLong()).run {
        this.toInstant().toEpochMilli()
    }
}
