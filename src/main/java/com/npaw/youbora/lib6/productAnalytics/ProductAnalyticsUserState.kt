package com.npaw.youbora.lib6.productAnalytics

import com.npaw.youbora.lib6.YouboraLog
import com.npaw.youbora.lib6.plugin.Options
import java.lang.reflect.Field
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

/**
 * Class to manage the User State tracking feature.
 *
 * @param activeStateDimension Index of the custom dimension where the state will be stored
 * @param activeStateTimeout Interval of inactivity time (in milliseconds) to consider a user as passive
 */
class ProductAnalyticsUserState(
        activeStateDimension: Int,
        activeStateTimeout: Long,
        private val fireEventAdapter: (
            String,
            MutableMap<String, String>,
            MutableMap<String, String>,
            MutableMap<String, Double>,
        ) -> Unit,
        private val options: AtomicReference<Options>,
) {
    private var timerId: TimerTask? = null
    private var timer: Timer? = null
    private var state = States.ACTIVE
    private val dimension: String
    private val timerInterval: Long
    private var started = false

    /** User states */
    private enum class States(val state: String) {
        ACTIVE("active"),
        PASSIVE("passive"),
    }

    init {
        // The field name is built from the index, so index 9 gives "contentCustomDimension9";
        // storeState looks up a field on Options by this exact name.
        dimension = "contentCustomDimension$activeStateDimension"
        timerInterval = activeStateTimeout

        // Store the initial state
        storeState(States.ACTIVE)
    }

    /**
     * Stops the state tracking
     */
    @Synchronized
    fun dispose() {
        // Stop the timer
        timerStop()

        // The state itself is kept, but setActive then ignores calls until playerStarted is true
        // again.
        started = false
    }

    /**
     * Reports a state change if needed and resets the timer which will turn the state
     * to "passive" if not called in timerInterval milliseconds
     */
    @Synchronized
    fun setActive(eventName: String, playerStarted: Boolean = false) {
        val active = States.ACTIVE

        // Until the player has started, calls without playerStarted are ignored. The first start
        // only arms the timer, because init already stored ACTIVE.
        if (started) {
            // The event fires only on the switch back from passive. Repeated active calls just
            // push the passive timeout further out.
            if (state != active) {
                // Fire state change and store
                fireEvent(active, eventName)
                storeState(active)
            }

            // Do reset timer
            timerStart()
        } else if (playerStarted){
            // First call, start tracking without firing an event
            started = true
            timerStart()
        }
    }

    /** Send the state change event */
    private fun fireEvent(state: States, eventName: String) {
        // this.state still holds the previous state here. Callers must fire before storeState, or
        // stateFromTo would read the new state twice.
        YouboraLog.notice("User changing from state " + this.state + " to " + state)

        val dimensions = mutableMapOf<String, String>(
            Pair("eventType", "ContentPlayback"),
            Pair("newState", state.toString()),
            Pair("triggerEvent", eventName),
            Pair("stateFromTo", "${this.state} to $state")
        )
        val metrics = mutableMapOf<String, String>()
        val reqParams = mutableMapOf<String, Double>()

        when (state) {
            States.ACTIVE -> fireEventAdapter("[PLAYBACK STATE] Switch to Active", dimensions, metrics, reqParams)
            States.PASSIVE -> fireEventAdapter(
                    "[PLAYBACK STATE] Switch to Passive",
                    dimensions,
                    metrics,
                    reqParams
            )
            else -> { }
        }
    }

    /**
     * Store the state and send it as a custom dimension
     */
    private fun storeState(state: States) {
        this.state = state

        try {
            // The field is resolved on the runtime class of the current Options. If no field has
            // that name, a warning is logged and the state is kept only in this object.
            val fm: Field = (options.get())::class.java.getDeclaredField(dimension)
            fm.isAccessible = true
            fm.set(options.get(), state.toString())
        } catch (e: NoSuchFieldException) {
            YouboraLog.warn("Invalid attribute name: $dimension")
        } catch (e: IllegalAccessException) {
            YouboraLog.warn("Failed to set value for attribute: $dimension")
        }
    }

    /**
     * Start the timer to track if the user changes to the passive state
     */
    private fun timerStart() {
        val passive = States.PASSIVE

        // Stop the timer
        timerStop()
        // Start it again
        timerId = object : TimerTask() {
            override fun run() {
                // This runs on the Timer's own thread, once, timerInterval milliseconds after the
                // last reset.
                synchronized(this@ProductAnalyticsUserState) {
                    if (timerId === this) {
                        fireEvent(passive, "timer")
                        storeState(passive)
                    }
                }
            }
        }
        timer = Timer()
        timer!!.schedule(timerId!!, timerInterval)
    }

    /**
     * Stop the timer
     */
    private fun timerStop() {
        timerId?.cancel()
        timer?.cancel()
    }
}
