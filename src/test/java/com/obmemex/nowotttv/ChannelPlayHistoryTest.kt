/*
 * Tests ProcessChannelPlayHistoryUseCase over its repository, local data source and a Room DAO
 * from DatabaseModule. Everything runs inside runBlocking on Dispatchers.IO, which keeps database
 * work off the main thread. The first test takes one profile's record through creation, reads, a
 * server-channel update and removal. The second checks that a later play replaces the current
 * channel.
 */
package com.obmemex.nowotttv

import android.app.Application
import com.obmemex.data.DatabaseModule
import com.obmemex.nowotttv.core.basekotlin.time.CurrentDateTime
import com.obmemex.nowotttv.core.media.livechannel.history.ChannelPlayHistoryLocalDataSource
import com.obmemex.nowotttv.core.media.livechannel.history.ChannelPlayHistoryRepository
import com.obmemex.nowotttv.core.media.livechannel.history.ProcessChannelPlayHistoryUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelPlayHistoryTest {

    @Test
    fun playedChannelsAreRememberedPerProfile() = runBlocking(Dispatchers.IO) {
        val module = DatabaseModule()
        val db = module.provideAppDatabase(RuntimeEnvironment.getApplication())
        val source = ChannelPlayHistoryLocalDataSource(module.provideChannelPlayHistoryDao(db), Dispatchers.IO)
        val useCase = ProcessChannelPlayHistoryUseCase(ChannelPlayHistoryRepository(source), Dispatchers.IO, CurrentDateTime())

        // No record yet reads as no channel; the first play creates the record.
        assertNull(useCase.getProfilePlayChannelId("p1"))
        // The first play returns true and creates p1's record.
        assertTrue(useCase.updateProfileCurrentPlayChannelId("p1", "101"))
        assertEquals("101", useCase.getProfilePlayChannelId("p1"))
        // The server's last channel is stored apart from the channel played on the device.
        assertTrue(useCase.updateProfileLastChannelFromServer("p1", "202"))
        assertEquals("202", useCase.getProfileLastChannelFromServer("p1"))
        // lastPlayChannel holds the played channel 101, not the server's 202.
        assertEquals("101", useCase.getProfileHistory("p1")!!.lastPlayChannel)
        // Records are kept only for profiles in the given list; p1 is not in it, so its record
        // goes.
        assertTrue(useCase.deleteProfileRecordsToProfileList(listOf("p2")))
        assertNull(useCase.getProfileHistory("p1"))
        db.close()
    }

    @Test
    fun aLaterPlayBecomesTheProfilesCurrentChannel() = runBlocking(Dispatchers.IO) {
        val module = DatabaseModule()
        val db = module.provideAppDatabase(RuntimeEnvironment.getApplication())
        val source = ChannelPlayHistoryLocalDataSource(module.provideChannelPlayHistoryDao(db), Dispatchers.IO)
        val useCase = ProcessChannelPlayHistoryUseCase(ChannelPlayHistoryRepository(source), Dispatchers.IO, CurrentDateTime())

        assertTrue(useCase.updateProfileCurrentPlayChannelId("p1", "101"))
        // The second play overwrites the first, leaving 102.
        assertTrue(useCase.updateProfileCurrentPlayChannelId("p1", "102"))
        assertEquals("102", useCase.getProfilePlayChannelId("p1"))
        db.close()
    }
}
