/*
 * Shows a pause ad when the user pauses playback and removes it when the user resumes. videoPaused
 * schedules a job that waits two seconds and asks the fetch use case for a clock that fits the
 * screen orientation. The job hands that clock to displayClock, and a clock that was displayed is
 * remembered in lastPauseAdClock. videoPlaying cancels any pending job and, when the user resumed,
 * closes the remembered flexi or sequence by its id.
 */
package com.valnolio.inthegametv

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.valnolio.inthegametv.di.UseCaseModule
import com.valnolio.inthegametv.domain.model.ActivityType
import com.valnolio.inthegametv.domain.model.ActualClock
import com.valnolio.inthegametv.domain.model.Clock
import com.valnolio.inthegametv.domain.model.Device
import com.valnolio.inthegametv.domain.useCase.base.Resource
import com.valnolio.inthegametv.domain.useCase.channel.FetchPauseAdClock
import com.valnolio.inthegametv.utils.DeviceUtils
import com.valnolio.inthegametv.utils.Logger
import com.valnolio.inthegametv.utils.isPortrait
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PauseAdController(
    private val displayClock: suspend (actualClock: ActualClock) -> Boolean,
    private val closeFlexi: (activityId: String) -> Unit,
    private val closeSequence: (sequenceId: String) -> Unit,
    private val lifecycleScope: () -> LifecycleCoroutineScope,
    contextDelegate: () -> Context
) {
    /**
     * The clock last shown successfully. A new fetch that equals it is not displayed again.
     */
    private var lastPauseAdClock: Clock? = null
    private var pauseJob: Job? = null
    private val context = contextDelegate()

    fun clean() {
        lastPauseAdClock = null
        pauseJob?.cancel()
    }

    fun videoPlaying(initiatedBySdk: Boolean) {
        Logger.d(this::class.java.simpleName, "videoPlaying lastId ${lastPauseAdClock?.id} lastModule ${lastPauseAdClock?.module?.let { ActivityType.asActivityType(it) }} initiatedBySdk=$initiatedBySdk")
        pauseJob?.cancel()
        val lastId = lastPauseAdClock?.id
        val lastType = lastPauseAdClock?.module?.let { ActivityType.asActivityType(it) }
        lastPauseAdClock = null
        // An SDK-initiated resume, an empty id or a module that maps to no ActivityType closes
        // nothing, but the clock is still forgotten above.
        if (!lastId.isNullOrEmpty() && lastType != null && !initiatedBySdk) {
            if (lastType == ActivityType.FLEXI) {
                closeFlexi(lastId)
            }
            if (lastType == ActivityType.SEQUENCE) {
                closeSequence(lastId)
            }
        }
    }

    fun videoPaused(initiatedBySdk: Boolean, playWhenReady: Boolean) {
        Logger.d(this::class.java.simpleName, "videoPaused initiatedBySdk $initiatedBySdk playWhenReady $playWhenReady")
        // Only the latest pause keeps a pending job. Pausing and resuming within two seconds
        // cancels it before any fetch happens.
        pauseJob?.cancel()
        pauseJob = lifecycleScope().launch {
            delay(2000)
            // A pause started by the SDK, or one where the player still intends to play, never
            // fetches an ad.
            if (initiatedBySdk || playWhenReady) return@launch
            when (val result = UseCaseModule.getFetchPauseAdClock().invoke(FetchPauseAdClock.Param(when {
                isPortrait(context) -> Device.MOBILE_PORTRAIT
                DeviceUtils.isLandscape(context) -> Device.MOBILE
                else -> Device.SMART_TV
            }))) {
                is Resource.Success -> {
                    val clock = result.value
                    if (lastPauseAdClock == clock) return@launch
                    val displayResult = displayClock.invoke(clock.toPreparedClock(emptyList()))
                    // Only a clock that displayClock accepted is remembered, so a refused clock
                    // can be tried again on the next pause. Non-success results are ignored.
                    if (displayResult ) {
                        lastPauseAdClock = clock
                        Logger.d(this@PauseAdController::class.java.simpleName, "videoPaused displayClock ${clock}")
                    }
                }
                else -> Unit
            }
        }
    }
}
