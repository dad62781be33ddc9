/*
 * Stores lockedChannelList rows, one per uniqueKey, each holding a channelModelList string.
 */
package com.obmemex.data.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obmemex.data.entities.LockedChannelList

@Dao
interface LockedChannelListDao {
    /**
     * REPLACE means saving again under the same uniqueKey overwrites the earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(lockedChannelList: LockedChannelList)

    /**
     * uniqueKey is the primary key, so the list holds at most one element.
     */
    @Query("SELECT * FROM lockedChannelList where uniqueKey= :key")
    fun getLockedChannelList(key: String): List<LockedChannelList>

    @Query("DELETE from lockedChannelList")
    fun deleteAllData(): Int
}
