/*
 * The first test runs SyncRemoteChannelListWorker through WorkManager without a Hilt component. It
 * injects CommonModuleDataManager's fields by hand over Retrofit, builds the worker with its
 * generated assisted factory and registers a WorkerFactory that creates only that worker. Once the
 * work succeeds, the test checks the channel list stored by EntitledChannelListUtils against the
 * samples ChannelListManager received. The other two tests drive the ChannelListManager singleton
 * directly: how it keeps the current position across a shorter sample list, and how it handles an
 * empty channel id.
 */
package com.obmemex.nowotttv

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.obmemex.common.model.http.CommonApis
import com.obmemex.common.model.http.CommonModuleDataManager
import com.obmemex.common.model.http.CommonModuleDataManager_MembersInjector
import com.obmemex.common.util.ApiUrlBase
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarywidget.amino.ChannelListManager
import com.obmemex.librarywidget.model.Sample
import com.obmemex.librarywidget.utils.EntitledChannelListUtils
import com.obmemex.nowotttv.core.basedomain.channel.DataProcessor
import com.obmemex.nowotttv.core.basedomain.workers.ChannelListWorkerManager
import com.obmemex.nowotttv.core.basedomain.workers.SyncRemoteChannelListWorker
import com.obmemex.nowotttv.core.basedomain.workers.SyncRemoteChannelListWorker_AssistedFactory_Impl
import com.obmemex.nowotttv.core.basedomain.workers.SyncRemoteChannelListWorker_Factory
import com.obmemex.nowtv.restapi.AppRetrofit
import com.obmemex.standin.StandInServer
import com.tencent.mmkv.MMKV
import dagger.internal.InstanceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelListSyncTest {

    @Test
    fun oneOffSyncFetchesTheChannelListStoresItAndHandsTheChannelsOn() {
        // The server has to be running before the sync's request goes out.
        StandInServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        MMKV.initialize(context)
        CommonConstant.setUserAgent("App-Test")
        val dataManager = CommonModuleDataManager()
        // The generated MembersInjector fills the fields that Hilt would otherwise inject.
        CommonModuleDataManager_MembersInjector.injectMCommonApis(
            dataManager, AppRetrofit.create(context, "App-Test").create(CommonApis::class.java)
        )
        CommonModuleDataManager_MembersInjector.injectApiUrlBase(dataManager, ApiUrlBase(context))
        // The worker is made as HiltWorkerFactory makes it: by its checked-in assisted factory.
        val assisted = SyncRemoteChannelListWorker_AssistedFactory_Impl.create(
            SyncRemoteChannelListWorker_Factory.create(InstanceFactory.create(dataManager), InstanceFactory.create(DataProcessor()))
        ).get()
        // Returning null for any other worker name makes WorkManager fall back to its default
        // factory.
        val factory = object : WorkerFactory() {
            override fun createWorker(c: Context, name: String, params: WorkerParameters): ListenableWorker? =
                if (name == SyncRemoteChannelListWorker::class.java.name) assisted.create(c, params) else null
        }
        // WorkManager has to be initialised with this factory before ChannelListWorkerManager
        // enqueues the work.
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(factory).build())

        val live = ChannelListWorkerManager(context).startSyncRemoteChannelList()
        var info: WorkInfo? = null
        val end = System.currentTimeMillis() + 20_000
        // Loops for up to 20 seconds. Idling the main looper lets posted work and LiveData updates
        // run. The live value can stay null while nothing observes it, so the work is also looked
        // up by its tag.
        while (info?.state?.isFinished != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            info = live.value ?: WorkManager.getInstance(context).getWorkInfosByTag(
                "syncing_remote_channel_list_one_time").get().firstOrNull()
        }

        // One last idle runs anything the worker posted to the main thread before the assertions
        // read it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WorkInfo.State.SUCCEEDED, info?.state)
        val stored = EntitledChannelListUtils.getLocalChannelListResponse()!!.channel
        assertFalse(stored.isEmpty())
        // Only the channels the viewer may watch (here the free ones) become playable samples.
        assertEquals(stored.filter { it.isIsSub }.map { it.id }, ChannelListManager.getInstance().samples.map { it.channelId })
        // end minus 20,000 is the loop's start time, so this prints the milliseconds spent
        // waiting.
        println("sync took " + (System.currentTimeMillis() - end + 20_000))
    }

    /** A sync that drops channels moves the live channel up the list; the player's move to its new place is kept. */
    @Test
    fun afterASyncDropsChannelsTheLiveChannelsNewPlaceIsKept() {
        MMKV.initialize(ApplicationProvider.getApplicationContext<Context>())
        // Builds a UriSample whose channel id and name are both id, with one URI per id; every
        // other argument is fixed.
        val sample = { id: String ->
            Sample.UriSample(id, id, "", Uri.parse("http://x/$id"), true, null, null, null, null, true, null, null, null, null, null, "", null)
        }
        val manager = ChannelListManager.getInstance()
        // the viewer watches the last of five channels
        manager.setSamples(listOf("101", "102", "103", "104", "105").map(sample))
        // Position 4 is 105, the last of the five.
        manager.setCurrentPosition(4)
        // the sync hands on two (as processChannelListData does); the player (setChannelListManager) puts 105 at 1
        manager.setSamples(listOf("101", "105").map(sample))
        manager.setCurrentPosition(1)

        // The second sample list replaced the first, yet setCurrentPosition(1) holds and now
        // points at 105.
        assertEquals(1, manager.currentPosition)
        assertEquals("105", manager.currentChannelId)
    }

    /** An empty channel id (no digits keyed in) matches no channel. */
    @Test
    fun anEmptyChannelIdMatchesNoChannel() {
        // An empty id returns false rather than selecting a channel.
        assertFalse(ChannelListManager.getInstance().setNowLiveChannelInChannelId("", false))
    }
}
