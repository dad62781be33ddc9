/*
 * Holds ad timing in seconds; the millisecond getters multiply by 1000L so the product is computed
 * as Long.
 */
package com.valnolio.inthegametv

data class AdItemMetadata(
    val timeSeconds: Int,
    val durationSeconds: Int,
) {
    internal val timeMillis: Long
        inline get() = timeSeconds * 1000L
    internal val durationMillis: Long
        inline get() = durationSeconds * 1000L
}
