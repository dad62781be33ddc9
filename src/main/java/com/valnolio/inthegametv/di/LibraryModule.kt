/*
 * Holds the process-wide settings that the other modules read: the application context, the API
 * environment, a log flag and a shared coroutine dispatcher. initializeDI must run before any lazy
 * module value is first used, because those values read the context only once.
 */
package com.valnolio.inthegametv.di

import android.content.Context
import com.valnolio.inthegametv.network.ITGEnvironment
import com.valnolio.inthegametv.utils.Logger
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

internal object LibraryModule {
    /**
     * Reading this before initializeDI throws UninitializedPropertyAccessException.
     */
    @Volatile
    lateinit var applicationContext: Context

    @Volatile
    var environment: ITGEnvironment = ITGEnvironment.v2_3

    @Volatile
    var enableLogs = false

    fun initializeDI(_applicationContext: Context) {
        synchronized(this) {
            // Keeping the application context, not the caller's, stops this singleton from holding
            // on to an Activity.
            applicationContext = _applicationContext.applicationContext
        }
    }

    fun initializeDI(_applicationContext: Context, _environment: ITGEnvironment) {
        synchronized(this) {
            applicationContext = _applicationContext.applicationContext
            environment = _environment
            Logger.d("TEST_INIT", "initializeDI $_environment")
        }
    }

    /**
     * A fixed pool of 30 threads, created when LibraryModule is first loaded.
     */
    internal val frameDispatcher: ExecutorCoroutineDispatcher = Executors.newFixedThreadPool(30).asCoroutineDispatcher()

}
