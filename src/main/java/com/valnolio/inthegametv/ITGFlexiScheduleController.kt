/*
 * Injects stored flexi strings when the video reaches their times. scheduleFlexi records an entry
 * keyed in milliseconds. Unless the video is paused, it then relaunches one coroutine per recent
 * entry, which waits out the gap from the current position and injects. When paused, pending jobs
 * are cancelled but the map is kept, so a later scheduleFlexis call restarts them.
 */
package com.valnolio.inthegametv

import com.valnolio.inthegametv.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToLong

internal class ITGFlexiScheduleController(
    private val lifecycleScope: () -> CoroutineScope,
    private val overlayRequestedVideoPosition: () -> Long,
    private val isVideoPaused: () -> Boolean,
    private val injectFlexi: (String) -> Unit,
) {
    private val scheduledPeriodFlexi = mutableMapOf<Long, ScheduledFlexi>()
    private val adsJobs = mutableListOf<Job>()

    fun scheduleFlexi(flexi: String, time: Double) {
        Logger.d("SCHEDULE_TAG", "scheduleFlexi flexi=$flexi")
        // Time is in seconds: 1.5 becomes key 1500, and a repeated time replaces the earlier
        // flexi.
        scheduledPeriodFlexi[(time * 1000).roundToLong()] = ScheduledFlexi(flexi)

        if (!isVideoPaused()) {
            scheduleFlexis()
        } else {
            cancelScheduledFlexis()
        }
    }

    fun scheduleFlexis() {
        // Cancelling first keeps a reschedule from leaving duplicate jobs for the same entries.
        cancelScheduledFlexis()

        val flexisToSchedule = scheduledPeriodFlexi.toList()
        val videoPosition = overlayRequestedVideoPosition()

        // Do not schedule events that are 10s behind the current video position
        val activeFlexis =
            flexisToSchedule.filter {
                it.first + 10_000 >= videoPosition
            }
        adsJobs.addAll(
            activeFlexis.map { (duration, adItem) ->
                lifecycleScope().launch {
                    // Example: key 1500 at position 5000 passes the 10-second filter, waits 0 and
                    // injects at once.
                    val timeToWait =
                        (duration - videoPosition).coerceAtLeast(
                            0,
                        )
                    delay(timeToWait)
                    injectFlexi(adItem.flexiContent)
                }
            },
        )
    }

    fun cancelScheduledFlexis() {
        adsJobs.forEach { it.cancel() }
        adsJobs.clear()
    }

    private data class ScheduledFlexi(val flexiContent: String)
}
