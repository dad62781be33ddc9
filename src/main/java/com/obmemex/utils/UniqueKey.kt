package com.obmemex.utils

import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlin.math.absoluteValue
import kotlin.random.Random

class UniqueKey private constructor() {

    /**
     * The seed is the current UTC epoch second, so calls within the same second return the same
     * value.
     */
    companion object {

        /** Should be only used for one time. */
        fun randomWithUTCTime(): Long =
            Random(LocalDateTime.now().toEpochSecond(ZoneOffset.UTC)).nextLong().absoluteValue

        /** Returns randomWithUTCTime() with the last N digits. */
        fun getLastNDigits(
            digits: Int = 12
        ): String {
            // Clamps to 1..12, so 0 becomes 1 and 20 becomes 12.
            val n = if (digits < 1) 1
                    else if (digits > 12) 12
                    else digits
            val randomString = randomWithUTCTime().toString()
            // With n=12, a 19-digit value keeps its last 12 digits. Shorter values are padded with
            // leading zeros.
            return if (randomString.length < n) {
                // Pad zeroes to make length of n
                randomString.padStart(n, '0')
            } else if (randomString.length > n) {
                // Take last N digits (substring is 0-indexed)
                randomString.substring(randomString.length - n, randomString.length)
            } else {
                // Random string is exactly of length n
                randomString
            }
        }
    }
}
