package com.obmemex.nowotttv.core.media.livechannel.history

import android.util.Log
import com.obmemex.data.entities.ChannelPlayHistory
import com.obmemex.nowotttv.core.basekotlin.di.DefaultDispatcher
import com.obmemex.nowotttv.core.basekotlin.time.CurrentDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

private const val TAG = "ProcessCPHUseCase"

class ProcessChannelPlayHistoryUseCase @Inject constructor(
    private val historyRepository: ChannelPlayHistoryRepository,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val currentDateTime: CurrentDateTime
) {

    // Get current play channel ID from profile channel play history
    suspend fun getProfilePlayChannelId(profileId: String): String? = try {
        historyRepository.fetchProfileHistory(profileId)!!.run {
            // A channel the player is on now wins over the server's last channel, and the locally
            // recorded last play is the final fallback.
            currentPlayChannel ?: lastChannelFromServer ?: lastPlayChannel
        }
    } catch (_: Exception) {
        // Any failure, including a profile with no record, gives null instead of throwing, so
        // callers treat it as "no channel".
        null
    }
    // Get last channel ID from profile channel play history
    suspend fun getProfileLastChannelFromServer(profileId: String): String? = try {
        historyRepository.fetchProfileHistory(profileId)!!.lastChannelFromServer
    } catch (_: Exception) {
        null
    }
    suspend fun getProfileHistory(profileId: String): ChannelPlayHistory? = try {
        historyRepository.fetchProfileHistory(profileId)
    } catch (_: Exception) {
        null
    }

    // Store full channelId into the connected profile
    suspend fun updateProfileLastChannelFromServer(profileId: String, channelId: String): Boolean {
        Log.d(TAG, "--- updateProfileLastChannelFromServer --- profileId: $profileId, channelId: $channelId")

        return withContext(defaultDispatcher) {
            // One timestamp is read before the try so that a new record gets the same createAt
            // and updateAt.
            val now = currentDateTime.getTimestamp()
            try {
                // Retrieve existing profile's history record and update lastChannelFromServer and updateAt
                val existing = historyRepository.fetchProfileHistory(profileId)!!
                // Only lastChannelFromServer and updateAt change; the locally played channels are
                // kept.
                val updatedRecord = existing.copy(
                    updateAt = now,
                    lastChannelFromServer = channelId
                )
                // True only if the update reports at least one affected row.
                historyRepository.updateProfileHistory(updatedRecord) > 0
            } catch (e: Exception) {
                // Create profile history record
                val newRecord = ChannelPlayHistory(
                    historyId = 0,
                    updateAt = now,
                    createAt = now,
                    profileId = profileId,
                    lastPlayChannel = channelId, // Same channelId when CPH has no record before
                    lastChannelFromServer = channelId, // Same channelId when CPH has no record before
                    currentPlayChannel = channelId // Same channelId when CPH has no record before
                )
                // Reached when fetching or updating throws, so a failed update also leads to an
                // insert attempt.
                historyRepository.insertProfileHistory(newRecord) > 0
            }
        }
    }

    // Update profile's current play channel and lastPlayChannel
    suspend fun updateProfileCurrentPlayChannelId(profileId: String, channelId: String): Boolean = withContext(defaultDispatcher) {
        val now = currentDateTime.getTimestamp()
        // As above, a missing record or a failed update falls through to creating a new record.
        try {
            // Retrieve existing profile's history record and update its play channels and updateAt
            val existing = historyRepository.fetchProfileHistory(profileId)!!
            val updatedRecord = existing.copy(
                updateAt = now,
                currentPlayChannel = channelId,
                lastPlayChannel = channelId
                )
            historyRepository.updateProfileHistory(updatedRecord) > 0
        } catch (e: Exception) {
            // Create profile history record
            val newRecord = ChannelPlayHistory(
                historyId = 0,
                updateAt = now,
                createAt = now,
                profileId = profileId,
                lastChannelFromServer = null,
                lastPlayChannel = channelId, // Same channelId when CPH has no record before
                currentPlayChannel = channelId // Same channelId when CPH has no record before
            )
            historyRepository.insertProfileHistory(newRecord) > 0
        }
    }

    /**
     * Deletes records for profile IDs not present in the given list.
     * @param profileIds List of profile IDs to keep
     */
    suspend fun deleteProfileRecordsToProfileList(profileIds: List<String>): Boolean {
        // False when no record was deleted, for example when every stored profile is in the list.
        return historyRepository.deleteHistoriesNotInList(profileIds) > 0
    }
}
