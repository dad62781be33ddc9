/*
 * Tests ItemCaptionRepository against a Room database from DatabaseModule and a reflective proxy
 * for CommonContract.IModel. The proxy accepts only getU3ItemCaption, records the ids of each
 * request and returns whatever Observable the test supplies. The success test checks three things:
 * twelve items go out as requests of ten and two, the stored captions carry the response fields,
 * and the watch list follows each inWatchlist flag. The failure test checks that an error still
 * leaves rows that can be deleted.
 */
package com.obmemex.librarywidget.repositories

import android.app.Application
import com.obmemex.common.model.domain.GetU3ItemCaptionData
import com.obmemex.common.model.http.CommonContract
import com.obmemex.data.DatabaseModule
import com.obmemex.librarywidget.utils.WatchListUtils
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy

/** Item-caption sync: remote captions land in Room and in the watch list; a failed request stores placeholders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemCaptionRepositoryTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh database, which
     * close() releases after it.
     */
    private val module = DatabaseModule()
    private val db = module.provideAppDatabase(RuntimeEnvironment.getApplication())
    /**
     * Holds one entry per caption request, in call order, with the ids that were sent; the
     * chunk-size assertion reads it.
     */
    private val requested = mutableListOf<List<String>>()

    @After
    fun close() = db.close()

    /** The data manager's caption call answered by [answer]; nothing else of it is used. */
    private fun model(answer: (List<GetU3ItemCaptionData>) -> Observable<String>) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CommonContract.IModel::class.java)) { _, method, args ->
            check(method.name == "getU3ItemCaption") { method.name }
            @Suppress("UNCHECKED_CAST") val data = args[0] as List<GetU3ItemCaptionData>
            requested.add(data.map { it.itemId })
            answer(data)
        } as CommonContract.IModel

    private fun item(id: String) = GetU3ItemCaptionData().apply { itemId = id; itemType = "VOD" }

    private fun repository(answer: (List<GetU3ItemCaptionData>) -> Observable<String>) =
        ItemCaptionRepository(module.provideItemCaptionDao(db), model(answer))

    private fun stored(repo: ItemCaptionRepository, id: String) =
        runBlocking { withTimeout(10_000) { repo.getCaption(id, "VOD").first { it != null }!! } }

    @Test
    fun syncStoresTheRemoteCaptionsInChunksAndUpdatesTheWatchList() {
        // Echoes every requested id back with channelId 331; only p1 is marked inWatchlist Y.
        val repo = repository { data ->
            Observable.just("""{"responseCode":"SUCCESS","response":[""" + data.joinToString(",") {
                """{"id":"${it.itemId}","type":"VOD","channelId":"331","inWatchlist":"${if (it.itemId == "p1") "Y" else "N"}"}"""
            } + "]}")
        }
        WatchListUtils.getInstance().currentUserWatchList.clear()
        // Seeding p2 while the response marks it N means the sync must remove an existing entry,
        // not just skip adding one.
        WatchListUtils.getInstance().currentUserWatchList["p2"] = null

        assertTrue(repo.syncRemoteCaptionData((1..12).map { item("p$it") }, "test"))

        // Twelve items are sent as one request of 10 followed by one of 2.
        assertEquals(listOf(10, 2), requested.map { it.size })
        val caption = stored(repo, "p1")
        assertEquals("331", caption.channelId)
        assertTrue(caption.isActualData)
        assertEquals("Y", caption.inWatchlist)
        // p12 travels in the second request, so this shows the second chunk was stored too.
        assertEquals("331", stored(repo, "p12").channelId)
        assertTrue(WatchListUtils.getInstance().checkIdInWatchList("p1"))
        assertFalse(WatchListUtils.getInstance().checkIdInWatchList("p2"))
    }

    @Test
    fun aFailedRequestStoresPlaceholdersCarryingOnlyIdAndType() {
        val repo = repository { Observable.error(IOException("offline")) }

        // The sync still reports true when the request fails.
        assertTrue(repo.syncRemoteCaptionData(listOf(item("p7")), "test"))

        val caption = stored(repo, "p7")
        assertEquals("VOD", caption.type)
        // The row keeps the requested type but gets no channelId from any response.
        assertNull(caption.channelId)
        // An empty id list gives -1, while deleting the one stored id gives the count 1.
        assertEquals(-1, runBlocking { repo.deleteCaption(emptyList()) })
        assertEquals(1, runBlocking { repo.deleteCaption(listOf("p7")) })
    }
}
