/*
 * Schedules the remote channel-list sync with WorkManager, either once on demand or every 30
 * minutes, and hands back LiveData for watching the request's state. Each start method first logs
 * the work already queued under its tag, then enqueues under a fixed unique name, so repeated
 * calls do not stack up parallel copies. The one-time and periodic paths use separate tags and
 * unique names, and onCleared cancels only the one-time work.
 */
package com.obmemex.nowotttv.core.basedomain.workers

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.common.util.concurrent.ListenableFuture
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

private const val TAG: String = "ChListWorkerManager"
const val TAG_SYNC_REMOTE_ONE_TIME: String = "syncing_remote_channel_list_one_time"
const val UNIQUE_SYNC_REMOTE_ONE_TIME: String = "unique_sync_remote_one_time"
const val TAG_SYNC_REMOTE_PERIODIC: String = "syncing_remote_channel_list_periodic"
const val UNIQUE_SYNC_REMOTE_PERIODIC: String = "unique_sync_remote_periodic"

@Singleton
class ChannelListWorkerManager @Inject constructor(@ApplicationContext private val appContext: Context) {

    private val workManager: WorkManager = WorkManager.getInstance(appContext)

    /**
     * Errors from the cancel call are logged and swallowed, so callers never see an exception from
     * here.
     */
    fun onCleared() {
        try {
            workManager.cancelAllWorkByTag(TAG_SYNC_REMOTE_ONE_TIME)!!
        } catch (e: Exception) {
            Log.e(TAG, "Failed to cancel channel list workers.", e)
        }
    }

    fun startSyncRemoteChannelList(): LiveData<WorkInfo> {
        Log.i(TAG, "--- startSyncRemoteChannelList ---")
        val listenableWorkInfoList: ListenableFuture<MutableList<WorkInfo>> = workManager.getWorkInfosByTag(TAG_SYNC_REMOTE_ONE_TIME)
        Log.i(TAG, "--- startSyncRemoteChannelList --- previous work info list state: ${listenableWorkInfoList.isDone}; ${listenableWorkInfoList.isCancelled}")
        // get() blocks the calling thread until WorkManager answers the query. The list is only
        // logged and has no effect on what is enqueued.
        val workInfoList: MutableList<WorkInfo>? = listenableWorkInfoList.get()
        workInfoList?.forEach {
            Log.i(TAG, "Work id: ${it.id}; state: ${it.state.isFinished}")
        }

        // LINEAR backoff adds the 10-second delay once per attempt, so after each Result.retry()
        // the waits run about 10 s, 20 s, 30 s and so on.
        val syncRemoteWorkRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(SyncRemoteChannelListWorker::class.java)
            .addTag(TAG_SYNC_REMOTE_ONE_TIME)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000, TimeUnit.MILLISECONDS)
            .build()
        // REPLACE cancels any unfinished work already enqueued under this unique name and runs the
        // new request in its place, so the newest call wins.
        workManager.enqueueUniqueWork(
            UNIQUE_SYNC_REMOTE_ONE_TIME,
            ExistingWorkPolicy.REPLACE,
            syncRemoteWorkRequest
        )
        return workManager.getWorkInfoByIdLiveData(syncRemoteWorkRequest.id)
    }

    fun startPeriodicSyncRemoteChannelList(): LiveData<WorkInfo> {
        Log.i(TAG, "--- startPeriodicSyncRemoteChannelList ---")
        val listenableWorkInfoList: ListenableFuture<MutableList<WorkInfo>> = workManager.getWorkInfosByTag(TAG_SYNC_REMOTE_PERIODIC)
        Log.i(TAG, "--- startPeriodicSyncRemoteChannelList --- previous work info list state: ${listenableWorkInfoList.isDone}; ${listenableWorkInfoList.isCancelled}")
        val workInfoList: MutableList<WorkInfo>? = listenableWorkInfoList.get()
        workInfoList?.forEach {
            Log.i(TAG, "Work id: ${it.id}; state: ${it.state.isFinished}")
        }

        // The interval is 30 × 60 = 1800 seconds, which is one run every 30 minutes.
        val periodicSyncRemoteWorkRequest: PeriodicWorkRequest = PeriodicWorkRequest.Builder(PeriodicSyncRemoteChannelListWorker::class.java, 30L * 60L, TimeUnit.SECONDS)
            .addTag(TAG_SYNC_REMOTE_PERIODIC)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000, TimeUnit.MILLISECONDS)
            .build()
        // KEEP leaves an existing periodic schedule under this unique name untouched and drops
        // this request, so calling this again does not reset the 30-minute timer.
        workManager.enqueueUniquePeriodicWork(
            UNIQUE_SYNC_REMOTE_PERIODIC,
            ExistingPeriodicWorkPolicy.KEEP,
            periodicSyncRemoteWorkRequest
        )
        return workManager.getWorkInfoByIdLiveData(periodicSyncRemoteWorkRequest.id)
    }


}
