/*
 * Builds two executors once per instance and hands them out through getters: a fixed pool of
 * daemon threads for network calls, and an executor that posts to the main looper.
 */
package com.obmemex.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's shared executors: a pool for network I/O and the main thread.
 */
@Singleton
public class AppExecutors {
    /**
     * Pool size. While three tasks are running, further ones wait in the pool's queue.
     */
    private static final int NETWORK_THREADS = 3;

    private final Executor networkIO;
    private final Executor mainThread;

    @Inject
    public AppExecutors() {
        networkIO = Executors.newFixedThreadPool(NETWORK_THREADS, r -> {
            Thread thread = new Thread(r, "AppExecutors-network");
            // Daemon, so these threads never keep the JVM alive on their own; all of them share
            // one name.
            thread.setDaemon(true);
            return thread;
        });
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each execute posts to the main handler, so the task runs later even when it is called
        // from the main thread.
        mainThread = mainHandler::post;
    }

    public Executor getNetworkIO() {
        return networkIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }
}
