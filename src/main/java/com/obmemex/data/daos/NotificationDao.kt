/*
 * Tracks notifications by uniqueKey together with a seen flag. The reads are Flows that re-emit on
 * any table change, so the unseen and total counts stay current as rows are inserted, deleted or
 * marked seen.
 */
package com.obmemex.data.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obmemex.data.entities.Notification
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDao {

    @Query("SELECT * FROM notification")
    fun getNotifications(): Flow<List<Notification>>

    @Query("SELECT * FROM notification WHERE uniqueKey=:key")
    fun getNotificationByUniqueKey(key: String): Flow<Notification?>

    /**
     * uniqueKey is the primary key, so the count is only ever 0 or 1.
     */
    @Query("SELECT count(*) FROM notification WHERE uniqueKey = :key")
    fun countByUniqueKey(key: String): Flow<Int>

    /**
     * REPLACE overwrites seen with the incoming value, so re-inserting a default Notification
     * turns a read row back into unseen.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(notifications: List<Notification>)

    @Delete
    fun delete(item: Notification)

    @Query("DELETE FROM notification")
    fun deleteAll()

    @Query("DELETE FROM notification WHERE uniqueKey=:key")
    fun deleteByUniqueKey(key: String)

    /**
     * Room stores Boolean as INTEGER 0 or 1, so seen = 0 counts unread rows.
     */
    @Query("SELECT count(*) FROM notification WHERE seen= 0")
    fun getUnseenCount(): Flow<Int>

    @Query("SELECT count(*) FROM notification")
    fun getRowCount(): Flow<Int>

    /**
     * Marks every row as read, after which the unseen-count Flow emits 0.
     */
    @Query("UPDATE notification SET seen= 1")
    fun seeAll()
}
