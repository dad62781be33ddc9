/*
 * Signs in under MyApp through AppDriver, then reads the unique periodic channel-list work from
 * WorkManager. It waits until the work is enqueued again with its next run more than half a period
 * ahead, which only happens after a run finished. It then checks that there were no retries, that
 * the interval is 30 minutes and that a non-empty channel list was stored.
 */
package com.obmemex.nowotttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.nowotttv.core.basedomain.workers.ChannelListWorkerManagerKt;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Signing in under MyApp schedules the half-hourly channel-list sync, whose worker Hilt's factory makes and runs. */
@RunWith(RobolectricTestRunner.class)
public class PeriodicChannelListSyncTest {

    /**
     * 30 minutes in milliseconds, 1,800,000.
     */
    private static final long PERIOD = 30 * 60_000L;

    @BeforeClass
    public static void trustStandIn() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void signingInRunsThePeriodicSyncOnceAndSchedulesItsNextRunHalfAnHourOn() throws Exception {
        MyApp app = AppDriver.signInTheViewer();
        WorkManager work = WorkManager.getInstance(app);

        // a period that ran to its end (the worker made and not retried) waits a whole period for the next run
        WorkInfo info = AppDriver.await(() -> {
            WorkInfo i = periodicSync(work);
            return i != null && i.getState() == WorkInfo.State.ENQUEUED
                    && i.getNextScheduleTimeMillis() > System.currentTimeMillis() + PERIOD / 2 ? i : null;
        }, () -> "the periodic sync did not run a period: " + periodicSync(work));
        assertEquals(0, info.getRunAttemptCount());
        assertEquals(PERIOD, info.getPeriodicityInfo().getRepeatIntervalMillis());
        assertFalse(EntitledChannelListUtils.getLocalChannelListResponse().getChannel().isEmpty());
    }

    private static WorkInfo periodicSync(WorkManager work) {
        try {
            // Takes the first WorkInfo under the unique name, or null before anything is
            // scheduled; any failure of the query becomes an AssertionError.
            List<WorkInfo> infos = work.getWorkInfosForUniqueWork(ChannelListWorkerManagerKt.UNIQUE_SYNC_REMOTE_PERIODIC).get();
            return infos.isEmpty() ? null : infos.get(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
