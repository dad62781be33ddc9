/*
 * Gives the rest of the app one shared, injected entry point to play history and forwards each
 * call unchanged to ChannelPlayHistoryLocalDataSource. It adds no caching, checks or mapping, so
 * threading comes from the data source's I/O dispatcher, and results and failures are those of the
 * DAO.
 */
package com.obmemex.nowotttv.core.media.livechannel.history

import com.obmemex.data.entities.ChannelPlayHistory
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Playback history repository backed by [ChannelPlayHistoryLocalDataSource].
 */

@Singleton
class ChannelPlayHistoryRepository @Inject constructor (
    private val localDataSource: ChannelPlayHistoryLocalDataSource,
    ) {

    /**
     * Nothing is cached, so every call reads the store again.
     */
    suspend fun fetchAllProfileHistories(): List<ChannelPlayHistory> =
        localDataSource.fetchAllProfileHistories()

    suspend fun fetchProfileHistory(profileId: String): ChannelPlayHistory? =
        localDataSource.fetchProfileHistory(profileId)

    suspend fun insertProfileHistory(history: ChannelPlayHistory): Long =
        localDataSource.insertProfileHistory(history)

    suspend fun updateProfileHistory(history: ChannelPlayHistory): Int =
        localDataSource.updateProfileHistory(history)

    suspend fun deleteProfileHistory(history: ChannelPlayHistory): Int =
        localDataSource.deleteProfileHistory(history)

    suspend fun deleteHistoriesNotInList(profileIdList: List<String>): Int =
        localDataSource.deleteHistoriesNotInList(profileIdList)

}
