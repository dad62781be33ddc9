/*
 * Singleton that reports the current instant as epoch milliseconds; the system-default zone is
 * applied but does not change the epoch value.
 */
package com.obmemex.nowotttv.core.basekotlin.time

import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrentDateTime @Inject constructor() {
    fun getTimestamp(): Long {
        val zdt = ZonedDateTime.now(ZoneId.systemDefault())
        return zdt.toInstant().toEpochMilli()
    }
}
