package com.dratarel.androidtvprogramguide.entity

/**
 * One programme slot of a channel row in the guide: its channel, its start and end (epoch
 * millis) and the programme it shows, or no programme for a gap.
 */
data class ProgramGuideSchedule<T>(
    val id: Long,
    val channelId: String,
    val startsAtMillis: Long,
    val endsAtMillis: Long,
    val displayTitle: String?,
    val program: T?
) {
    val durationMillis: Long
        get() = endsAtMillis - startsAtMillis

    /** True while now lies inside the slot. */
    fun isCurrentProgram(nowMillis: Long = System.currentTimeMillis()): Boolean =
        nowMillis in startsAtMillis until endsAtMillis
}
