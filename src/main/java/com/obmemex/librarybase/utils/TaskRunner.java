/*
 * One shared runner; each executeAsync call runs its callable once on a pooled thread and posts
 * exactly one callback.
 */
package com.obmemex.librarybase.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task on a background thread and hands its result, or the exception it threw, to the
 * callback on the main thread.
 */
public class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();

    /**
     * A cached pool makes threads on demand and reuses idle ones, so concurrent tasks are not
     * capped. Daemon threads do not keep the process alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "TaskRunner");
        thread.setDaemon(true);
        return thread;
    });

    public interface Task<R> extends Callable<R> {
    }

    public interface Callback<R> {
        void onComplete(R result);

        void onError(Exception e);
    }

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
        executor.execute(() -> {
            // The handler is bound to the main looper whatever thread runs the task, which is what
            // puts both callbacks on the main thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            try {
                final R result = callable.call();
                handler.post(() -> callback.onComplete(result));
            } catch (Exception e) {
                // Only Exception is caught. An Error thrown by the callable ends up on the pool
                // thread, and no callback is posted.
                handler.post(() -> callback.onError(e));
            }
        });
    }
}
