/*
 * Runs each channel-play-history DAO call on the injected I/O dispatcher, so callers can suspend
 * instead of blocking their own thread. Each method wraps exactly one DAO method in withContext
 * and returns that method's result unchanged, so the DAO's return values and exceptions pass
 * straight through.
 */
package com.obmemex.nowotttv.core.media.livechannel.history

import com.obmemex.data.daos.ChannelPlayHistoryDao
import com.obmemex.data.entities.ChannelPlayHistory
import com.obmemex.nowotttv.core.basekotlin.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ChannelPlayHistoryLocalDataSource @Inject constructor(
    private val historyDao: ChannelPlayHistoryDao,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    suspend fun fetchAllProfileHistories(): List<ChannelPlayHistory> =
        withContext(ioDispatcher) {
            historyDao.getAllHistories()
        }

    suspend fun fetchProfileHistory(profileId: String): ChannelPlayHistory? =
        withContext(ioDispatcher) {
            historyDao.getProfileHistory(profileId)
        }

    /**
     * The Long here and the Int results below come straight from the DAO, and this layer gives
     * them no meaning of its own.
     */
    suspend fun insertProfileHistory(history: ChannelPlayHistory): Long =
        withContext(ioDispatcher) {
            historyDao.insertProfileHistory(history)
        }

    suspend fun updateProfileHistory(history: ChannelPlayHistory): Int =
        withContext(ioDispatcher) {
            historyDao.updateProfileHistory(history)
        }

    suspend fun deleteProfileHistory(history: ChannelPlayHistory): Int =
        withContext(ioDispatcher) {
            historyDao.deleteProfileHistory(history)
        }

    /**
     * Rows are chosen entirely by the DAO query from the given ids, so what an empty list removes
     * depends on that query.
     */
    suspend fun deleteHistoriesNotInList(profileIdList: List<String>): Int =
        withContext(ioDispatcher) {
            historyDao.deleteProfileHistoriesNotInList(profileIdList)
        }

}
