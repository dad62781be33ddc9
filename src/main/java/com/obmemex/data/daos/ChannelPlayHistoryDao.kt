package com.obmemex.data.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.obmemex.data.entities.ChannelPlayHistory

@Dao
interface ChannelPlayHistoryDao {

    @Insert
    fun insertProfileHistory(history: ChannelPlayHistory): Long

    /**
     * Matches the row by primary key historyId and returns how many rows changed, or 0 if none
     * matched.
     */
    @Update
    fun updateProfileHistory(history: ChannelPlayHistory): Int

    /**
     * Returns the number of rows removed, found by historyId.
     */
    @Delete
    fun deleteProfileHistory(history: ChannelPlayHistory): Int

    @Query("SELECT * FROM ChannelPlayHistory")
    fun getAllHistories(): List<ChannelPlayHistory>

    /**
     * IS works like = but also matches NULL. When no row matches, the result is null.
     */
    @Query("SELECT * FROM ChannelPlayHistory WHERE profileId IS :profileId")
    fun getProfileHistory(profileId: String): ChannelPlayHistory?

    @Query("DELETE FROM ChannelPlayHistory WHERE profileId NOT IN (:idList)")
    fun deleteProfileHistoriesNotInList(idList: List<String>): Int
}
