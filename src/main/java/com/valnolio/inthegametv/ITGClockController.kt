/*
 * Fires timed interactions (clocks) against a video position that the host reports through
 * videoPlaying, videoPaused and videoSought. Each callback records the last known position.
 * videoPlaying calls scheduleContent when the position or wall clock has drifted from the last
 * schedule. scheduleContent cancels existing timers and preloads, fetches clocks grouped by time
 * and starts one delayed job per group, and the display is posted through the delegates. Clocks
 * whose display can be decided ahead are preloaded 30 seconds early. When scheduleRelativeToInit
 * is set, the video callbacks only record the position, and refreshClocks schedules from
 * wall-clock time elapsed since initializeTime.
 */
package com.valnolio.inthegametv

import android.content.Context
import com.valnolio.inthegametv.di.UseCaseModule
import com.valnolio.inthegametv.domain.model.ActivityType
import com.valnolio.inthegametv.domain.model.ActualClock
import com.valnolio.inthegametv.domain.model.Device
import com.valnolio.inthegametv.domain.model.IActivity
import com.valnolio.inthegametv.domain.model.InteractionMetadata
import com.valnolio.inthegametv.domain.model.InteractionOptions
import com.valnolio.inthegametv.domain.useCase.base.Resource
import com.valnolio.inthegametv.domain.useCase.capping.CheckCapping
import com.valnolio.inthegametv.domain.useCase.activity.FindActivity
import com.valnolio.inthegametv.domain.useCase.channel.UpdateLastVideoDuration
import com.valnolio.inthegametv.domain.useCase.channel.UpdateLastVideoState
import com.valnolio.inthegametv.domain.useCase.channel.UpdateLastVideoTime
import com.valnolio.inthegametv.domain.useCase.clock.GetClocksToSchedule
import com.valnolio.inthegametv.domain.useCase.clock.GetLastClockId
import com.valnolio.inthegametv.domain.useCase.clock.GetLastRepeatableClock
import com.valnolio.inthegametv.domain.useCase.design.FindTemplateById
import com.valnolio.inthegametv.domain.useCase.injectionValidation.ValidateOncePerUser
import com.valnolio.inthegametv.preload.PreloadUtil
import com.valnolio.inthegametv.utils.Logger
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Função para receber o tempo do vídeo de fora e disparar clocks locais.
 */
