/*
 * Builds the app database through DatabaseModule under Robolectric and drives five of the module's
 * DAOs against it in a single test, each writing rows and reading them back. The database is
 * created when the test instance is constructed and closed after the test, and every DAO comes
 * from the same module and database.
 */
package com.obmemex.data

import android.app.Application
import com.obmemex.data.entities.ChannelPlayHistory
import com.obmemex.data.entities.ItemCaption
import com.obmemex.data.entities.LockedChannelList
import com.obmemex.data.entities.Notification
import com.obmemex.data.entities.SearchTerm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val module = DatabaseModule()
    /**
     * The database is opened at construction, so each test instance works on its own database, and
     * close() releases it after the test.
     */
    private val db = module.provideAppDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    @Test
    fun fiveDaosWriteAndReadTheirTables() = runBlocking(Dispatchers.IO) {
        val history = module.provideChannelPlayHistoryDao(db)
        history.insertProfileHistory(ChannelPlayHistory(0, 1, 1, "p1", null, "101", "102"))
        assertEquals("102", history.getProfileHistory("p1")!!.currentPlayChannel)
        // Deleting every profile not in ["p2"] removes p1's single row, so the count is 1 and the
        // following lookup finds nothing.
        assertEquals(1, history.deleteProfileHistoriesNotInList(listOf("p2")))
        assertNull(history.getProfileHistory("p1"))

        val captions = module.provideItemCaptionDao(db)
        // Only dateDiff is given (0), so the read-back caption is expected to hold 0L there and
        // null for the timeDiff left at its default.
        captions.insertAll(listOf(ItemCaption("c1", 5, true, channelId = "331", dateDiff = 0)))
        val caption = captions.getCaptionItem("c1")!!
        assertEquals("331", caption.channelId)
        assertEquals(0L, caption.dateDiff)
        assertNull(caption.timeDiff)
        // Only c1 exists, so deleting c1 and c2 reports one row.
        assertEquals(1, captions.deleteCaption(listOf("c1", "c2")))

        val locked = module.provideLockedChannelListDao(db)
        locked.insertAll(LockedChannelList("k", "[1]"))
        // The second row under key "k" is expected to replace the first, leaving just "[2]".
        locked.insertAll(LockedChannelList("k", "[2]"))
        assertEquals(listOf("[2]"), locked.getLockedChannelList("k").map { it.channelModelList })

        val notifications = module.provideNotificationDao(db)
        notifications.insertAll(listOf(Notification("a"), Notification("b", true)))
        // "a" is unseen and "b" is marked true, so the first emission of the flow counts 1; after
        // seeAll it counts 0.
        assertEquals(1, notifications.getUnseenCount().first())
        notifications.seeAll()
        assertEquals(0, notifications.getUnseenCount().first())

        val terms = module.provideSearchTermDao(db)
        // Rows get ids 1 to 3 in the order news, sport, drama; limitRowSize(2) is expected to keep
        // the newest two, read back newest first as drama, sport.
        listOf("news", "sport", "drama").forEachIndexed { i, t -> terms.insert(SearchTerm(i + 1L, i + 1L, t)) }
        terms.limitRowSize(2)
        assertEquals(listOf("drama", "sport"), terms.getTermsWithLimit(10).map { it.searchTerm })
    }
}
