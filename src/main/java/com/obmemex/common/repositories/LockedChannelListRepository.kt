/*
 * Wraps the locked-channel DAO. Reads run synchronously on the caller's thread, while saves and
 * clears are launched as fire-and-forget coroutines on the injected IO dispatcher. Those writes
 * share one SupervisorJob, so one failing launch does not cancel the others.
 */
package com.obmemex.common.repositories

import com.obmemex.data.daos.LockedChannelListDao
import com.obmemex.data.entities.LockedChannelList
import com.obmemex.nowotttv.core.basekotlin.di.IoDispatcher

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
class LockedChannelListRepository @Inject constructor(
    private val lockedChannelListDao: LockedChannelListDao,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    private val job: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(ioDispatcher + job)

    /**
     * This is not a suspend call, so it runs on whatever thread calls it.
     */
    fun getLockedChannelList(key : String): List<LockedChannelList> {
        return lockedChannelListDao.getLockedChannelList(key)
    }

    /**
     * Returns before the insert finishes, so a read made straight after may not see the new list
     * yet.
     */
    fun saveLockedChannelList(list: LockedChannelList){
        scope.launch {
            lockedChannelListDao.insertAll(list)
        }
    }

    fun clearAllData() {
        scope.launch {
            lockedChannelListDao.deleteAllData()
        }
    }

    /**
     * The job cannot be restarted once cancelled, so later save or clear calls on this singleton
     * will not run.
     */
    fun releaseJob() {
        job.cancel()
    }
}
