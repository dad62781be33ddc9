package com.obmemex.nowtv.nmaf.mediaplayer

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.AsyncTask
import android.os.Looper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout
import com.obmemex.nowtv.nmaf.core.NMAFFramework
import com.obmemex.nowtv.nmaf.npx.NOWOTT
import com.obmemex.nowtv.nmaf.utilities.XmlParserUtils
import com.obmemex.standin.StandInServer
import java.io.File
import java.io.StringReader
import java.net.URI
import java.net.URL
import java.util.concurrent.ThreadPoolExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.xmlpull.v1.XmlPullParserFactory

/**
 * The offline download: NMAF loads the downloader as a module, a title checked out for download is fetched by the
 * download service (its playlists, segments and subtitles from the stand-in), the receiver's broadcasts complete it, and a
 * player controller plays its local checkout data from the local playlist server, with its audio renditions and subtitles;
 * removing it deletes its files. A paused download, or one whose segments failed, resumes by its ticket. The receiver
 * starts or stops the downloads on boot and network changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamDownloaderTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() = StandInServer.trust()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var service: NMAFStreamDownloaderService

    @Before
    fun startNmafWithTheDownloader() {
        // A TV on its home network (the service downloads over mobile data only when the viewer allows it).
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Robolectric runs no service by itself: the downloader's bindService reaches this one, and idle() hands it the
        // intents that the app starts it with.
        service = Robolectric.setupService(NMAFStreamDownloaderService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NMAFStreamDownloaderService::class.java),
            service.onBind(Intent(app, NMAFStreamDownloaderService::class.java)))
        // NMAF with the bootstrapper the app starts and the downloader, which a host app names as a further module;
        // every host it calls is the stand-in (StandInNmaf's, and the app config's, so that the launch reaches the
        // downloader, the last module).
        StandInServer.start()
        val backend = "127.0.0.1:18765"
        var launched: Int? = null
        assertTrue(NMAFFramework.getSharedInstance().initializeFramework(app, mapOf(
            "NMAFInitParam_BuildType" to "SIT",
            "NMAFInitParam_DeviceID" to "standin-device-0001",
            "NMAFNInitParam_DomainReplaceMap" to listOf("id.now.com", "api.example", "catalog.streaming-provider.example",
                "images.vendor.example", "catalogapi.streaming.example").joinToString(",", "{", "}") { "\"$it\":\"$backend\"" }
        ), arrayOf(NOWOTT::class.java, NMAFStreamDownloader::class.java)) { launched = it })
        idleUntil("NMAF launched") { launched != null }
        assertEquals(0, launched)
    }

    /**
     * The service holds its running download tasks in statics, and a task leaves them on the main looper once it ends;
     * one still fetching when a test ends (a removed download's last segment) would hold back the next test's downloads.
     */
    @After
    fun downloadTasksEnded() {
        val pool = AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor
        idleUntil("download tasks ended") { pool.activeCount == 0 && shadowOf(Looper.getMainLooper()).isIdle }
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 120_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(app).nextStartedService }.forEach { service.onStartCommand(it, 0, 0) }
            Thread.sleep(2)
        }
    }

    /** The title checked out for download, as the app's checkout module checks one out (MediaCheckout, download flag). */
    private fun checkoutForDownload(id: String): NMAFBasicCheckout.NMAFCheckoutData {
        var data: NMAFBasicCheckout.NMAFCheckoutData? = null
        NMAFBasicCheckout.getSharedInstance().checkout(NMAFBasicCheckout.VodProductItem().apply { contentId = id },
            NMAFBasicCheckout.ItemType.Vod, "", false, true, object : NMAFBasicCheckout.CheckoutCallback {
                override fun onCheckoutComplete(checkoutData: NMAFBasicCheckout.NMAFCheckoutData) { data = checkoutData }
                override fun onCheckoutFailed(error: Throwable) = throw AssertionError(error)
            })
        idleUntil("checkout of $id") { data != null }
        return data!!
    }

    /** Checks the title out for download and adds it; the downloader's progress listener follows it. */
    private fun add(id: String, identifier: String): NMAFStreamDownloader {
        val downloader = NMAFStreamDownloader.getSharedInstance()
        downloader.setProgressListener { percent, _ -> progress = percent }
        var added: Throwable? = RuntimeException("no answer")
        downloader.addDownload(checkoutForDownload(id), identifier, id, null) { added = it }
        idleUntil("download queued") { added == null }
        return downloader
    }

    private var progress = 0

    @Test
    fun aDownloadedTitleCompletesAndPlaysFromTheLocalPlaylistServer() {
        val downloader = add("P00003", "harbour")
        idleUntil("download complete") { progress == 100 }
        assertTrue(downloader.getDownloadList().single().completionFlag)
        assertEquals(100, downloader.getDownloadStatus("harbour"))

        val local = downloader.getMediaPlayerConfiguration("harbour") as BasicCheckoutModels.NMAFCheckoutLocalDataImpl
        val item = local.downloadItem
        assertFalse(item.errorFlag)
        assertTrue(item.expiry > System.currentTimeMillis() + 47 * 3_600_000L) // the download checkout's 48 hours
        // A player controller plays the local checkout: its renderer reads the playlists from the local playlist server.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = NMAFMediaPlayerControllerBMV(activity, FrameLayout(activity), local, false, null)
        idleUntil("local playback ready") { controller.duration > 0 }
        assertEquals(45 * 60_000, controller.duration)
        assertTrue(controller.server.isLocalPlay && controller.server.item != null)
        // Its audio renditions play from there too: the player read the default one's playlist, and reads the second's
        // on a switch (an unread playlist is a playback error).
        val audio = controller.audioTracks
        assertEquals(listOf("eng", "yue"), audio.map { it.code })
        controller.setAudioTrack(audio[1])
        idleUntil("audio switch") { controller.player.audio.language == "yue" || controller.statusType == NMAFMediaPlayerControllerBaseClass.StatusType.Error }
        assertEquals("yue", controller.player.audio.language)
        val segment = URL("http://127.0.0.1:${controller.server.serverPort}/start/segment269.ts").readBytes()
        assertEquals(188, segment.size)
        assertEquals("P00003 269", String(segment, 4, 10))
        // Its subtitles were fetched into the download in the player config's languages; the local server serves them
        // and the player offers them as its subtitle tracks.
        assertEquals("Harbour Lights (eng)", URL("http://127.0.0.1:${controller.server.serverPort}/start/index-eng.srt").readText().lines()[2])
        idleUntil("subtitles offered") { controller.player.availableSubtitles.isNotEmpty() }
        assertEquals(listOf("eng", "chi"), controller.subtitleList.map { it.code })
        assertEquals("Harbour Lights (chi)", File(URI(controller.player.availableSubtitles[1].url)).readLines()[2])
        controller.stop()

        // Removing the download deletes its files and its entry.
        assertTrue(downloader.removeDownload("harbour"))
        assertFalse(File(item.basePath).exists())
        assertEquals(-1, downloader.getDownloadStatus("harbour"))
    }

    @Test
    fun aStreamedTitleAfterALocalOneOnTheSameServerIsFetchedFromItsHost() {
        val server = NMAFMediaPlayerPlaylistServer()
        val main = NMAFMediaPlayerControllerBaseClass.PlaylistItem.ItemType.Main
        val stream = "https://127.0.0.1:18765/stream/vod/P00003/index.m3u8"
        server.getLocalUrl(NMAFMediaPlayerControllerBaseClass.PlaylistItem(main, stream, "local"),
            NMAFStreamDownloader.NMAFStreamDownloadItemImpl().apply { basePath = app.filesDir.path })
        val url = server.getUrl(NMAFMediaPlayerControllerBaseClass.PlaylistItem(main, stream, "streamed"))
        try {
            assertTrue(URL(url).readText().contains("media.m3u8")) // the host's master playlist, not a 500
        } finally {
            server.stopServer()
        }
    }

    @Test
    fun aPausedDownloadHasNoLocalCheckoutUntilItResumesWithItsTicketAndCompletes() {
        val downloader = add("P00005", "cooking")
        idleUntil("first segments") { progress > 0 }
        assertTrue(downloader.pauseDownload("cooking"))
        idleUntil("jobs dropped") { NMAFStreamDownloaderService.getJobList(app).isEmpty() }
        assertTrue(downloader.getDownloadStatus("cooking") in 1..99)
        assertNull(downloader.getMediaPlayerConfiguration("cooking"))

        var resumed: Throwable? = RuntimeException("no answer")
        downloader.resumeDownload("cooking") { resumed = it }
        idleUntil("resumed") { resumed == null }
        idleUntil("download complete") { progress == 100 }
        assertTrue(downloader.getMediaPlayerConfiguration("cooking") is BasicCheckoutModels.NMAFCheckoutLocalDataImpl)
    }

    @Test
    fun segmentsFailingMidDownloadMarkTheDownloadFailedAndItResumesWhenTheServerIsBack() {
        val downloader = add("P00003", "harbour")
        idleUntil("first segments") { progress > 0 }
        StandInServer.stop() // the server goes away: each segment request from now on fails, and fails again on its retry
        idleUntil("download failed") { downloader.getDownloadList().single().errorFlag }
        idleUntil("jobs dropped") { NMAFStreamDownloaderService.getJobList(app).isEmpty() }
        assertTrue(downloader.getDownloadStatus("harbour") in 1..99)
        assertNull(downloader.getMediaPlayerConfiguration("harbour"))

        StandInServer.start()
        val failedAt = progress
        var resumed: Throwable? = RuntimeException("no answer")
        downloader.resumeDownload("harbour") { resumed = it }
        idleUntil("resumed") { resumed == null }
        idleUntil("further segments") { progress > failedAt }
        assertTrue(downloader.removeDownload("harbour"))
        idleUntil("jobs dropped") { NMAFStreamDownloaderService.getJobList(app).isEmpty() }
    }

    @Test
    fun aDashDurationGivenInHoursIsReadInSecondsAsAnXsDurationIs() {
        // The DASH size estimate multiplies mediaPresentationDuration by bit/s, so both forms must come in seconds.
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(StringReader("<MPD mediaPresentationDuration=\"1\" maxSegmentDuration=\"PT1H\"/>"))
        parser.next()
        assertEquals(3600.0, XmlParserUtils.parseDuration(parser, "maxSegmentDuration", 0.0), 0.0)
        assertEquals(3600.0, XmlParserUtils.parseDuration(parser, "mediaPresentationDuration", 0.0), 0.0)
    }

    @Test
    fun bootAndNetworkChangesStartTheDownloadsOnASuitableNetworkAndStopThemOtherwise() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Sent as the system sends them: to each receiver whose manifest filter takes the action, named as its component.
        fun broadcast(action: String): String? {
            app.packageManager.queryBroadcastReceivers(Intent(action), 0).forEach {
                app.sendBroadcast(Intent(action).setClassName(app, it.activityInfo.name))
            }
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(app).nextStartedService
            assertEquals(NMAFStreamDownloaderService::class.java.name, started.component?.className)
            assertNull(shadowOf(app).nextStartedService)
            return started.getStringExtra("action")
        }
        assertEquals("start", broadcast(Intent.ACTION_BOOT_COMPLETED)) // on Wi-Fi
        connectivity.setActiveNetworkInfo(null)
        assertEquals("stop", broadcast(ConnectivityManager.CONNECTIVITY_ACTION))
        val mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0,
            true, NetworkInfo.State.CONNECTED)
        connectivity.setActiveNetworkInfo(mobile)
        assertEquals("stop", broadcast(ConnectivityManager.CONNECTIVITY_ACTION))
        NMAFStreamDownloader.getSharedInstance().setAllowCellularDownload(true)
        assertEquals("start", broadcast(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}
