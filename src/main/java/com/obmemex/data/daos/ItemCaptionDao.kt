/*
 * Room queries for ItemCaption rows keyed by captionId. Reads come either as Flows that re-emit on
 * table changes or as one-shot blocking calls, alongside bulk upsert and delete operations.
 */
package com.obmemex.data.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obmemex.data.entities.ItemCaption
import kotlinx.coroutines.flow.Flow

@Dao
interface ItemCaptionDao {

    /**
     * Emits null while no row matches, and emits again each time the table changes.
     */
    @Query("SELECT * FROM ItemCaption WHERE captionId = :captionId")
    fun getCaption(captionId: String): Flow<ItemCaption?>

    /**
     * One-shot blocking read, so it must run off the main thread.
     */
    @Query("SELECT * FROM ItemCaption WHERE captionId = :captionId")
    fun getCaptionItem(captionId: String): ItemCaption?

    @Query("SELECT * FROM ItemCaption")
    fun getCaptions(): Flow<List<ItemCaption>>

    /**
     * REPLACE removes any row with a conflicting key before inserting, so an existing captionId is
     * overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(captions: List<ItemCaption>)

    @Query("DELETE FROM ItemCaption")
    suspend fun deleteAll()

    /**
     * SQLite names are case-insensitive, so this targets the same table and column as the other
     * queries. Returns the count removed.
     */
    @Query("DELETE FROM itemCaption WHERE CaptionId IN (:captionIds)")
    fun deleteCaption(captionIds: List<String>): Int

    @Query("SELECT COUNT(*) FROM ItemCaption")
    suspend fun getDataCount(): Int
}
