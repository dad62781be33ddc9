/*
 * Runs a task on this handler's Looper thread and blocks the caller until the task has run. The
 * caller holds the SyncRunnable monitor while posting and waiting, so run() can only set finished
 * and notify once the caller is inside wait().
 */
package com.nornelor.exoplayer2.util;

import android.os.Handler;
import android.os.Looper;

public class SyncHandler extends Handler {

    private static class SyncRunnable implements Runnable {
        private final Runnable r;
        private boolean finished = false;

        private SyncRunnable(Runnable r) {
            this.r = r;
        }

        public boolean isFinished() {
            return finished;
        }

        @Override
        public void run() {
            synchronized (this) {
                r.run();
                finished = true;
                notifyAll();
            }
        }
    }

    public SyncHandler(Looper l) {
        super(l);
    }

    public void postAndWait(Runnable r) {
        // When the caller is already on the looper thread, waiting would block the very thread
        // that must run the task.
        if (getLooper() == Looper.myLooper()) {
            r.run();
            return;
        }
        SyncRunnable sr = new SyncRunnable(r);
        synchronized (sr) {
            if (!post(sr)) return;
            while (!sr.isFinished()) {
                try {
                    sr.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