class ITGClockController(
    private val context: () -> Context,
    private val currentDevice: () -> Device,
    private val lifecycleScope: CoroutineScope,
    private val postDelegate: (Runnable) -> Unit,
    private val isChannelInitializedDelegate: () -> Boolean,
    private val overlayRequestedVideoDuration: () -> Long,
    private val displayInteractionDelegate: suspend (id: String, itemType: String, options: InteractionOptions, fromClock: Boolean, disregardBlockingUnblocking: Boolean) -> Boolean
) {
    /**
     * Set only when videoPlaying arrives before the channel is initialized; nothing in this class
     * reads it back.
     */
    @Volatile
    var initialVideoTime: Long = 0
    /**
     * Last position given to any of the three video callbacks, paired with lastKnowVideoTimeUpdate
     * for estimateCurrentVideoPosition.
     */
    @Volatile
    var lastKnowVideoTime: Long = 0
    /**
     * Wall-clock milliseconds at which lastKnowVideoTime was stored.
     */
    private var lastKnowVideoTimeUpdate: Long = 0
    /**
     * Set by videoPaused and cleared by videoPlaying; videoSought leaves it unchanged. While true,
     * refreshClocks does nothing and a schedule fetch drops its result unless
     * scheduleRelativeToInit is set.
     */
    @Volatile
    var isVideoPaused = false
    /**
     * Wall-clock stamp of the latest scheduleContent call; 0 means no schedule since creation or
     * resetContents.
     */
    private var lastClockRefreshTimeStamp: Long = 0
    /**
     * Video position given to the latest scheduleContent call, used by refreshClocks and the drift
     * checks in videoPlaying.
     */
    private var lastClockRefreshTime: Long = 0
    /**
     * When true, the video callbacks record the position and return early, so timing comes only
     * from refreshClocks.
     */
    var scheduleRelativeToInit = false
    /**
     * Wall-clock base for relative scheduling; while it is 0, estimateCurrentVideoPosition returns
     * 0.
     */
    var initializeTime: Long = 0
    /**
     * Passed to the clock use cases; videoSought and resetContents clear it, and nothing in this
     * class sets it.
     */
    var lastPausedClockID: String? = null
    /**
     * Taken from use-case results and from each displayed clock; repeatPreviousClockQuestion
     * starts from it.
     */
    var lastClockId: String? = null
    /**
     * Shared by scheduleContent and invalidateLastClockId, so starting either one cancels a
     * pending fetch of the other.
     */
    private var scheduleContentJob: Job? = null
    /**
     * Pending clock timers keyed by their delay in milliseconds as a string; an entry leaves when
     * its clock is posted or when removeAllTimers runs.
     */
    internal var clockJobs = mutableMapOf<String, Job>()

    fun initiateRefreshClocks(): Job = lifecycleScope.launch {
        refreshClocks()
    }

    /**
     * Projects the position forward from the last schedule. For example, last scheduled at 60000
     * with a stamp 2500 ms old, it schedules from 62500.
     */
    fun refreshClocks() {
        if (scheduleRelativeToInit) {
            val videoDiff = System.currentTimeMillis() - initializeTime
            scheduleContent(videoDiff)
        } else if (!isVideoPaused) {
            // With a zero stamp, the stored position is used unchanged, so after resetContents
            // scheduling starts from 0.
            var videoTimestamp = lastClockRefreshTime
            if (lastClockRefreshTimeStamp != 0L) {
                val timeDiff = System.currentTimeMillis() - lastClockRefreshTimeStamp
                // Elapsed wall-clock milliseconds are added as they are. For
                // example, 5000 ms since the last schedule adds 5000.
                videoTimestamp += timeDiff
            }
            scheduleContent(videoTimestamp)
        }
    }

    /**
     * Recomputes lastClockId for a position without starting any timers; used while paused.
     */
    private fun invalidateLastClockId(currentTime: Long = 0) {
        scheduleContentJob?.cancel()
        scheduleContentJob = lifecycleScope.launch {

            val lastClockIdResult = UseCaseModule.getLastClockId.invoke(
                GetLastClockId.Param(
                    currentTime = currentTime,
                    lastPausedClockID = lastPausedClockID
                )
            )

            lastClockId = lastClockIdResult.lastClockId
        }
    }

    /**
     * Pairs a clock id with its preload coroutine so cancelPreloadClocks can stop it.
     */
    data class PreloadJob (
        val clockId: String,
        val preloadJob: Job
    ) {
        fun cancel() = preloadJob.cancel()
    }

    private var preloadJobs: MutableList<PreloadJob> = mutableListOf()

    /**
     * Timers are cleared right away so old clocks cannot fire while the fetch runs. The stored
     * position and stamp become the base for later drift checks.
     */
    private fun scheduleContent(currentTime: Long = 0) {
        val initTime = System.currentTimeMillis()
        removeAllTimers()
        cancelPreloadClocks()
        lastClockRefreshTime = currentTime
        lastClockRefreshTimeStamp = System.currentTimeMillis()

        scheduleContentJob?.cancel()
        scheduleContentJob = lifecycleScope.launch {

            val clocksResult = UseCaseModule.getClocksToSchedule.invoke(
                GetClocksToSchedule.Param(
                    currentTime = currentTime,
                    lastPausedClockID = lastPausedClockID
                )
            )

            // A pause that arrives during the fetch discards the result; its timers were already
            // cleared.
            if (isVideoPaused && !scheduleRelativeToInit) return@launch

            // Time spent fetching is subtracted from every delay. For example, a group at 70000
            // with currentTime 60000 and a 200 ms fetch waits 9800 ms. Past groups clamp to 0 and
            // fire at once.
            val midScheduleTimeDiff = System.currentTimeMillis() - initTime
            Logger.d(
                this@ITGClockController.javaClass.simpleName,
                "scheduleContent time=$currentTime, midScheduleTimeDiff=$midScheduleTimeDiff, clocks=$clocksResult"
            )

            lastClockId = clocksResult.lastClockId
            removeAllTimers()
            cancelPreloadClocks()
            // Clocks from every group are candidates, and preloadNextClocks filters them.
            val clocksToPreload = clocksResult.clocks.values.flatten().toList()
            preloadNextClocks(clocksToPreload, currentTime, 30000)

            clocksResult.clocks.forEach { (diff, clocks) ->
                val safeDiff = (diff - currentTime - midScheduleTimeDiff).coerceAtLeast(0)
                // caso exista mais de um clock para um mesmo tempo,
                // a capping do clock será checada
                val activityJob = lifecycleScope.launch {
                    delay(safeDiff)

                    // Several clocks may share a time. The first one in list order that passes
                    // capping, once-per-user and the device filter wins, so at most one clock per
                    // group is shown.
                    val clock = clocks.firstOrNull { c ->
                        val cappingValid = UseCaseModule.checkCapping.invoke(
                            CheckCapping.Param(
                                campaignId = c.campaignId,
                                cappingType = c.campaignCapping
                            )
                        )

                        if (!cappingValid) return@firstOrNull false

                        return@firstOrNull UseCaseModule.validateOncePerUser.invoke(
                            ValidateOncePerUser.Param(
                                activityId = c.id,
                                triggerType = c.module,
                                oncePerUserForInteractions = c.oncePerUser,
                                fromClock = true
                            )
                        ) && (c.devices == null || c.devices.contains(currentDevice()))
                    }

                    if (clock != null) {

                        Logger.d(
                            this@ITGClockController.javaClass.simpleName,
                            "scheduleContent executeClock=$clock"
                        )

                        // Runs through the host's postDelegate; lastClockId changes only when the
                        // clock is actually handed over.
                        postDelegate {
                            lastClockId = clock.id
                            displayClock(clock)
                            clockJobs.remove(safeDiff.toString())
                        }
                    }
                }
                clockJobs[safeDiff.toString()] = activityJob
            }

        }
    }

    /**
     * The list is copied and cleared before cancelling, so the loop does not iterate the list it
     * empties.
     */
    internal fun cancelPreloadClocks() {
        Logger.d("ClockPreload", "cancel preloading clocks")
        val jobList = preloadJobs.toList()
        preloadJobs.clear()
        jobList.forEach {
            it.cancel()
        }
    }

    /**
     * Only clocks whose display can be known ahead are kept: not sequences, not past, without
     * once-per-user, capping or non-empty conditions, and allowed on this device.
     */
    internal fun preloadNextClocks(clocksToPreload: List<ActualClock>, currentTime: Long, preloadDuration: Long) {
        Logger.d("ClockPreload", "ppreloadNextClocks $clocksToPreload")
        preloadJobs.addAll(
            clocksToPreload
                .filter {
                    // do not preload Sequences and clocks already passed, with campaignCapping we can't know ahead to display, and with conditionals we can't know the state in advance
                    ActivityType.asActivityType(it.module) != ActivityType.SEQUENCE &&
                    it.effectiveTime > currentTime &&
                    !it.oncePerUser && it.campaignCapping == null &&
                    (it.conditional == null || it.conditional.conditions.isEmpty()) &&
                    (it.devices == null || it.devices.contains(currentDevice()))
                }
                .map { startPreloadJob(it, preloadDuration, currentTime) }
            )
    }

    /**
     * Starts preloadDuration before the clock time, clamped at 0. With currentTime 60000 and 30000
     * ahead, a clock at 100000 waits 10000 ms and one at 80000 starts at once. A missing activity
     * ends the job with null.
     */
    private fun startPreloadJob(actualClock: ActualClock, preloadDuration: Long, currentTime: Long): PreloadJob {
        val preloadDelay = (actualClock.effectiveTime - currentTime - preloadDuration).coerceAtLeast(0)
        Logger.d("ClockPreload", "prepare preloading clock ${actualClock.clockId}, delayed by $preloadDelay, preload duration ${actualClock.effectiveTime - currentTime}")
        return PreloadJob(actualClock.clockId, lifecycleScope.launch {
            delay(preloadDelay)
            coroutineScope {
                val activity = UseCaseModule.findActivity.invoke(
                    FindActivity.Param(
                        activityId = actualClock.id,
                        activityType = ActivityType.asActivityType(actualClock.module)
                    )
                ) ?: return@coroutineScope null
                waitOnReadyClock(actualClock, activity)
            }
        })
    }

    /**
     * No timeout is set, so only cancelling the preload job ends the wait early.
     */
    internal suspend fun waitOnReadyClock(actualClock: ActualClock, iActivity: IActivity) {
        Logger.d("ClockPreload", "start preloading clock ${actualClock.clockId}}")
        PreloadUtil.waitOnReady(
            context = context(),
            activity = iActivity,
            timeout = Long.MAX_VALUE
        )
        Logger.d("ClockPreload", "done preloading clock ${actualClock.clockId}")
    }

    /**
     * Launches the display without waiting, so callers on the posted path do not suspend.
     */
    private fun displayClock(
        clock: ActualClock,
        disregardBlockingUnblocking: Boolean = false
    ): Job = lifecycleScope.launch {
        displayClockSynchronously(clock, disregardBlockingUnblocking)
    }

    /**
     * Builds the interaction options from the clock, with fromClock set to true, and returns
     * whatever the delegate returns. The template lookup result is passed as its string form.
     */
    suspend fun displayClockSynchronously(
        clock: ActualClock,
        disregardBlockingUnblocking: Boolean = false
    ): Boolean {
        return displayInteractionDelegate(
            clock.id,
            clock.module, InteractionOptions(
                timeToStay = clock.timeToStay.toInt(),
                isPause = clock.isPause,
                closePostInteraction = clock.closePostInteraction,
                oncePerUserForInteractions = clock.oncePerUser,
                feedbackTime = clock.feedbackTime?.toInt(),
                conditional = clock.conditional,
                templateMeta = UseCaseModule.findTemplateById.invoke(
                    FindTemplateById.Param(clock.templateId)
                ).toString(),
                animationOptions = clock.buildAnimationOptions(),
                devices = clock.devices,
                metadata = InteractionMetadata.buildClockMetadata(clock),
                cappingType = clock.campaignCapping
            ),
            true,
            disregardBlockingUnblocking
        )
    }

    /**
     * Outside relative mode, it stops timers but leaves preloads running, marks the video paused
     * and recomputes lastClockId. It then stores duration, position and a paused state through the
     * use cases.
     */
    fun videoPaused(time: Long) {
        lastKnowVideoTime = time
        lastKnowVideoTimeUpdate = Date().time
        if (scheduleRelativeToInit) return
        Logger.d(this.javaClass.simpleName, "videoPaused time=$time")
        removeAllTimers()
        isVideoPaused = true
        invalidateLastClockId(time)
        lifecycleScope.launch {
            UseCaseModule.updateLastVideoDuration.invoke(UpdateLastVideoDuration.Param(overlayRequestedVideoDuration()))
            UseCaseModule.updateLastVideoTime.invoke(UpdateLastVideoTime.UpdateLastVideoTimeParam(time))
            UseCaseModule.updateLastVideoState.invoke(UpdateLastVideoState.UpdateLastVideoStateParam(false))
        }
    }

    /**
     * Clears lastPausedClockID first. While playing, the seek is handled as videoPlaying so drift
     * checks reschedule. While paused, only lastClockId and the stored duration and position
     * change.
     */
    fun videoSought(time: Long) {
        lastKnowVideoTime = time
        lastKnowVideoTimeUpdate = Date().time
        if (scheduleRelativeToInit) return

        lastPausedClockID = null
        if (!isVideoPaused) {
            videoPlaying(time)
        } else {
            invalidateLastClockId(time)
            lifecycleScope.launch {
                UseCaseModule.updateLastVideoDuration.invoke(UpdateLastVideoDuration.Param(overlayRequestedVideoDuration()))
                UseCaseModule.updateLastVideoTime.invoke(UpdateLastVideoTime.UpdateLastVideoTimeParam(time))
            }
        }
    }

    fun videoPlaying(time: Long) {
        lastKnowVideoTime = time
        lastKnowVideoTimeUpdate = Date().time
        if (scheduleRelativeToInit) return

        val isChannelInitialized = isChannelInitializedDelegate()
        Logger.d(
            this@ITGClockController.javaClass.simpleName,
            "videoPlaying time=$time, isChannelInitialized=$isChannelInitialized"
        )
        isVideoPaused = false
        // Reschedules when there are no timers or the position differs from the last schedule by
        // more than 100 ms. It also does so when the last schedule is over 100 ms old, or when
        // video and wall time disagree by more than 30 ms. For example, scheduled at 60000 50 ms
        // ago with time 60090 gives 90 against 50, a gap of 40, so it reschedules.
        val timeDiff = time - lastClockRefreshTime
        val timeStampDiff = System.currentTimeMillis() - lastClockRefreshTimeStamp
        // reschedule when the video time drifted from the last scheduled position beyond the clock precision
        if (isChannelInitialized &&
            (clockJobs.isEmpty() ||
                    abs(time - lastClockRefreshTime) > CLOCK_PRECISION || System.currentTimeMillis() - lastClockRefreshTimeStamp > CLOCK_PRECISION ||
                    abs(timeDiff - timeStampDiff) > CLOCK_MAX_PRECISION)
        ) {
            scheduleContent(time)
        } else if (!isChannelInitialized) {
            Logger.d(this@ITGClockController.javaClass.simpleName, "initialVideoTime=$time")
            initialVideoTime = time
        }

        // Runs on every branch, so the stored position and playing state follow each callback.
        lifecycleScope.launch {
            UseCaseModule.updateLastVideoDuration.invoke(UpdateLastVideoDuration.Param(overlayRequestedVideoDuration()))
            UseCaseModule.updateLastVideoTime.invoke(UpdateLastVideoTime.UpdateLastVideoTimeParam(time))
            UseCaseModule.updateLastVideoState.invoke(UpdateLastVideoState.UpdateLastVideoStateParam(true))
        }
    }

    /**
     * Preload jobs are left alone; cancelPreloadClocks handles them.
     */
    fun removeAllTimers() {
        clockJobs.forEach {
            it.value.cancel()
        }
        clockJobs.clear()
    }

    /**
     * Clears schedule state but keeps lastClockId and running preloads; after this, refreshClocks
     * schedules from position 0.
     */
    fun resetContents() {
        removeAllTimers()
        lastClockRefreshTime = 0
        lastClockRefreshTimeStamp = 0
        lastPausedClockID = null
    }

    /**
     * Extrapolates while playing. For example, position 12000 stored 3000 ms ago gives 15000. The
     * initializeTime check comes first, so without it the estimate is always 0.
     */
    fun estimateCurrentVideoPosition() = when {
        initializeTime == 0L -> 0L
        isVideoPaused -> lastKnowVideoTime
        else -> lastKnowVideoTime +
                (Date().time - lastKnowVideoTimeUpdate)
    }

    /**
     * Does nothing when no clock has run yet, and displays only on a Success result; the sequence
     * id is passed through to the lookup.
     */
    fun repeatPreviousClockQuestion(currentClockSequenceId: String? = null): Job {
        return lifecycleScope.launch {
            val clock = lastClockId?: return@launch

            val getLastClockResult = UseCaseModule.getLastRepeatableClock(
                GetLastRepeatableClock.GetLastRepeatableClockParams(
                    clockId = clock,
                    currentClockSequenceId = currentClockSequenceId
                )
            )

            if (getLastClockResult is Resource.Success) {
                displayClock(getLastClockResult.value)
            }
        }
    }

    companion object {
        /**
         * Used both as the position gap and as the maximum age of the last schedule before
         * videoPlaying reschedules.
         */
        const val CLOCK_PRECISION = 100L
        /**
         * Largest allowed difference between video time advance and wall time advance since the
         * last schedule.
         */
        const val CLOCK_MAX_PRECISION = 30L
    }

}
