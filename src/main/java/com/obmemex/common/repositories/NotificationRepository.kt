/*
 * Passes notification queries and writes straight through to NotificationDao, with no caching or
 * mapping in between. Queries return Flows from the DAO, which callers collect. Writes are suspend
 * functions, so they must be called from a coroutine.
 */
package com.obmemex.common.repositories

import com.obmemex.data.daos.NotificationDao
import com.obmemex.data.entities.Notification

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
class NotificationRepository @Inject constructor(private val notificationDao: NotificationDao) {

    /**
     * The Flow has a nullable type, so collectors must handle a null emission for a key with no
     * notification.
     */
    fun getNotification(key: String): Flow<Notification?> {
        return notificationDao.getNotificationByUniqueKey(key)
    }

    fun getNotifications(): Flow<List<Notification>> {
        return notificationDao.getNotifications()
    }

    fun getUnseenCount(): Flow<Int> {
        return notificationDao.getUnseenCount()
    }

    /**
     * Gives a count instead of the row itself, which is enough to test whether a key is present.
     */
    fun countByUniqueKey(key: String): Flow<Int> {
        return notificationDao.countByUniqueKey(key)
    }

    /**
     * Backed by the DAO's row count, so it counts every notification, seen or unseen.
     */
    fun getSize(): Flow<Int> {
        return notificationDao.getRowCount()
    }

    suspend fun insertAll(items: List<Notification>) {
        notificationDao.insertAll(items)
    }

    suspend fun delete(item: Notification) {
        notificationDao.delete(item)
    }

    suspend fun deleteByUniqueKey(key: String) {
        notificationDao.deleteByUniqueKey(key)
    }

    suspend fun deleteAll() {
        notificationDao.deleteAll()
    }

    suspend fun seeAll() {
        notificationDao.seeAll()
    }
}
