/*
 * Feeds one StatusBarNotification to NotificationService and checks that it lands in the
 * notification table and that DataSharing's current event follows. The service is built by
 * Robolectric and given a NotificationRepository over the in-memory Table, so posts and removals
 * reach that flow-backed list. awaitEvent then polls DataSharing until the expected event shows.
 */
package com.obmemex.nowtv.library_notification

import android.app.Application
import android.app.Notification as AndroidNotification
import android.os.Process
import android.service.notification.StatusBarNotification
import com.obmemex.common.event.NotificationEvent
import com.obmemex.common.notification.DataSharing
import com.obmemex.common.repositories.NotificationRepository
import com.obmemex.data.daos.NotificationDao
import com.obmemex.data.entities.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationServiceTest {

    /** The notification table in memory. */
    private class Table : NotificationDao {
        /**
         * Every query maps this one StateFlow, so each write below is seen by every open query.
         */
        val rows = MutableStateFlow(listOf<Notification>())
        override fun getNotifications(): Flow<List<Notification>> = rows
        override fun getNotificationByUniqueKey(key: String) = rows.map { r -> r.find { it.uniqueKey == key } }
        override fun countByUniqueKey(key: String) = rows.map { r -> r.count { it.uniqueKey == key } }
        override fun insertAll(notifications: List<Notification>) {
            // Upsert by uniqueKey: rows whose key is among the new ones are dropped before the new
            // ones are appended, so rows [a, b] with insert [a'] become [b, a'].
            rows.value = rows.value.filter { r -> notifications.none { it.uniqueKey == r.uniqueKey } } + notifications
        }
        override fun delete(item: Notification) = deleteByUniqueKey(item.uniqueKey)
        override fun deleteAll() { rows.value = emptyList() }
        override fun deleteByUniqueKey(key: String) { rows.value = rows.value.filter { it.uniqueKey != key } }
        /**
         * Counts rows not yet seen; seeAll marks every row seen, which brings this to 0.
         */
        override fun getUnseenCount() = rows.map { r -> r.count { !it.seen } }
        override fun getRowCount() = rows.map { it.size }
        override fun seeAll() { rows.value = rows.value.map { it.copy(seen = true) } }
    }

    private fun awaitEvent(expected: NotificationEvent) {
        // Polls every 10 ms for up to 5 s, because the event may be set after the callback
        // returns; past the deadline, assertEquals reports the event actually held.
        val deadline = System.currentTimeMillis() + 5_000
        while (DataSharing.getInstance().currentEvent != expected && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(expected, DataSharing.getInstance().currentEvent)
    }

    @Test
    fun postedAndRemovedNotificationsAreCountedInTheTableAndHandedToDataSharing() {
        val table = Table()
        val service = Robolectric.buildService(NotificationService::class.java).get()
        // Replaced before any callback, so both calls below write to this table.
        service.mNotifRepo = NotificationRepository(table)
        val sbn = StatusBarNotification("com.obmemex.nowtv", "com.obmemex.nowtv", 7, "inbox", 0, 0,
            AndroidNotification(), Process.myUserHandle(), null, 0L)

        service.onNotificationPosted(sbn)
        awaitEvent(NotificationEvent(1, true))
        // The single row must carry the StatusBarNotification's own key as its uniqueKey.
        assertEquals(sbn.key, table.rows.value.single().uniqueKey)

        // Removing the same notification should leave the table empty, which the expected
        // NotificationEvent(0, false) reflects.
        service.onNotificationRemoved(sbn)
        awaitEvent(NotificationEvent(0, false))
    }
}
