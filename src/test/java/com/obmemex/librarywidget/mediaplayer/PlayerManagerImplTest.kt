/*
 * Drives PlayerManagerImpl through whole playbacks on the main looper and records every listener
 * callback as a string in the events list. liveChannel builds checkout data that points to a
 * one-segment HLS playlist in a temporary file. checkout instead takes the data from a real NMAF
 * checkout for a signed-in account. idleUntil pumps the main looper until a condition on events or
 * on the manager holds. The tests cover playing and switching channels, a refused session that
 * ends with the concurrent-limit error, and a per-account stream limit that the server enforces.
 */
package com.obmemex.librarywidget.mediaplayer

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import com.obmemex.librarywidget.nmafmedia.CheckoutSource
import com.obmemex.librarywidget.nmafmedia.MediaItemType
import com.obmemex.librarywidget.nmafmedia.MediaPlayingInfo
import com.obmemex.librarywidget.nmafmedia.SimplePlayerEventListener
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout
import androidx.test.core.app.ApplicationProvider
import com.obmemex.nowtv.AppDriver
import com.obmemex.nowtv.MyApp
import com.obmemex.standin.StandInServer
import org.junit.BeforeClass
import com.obmemex.standin.StandInNmaf
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A channel whose checkout names a live HLS playlist in the folder; with a token, playback needs a concurrent-play session. */
internal fun liveChannel(folder: TemporaryFolder, id: String, token: String? = null): MediaPlayingInfo {
    // A new file per id, so one test can hold several channels at once.
    val playlist = folder.newFile("$id.m3u8")
    // The playlist has a single 6-second segment, which is just enough for it to parse as a live
    // HLS list.
    playlist.writeText("#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXTINF:6.0,\n$id-0.ts\n")
    val data = BasicCheckoutModels.NMAFCheckoutDataImpl()
    data.checkoutType = NMAFBasicCheckout.ItemType.Live
    data.productId = id
    data.checkoutResponse = BasicCheckoutModels.GetVideoURLBaseOutputModel().apply {
        asset = BasicCheckoutModels.GetLiveURLAssetModel().apply {
            // The playlist's file URI is the only adaptive HLS URL.
            hls = BasicCheckoutModels.GetLiveURLHLSModel().apply { adaptive = arrayOf(playlist.toURI().toString()) }
        }
        // The token is left null by default, so the player needs no concurrent-play session for
        // the channel.
        this.token = token
    }
    return MediaPlayingInfo(MediaItemType.LIVE, id, data, CheckoutSource.FROM_LIVE)
}

