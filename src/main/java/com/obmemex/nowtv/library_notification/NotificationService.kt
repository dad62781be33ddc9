package com.obmemex.nowtv.library_notification

import android.service.notification.StatusBarNotification
import com.obmemex.common.notification.DataSharing
import com.obmemex.common.repositories.NotificationRepository
import com.obmemex.data.entities.Notification
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Follows the notifications shown on the device and keeps one row per notification key in the
 * notification table; each change is handed to DataSharing with the row count and whether any row
 * is unseen.
 */
@AndroidEntryPoint
class NotificationService : Hilt_NotificationService() {

    @Inject
    lateinit var mNotifRepo: NotificationRepository

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Last queued post/remove update; each new one waits for it so they apply in arrival order.
    private var lastUpdate: Job? = null

    override fun onListenerConnected() {
        super.onListenerConnected()
        val activeKeys = activeNotifications?.map { it.key }?.toSet() ?: emptySet()
        scope.launch {
            // Rows of notifications that are gone are dropped; rows already known keep their seen flag.
            val known = mNotifRepo.getNotifications().first()
            known.filter { it.uniqueKey !in activeKeys }.forEach { mNotifRepo.delete(it) }
            val knownKeys = known.map { it.uniqueKey }.toSet()
            mNotifRepo.insertAll(activeKeys.filter { it !in knownKeys }.map { Notification(it) })
            DataSharing.getInstance().onNotificationRefreshed(size(), hasUnseen())
        }
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val previous = lastUpdate
        lastUpdate = scope.launch {
            previous?.join()
            mNotifRepo.insertAll(listOf(Notification(sbn.key)))
            DataSharing.getInstance().onNotificationPosted(size(), hasUnseen())
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        val previous = lastUpdate
        lastUpdate = scope.launch {
            previous?.join()
            mNotifRepo.deleteByUniqueKey(sbn.key)
            DataSharing.getInstance().onNotificationRemoved(size(), hasUnseen())
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private suspend fun size(): Int = mNotifRepo.getSize().first()

    private suspend fun hasUnseen(): Boolean = mNotifRepo.getUnseenCount().first() > 0
}