/**
 * The live player's engine: a checked-out channel plays through the NMAF controller, a channel
 * switch reuses the player, and a refused concurrent-play session ends as the concurrent limit; a
 * checked-out channel plays only while the account has a concurrent stream left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerManagerImplTest {
    /**
     * The server is set up to be trusted once for the class, before MyApp builds any HTTP client.
     */
    companion object {
        /** MyApp makes its HTTP clients trusting the stand-in. */
        @BeforeClass @JvmStatic
        fun backend() = StandInServer.trust()
    }

    /**
     * The rule gives each test a new folder and deletes it after the test, so playlist names never
     * clash between tests.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Each callback becomes "error:code", "event:code" or "info:what", so a test can search by
     * prefix or by exact string.
     */
    private val events = mutableListOf<String>()
    private val listener = object : SimplePlayerEventListener {
        override fun onPlayerError(code: Int, extra: Bundle) {
            events.add("error:$code")
        }

        override fun onPlayerEvent(code: Int) {
            events.add("event:$code")
        }

        override fun onPlayerInfo(info: Bundle): Boolean {
            events.add("info:" + info.getInt(SimplePlayerEventListener.PLAYER_INFO_WHAT))
            return true
        }

        override fun onSeekComplete() {}
    }
    private lateinit var activity: Activity
    /**
     * On Dispatchers.Main the manager's work runs on the main looper, which idleUntil pumps.
     */
    private val manager = PlayerManagerImpl(Dispatchers.Main)

    @Before
    fun startNmaf() {
        // NMAF against the backend stand-in (one framework per JVM); MyApp's session update on an activity's start asks the device's id
        AppDriver.giveDeviceAnId(ApplicationProvider.getApplicationContext())
        StandInNmaf.start()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun release() = manager.releasePlayer()

    private fun channel(id: String, token: String? = null) = liveChannel(folder, id, token)

    /** Plays the channel and expects it to end with the error, never having played. */
    private fun assertEndsWithError(error: Int, info: MediaPlayingInfo) {
        manager.createPlayer(activity, FrameLayout(activity), info, false, listener)
        idleUntil("error") { events.any { it.startsWith("error:") } }
        assertEquals("error:$error", events.first { it.startsWith("error:") })
        assertFalse("event:5" in events)
    }

    /**
     * Each round checks the condition, then fails with the recorded events once 15 seconds have
     * passed. Otherwise it runs the main looper's queued work and sleeps 20 ms so background
     * threads can post more. That gives at most about 750 rounds.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; events: $events" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aCheckedOutChannelPlaysAndAChannelSwitchReusesThePlayer() {
        val container = FrameLayout(activity)
        // createPlayer returns true once it has accepted the channel.
        assertTrue(manager.createPlayer(activity, container, channel("101"), false, listener))
        idleUntil("prepared") { "event:5" in events }
        // A prepared player does not start on its own; start must be called.
        assertFalse(manager.isPlaying())

        manager.start()
        idleUntil("playing") { manager.isPlaying() }
        assertTrue("info:3" in events)

        // An activity that was built but never set up is not the one the player belongs to, so it
        // cannot be recycled there.
        assertFalse(manager.recyclePlayer(Robolectric.buildActivity(Activity::class.java).get()))
        assertTrue(manager.recyclePlayer(activity))
        events.clear()
        // Plays 102 on the recycled player without a second createPlayer.
        assertTrue(manager.playNext(channel("102"), false))
        idleUntil("next channel prepared") { "event:5" in events }
        manager.start()
        idleUntil("next channel playing") { manager.isPlaying() }
        assertEquals("102", manager.getCurrentPlayingInfo()!!.itemId)
        // The container still holds a single view after the switch, which shows the player view
        // was reused and not added again.
        assertEquals(1, container.childCount)

        manager.releasePlayer()
        // After release the manager has no current item.
        assertEquals(null, manager.getCurrentPlayingInfo())
    }

    @Test
    fun aRefusedConcurrentPlaySessionEndsAsTheConcurrentLimit() {
        // The token makes playback ask for a concurrent-play session, and the server refuses it.
        assertEndsWithError(SimplePlayerEventListener.ERROR_CONCURRENT_LIMIT, channel("103", token = "session-token"))
    }

    /** A channel checked out for the signed-in viewer as the live player checks one out (MediaCheckout). */
    private fun checkout(id: String): MediaPlayingInfo {
        // Set by the callback and read by idleUntil's polling.
        var data: NMAFBasicCheckout.NMAFCheckoutData? = null
        NMAFBasicCheckout.getSharedInstance().checkout(NMAFBasicCheckout.LiveCatalogItem().apply { channelNo = id },
            NMAFBasicCheckout.ItemType.Live, "", false, false, object : NMAFBasicCheckout.CheckoutCallback {
                override fun onCheckoutComplete(checkoutData: NMAFBasicCheckout.NMAFCheckoutData) { data = checkoutData }
                // A failed checkout fails the test at once, instead of timing out.
                override fun onCheckoutFailed(error: Throwable) = throw AssertionError(error)
            })
        idleUntil("checkout of $id") { data != null }
        return MediaPlayingInfo(MediaItemType.LIVE, id, data, CheckoutSource.FROM_LIVE)
    }

    @Test
    @Config(application = MyApp::class)
    fun aChannelPlaysOnlyWhileTheAccountHasAStreamLeftAndStoppingItGivesItBack() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        AppDriver.signIn(app, "viewer@standin.test", "viewer-pass")
        val standIn = StandInServer.start()
        // Two other TVs already hold the account's streams, so this TV's stream is the third and
        // is refused.
        val elsewhere = List(2) { standIn.playElsewhere("viewer@standin.test") } // the account's other TVs

        manager.createPlayer(activity, FrameLayout(activity), checkout("101"), false, listener)
        idleUntil("refused") { events.any { it.startsWith("error:") } }
        assertEquals("error:" + SimplePlayerEventListener.ERROR_CONCURRENT_LIMIT, events.first { it.startsWith("error:") })

        // Freeing one stream leaves 1 + this TV = 2, the limit.
        standIn.stopElsewhere(elsewhere[0])
        events.clear()
        // A new manager plays on the freed stream; the first one is released by the release method
        // after the test.
        val player = PlayerManagerImpl(Dispatchers.Main)
        player.createPlayer(activity, FrameLayout(activity), checkout("101"), false, listener)
        idleUntil("prepared") { "event:5" in events }
        // With two streams in use, another TV is refused.
        assertEquals(null, standIn.playElsewhere("viewer@standin.test"))

        player.releasePlayer() // ends this TV's stream at the control proxy
        // Polls until another TV can play, which shows the released player gave its stream back.
        idleUntil("stream given back") { standIn.playElsewhere("viewer@standin.test") != null }
    }
}
