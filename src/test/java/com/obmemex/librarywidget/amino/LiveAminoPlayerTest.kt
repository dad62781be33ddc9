package com.obmemex.librarywidget.amino

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.eldarix.easy.core.EasyRouter
import com.obmemex.business_module_video_player.view.LivePlayActivity
import com.obmemex.common.model.domain.EPGProgramDetailResponse
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.components.SettingDialogView
import com.obmemex.librarywidget.model.ChannelLockModel
import com.obmemex.librarywidget.utils.EntitledChannelListUtils
import com.obmemex.librarywidget.utils.SettingUtils
import com.obmemex.nowtv.AppDriver
import com.obmemex.nowtv.MyApp
import com.obmemex.nowtv.core.session.Session
import com.obmemex.standin.StandInServer
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import com.obmemex.business_module_video_player.R as BR
import com.obmemex.librarywidget.mediaplayer.LivePlayItem
import com.obmemex.librarywidget.mediaplayer.liveChannel
import com.obmemex.librarywidget.nmafmedia.MediaPlayingInfo
import com.obmemex.nowtv.core.session.Environment
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment
import com.obmemex.standin.StandInNmaf
import com.tencent.mmkv.MMKV
import me.jessyan.autosize.AutoSize
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import javax.inject.Inject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The live player view: a checked-out channel handed to it as LivePlayActivity does plays through NMAF's player; on
 * the live TV screen under MyApp, signed in on the stand-in, it shows the channel's OSD and asks a locked channel's PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveAminoPlayerTest {
    companion object {
        /**
         * Set once for the class before any test runs and read at the end of the MyApp tests,
         * which expect it to be empty.
         */
        private lateinit var crashes: List<String>

        /** MyApp makes its HTTP clients trusting the stand-in; a crash on another thread is recorded (Crashlytics would end the JVM). */
        @BeforeClass @JvmStatic
        fun backend() {
            crashes = AppDriver.recordCrashes()
        }
    }

    /**
     * Gives each test a fresh folder, removed afterwards, where liveChannel puts the channel's
     * files.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Under a plain Application there is no Hilt component: an activity whose view component hands each Hilt view of the
     * player's layouts its fields through the view's checked-in MembersInjector, from @Inject constructors.
     */
    class Host : Activity(), GeneratedComponentManager<Any> {
        // Caches one instance per requested type, so every view injected through this Host shares
        // the same dependencies.
        private val made = HashMap<Class<*>, Any>()

        // Context becomes the application context and Environment becomes the SmartTVEnvironment
        // instance, which is cached under both keys. Any other type is built through its first
        // @Inject constructor, with each parameter made by the same rules. A type with no such
        // constructor makes first throw NoSuchElementException.
        private fun make(type: Class<*>): Any = made.getOrPut(type) {
            when (type) {
                Context::class.java -> applicationContext
                Environment::class.java -> make(SmartTVEnvironment::class.java)
                else -> type.constructors.first { it.isAnnotationPresent(Inject::class.java) }
                    .let { c -> c.newInstance(*c.parameterTypes.map { make(it) }.toTypedArray()) }
            }
        }

        // Walks from the view's class up through its superclasses, and for each class that has a
        // <name>_MembersInjector, calls every static two-parameter inject method with the view and
        // a made value of the second parameter's type. A class without an injector is skipped by
        // runCatching.
        private fun inject(view: Any) {
            var type: Class<*>? = view.javaClass
            while (type != null) {
                runCatching { Class.forName(type.name + "_MembersInjector") }.getOrNull()?.methods
                    ?.filter { Modifier.isStatic(it.modifiers) && it.name.startsWith("inject") && it.parameterCount == 2 }
                    ?.forEach { it.invoke(null, view, make(it.parameterTypes[1])) }
                type = type.superclass
            }
        }

        // The generated injector interface of each listed view is loaded by name when Host is
        // constructed. The component proxy below implements all of them, so it can be cast to
        // whichever one a view asks for.
        private val injectors = listOf("amino.LiveAminoPlayer", "components.ActionButtonBothView", "components.ActionButtonItemView",
            "components.ActionButtonView", "components.MenuButtonView", "components.TVGuideActionButtonView")
            .map { Class.forName("com.obmemex.librarywidget.${it}_GeneratedInjector") }

        // Only viewComponentBuilder gets an answer; every other call on this proxy returns null.
        override fun generatedComponent(): Any = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(ViewComponentManager.ViewComponentBuilderEntryPoint::class.java, GeneratedComponent::class.java)) { _, m, _ ->
            if (m.name != "viewComponentBuilder") return@newProxyInstance null
            // The builder is declared before it is assigned so its own handler can return it for
            // every setter call other than build, which keeps chained calls on the same proxy.
            lateinit var builder: Any
            builder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ViewComponentBuilder::class.java)) { _, bm, _ ->
                if (bm.name != "build") return@newProxyInstance builder
                // The built component implements every injector interface plus ViewComponent. Any
                // method whose name starts with inject passes its first argument to inject, and
                // every call returns null.
                Proxy.newProxyInstance(javaClass.classLoader, (injectors + ViewComponent::class.java).toTypedArray()) { _, im, args ->
                    if (im.name.startsWith("inject")) inject(args!![0]); null
                }
            }
            builder
        }
    }

    @Test
    fun aCheckedOutChannelPlaysInTheLivePlayerView() {
        StandInNmaf.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A plain Application sets up neither MMKV nor AutoSize, so the test initialises both
        // itself.
        MMKV.initialize(app)
        AutoSize.initCompatMultiProcess(app)
        // Host is taken through its lifecycle first, because the player is constructed with it as
        // its context.
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val player = LiveAminoPlayer(activity)
        activity.setContentView(player)
        player.setActivity(activity)
        // The listener keeps the restart flag in this local and ignores time-shift requests.
        var restart = false
        player.setLiveAminoEnterTimeShiftListener(object : LiveAminoEnterTimeShiftListener {
            override fun isRestart() = restart
            override fun setIsRestart(isRestart: Boolean) { restart = isRestart }
            override fun enterTimeShift(epgChannelProgram: EPGProgramDetailResponse.EpgProgramDTO?) {}
        })

        // The same checked-out info for channel 101 goes to both the play item and the player's
        // media info before initPlayerView is called.
        val info = liveChannel(folder, "101")
        player.setLivePlayItem(LivePlayItem("101", true, info))
        player.setMediaPlayingInfo(info)
        player.initPlayerView()

        // Waits up to 15 s of wall-clock time, idling the main looper and sleeping 20 ms per
        // round, so that work from other threads can post back. On timeout, check throws
        // IllegalStateException with the given message.
        val deadline = System.currentTimeMillis() + 15_000
        while (!player.isPlaying) {
            check(System.currentTimeMillis() < deadline) { "the channel did not start" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(BaseAminoPlayer.PlayMode.LIVE, player.playMode)
        // Releases the player once the mode has been checked.
        player.releasePlayer()
    }

    private fun await(done: () -> Boolean) {
        // Delegates the polling to AppDriver.until.
        AppDriver.until(done)
    }

    /** Signs the viewer in (MyApp then syncs the channel list), optionally locks channels, and opens live TV on a channel by its route. */
    private fun liveTv(channelId: String, vararg locked: Int): LivePlayActivity {
        StandInServer.start()
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        AppDriver.giveDeviceAnId(app)
        // The session is read by reflection from MyApp's private mSession field.
        val session = MyApp::class.java.getDeclaredField("mSession").apply { isAccessible = true }.get(app) as Session
        await { session.getInitialized() }
        session.nmafNowIdLogin("viewer@standin.test", "viewer-pass")
        // Waits for both the sign-in and a locally stored channel list.
        await { session.getLoginSuccessfully() && EntitledChannelListUtils.getLocalChannelListResponse() != null }
        // The syncs then rebuild the lock list from the channel list (no channel locked); the viewer's choice comes
        // after, as the settings' channel-lock screen saves it.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // Each id in locked becomes a ChannelLockModel marked locked; with no ids an empty list is
        // saved.
        SettingUtils.getInstance().saveMemoryLockedChannelList(locked.map { ChannelLockModel().apply { this.channelId = it; isLocked = true } })
        // The route carries the channel under key_channel_id, idling runs the navigation, and the
        // activity is built from the intent that the shadow recorded.
        EasyRouter.getsInstance().build("/module_video_player/LivePlayer").withString("key_channel_id", channelId).navigation()
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(LivePlayActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    @Config(application = MyApp::class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
    fun theOsdShowsTheChannelOnEachChangeAndHidesAfterFiveSeconds() {
        val screen = liveTv("101")
        val osd = screen.findViewById<View>(R.id.osd_room)
        val channel = screen.findViewById<TextView>(R.id.tv_osd_channel)
        await { osd.isShown && channel.text.isNotEmpty() }
        // Expected in the form "<number> <name>".
        assertEquals("101 Now News", channel.text.toString())
        // Advancing the main looper clock by HIDE_OSD_DELAY runs the pending hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LiveAminoPlayer.HIDE_OSD_DELAY))
        assertEquals(View.GONE, osd.visibility)

        // A down and an up event, as one press of the remote; the OSD is then expected to show
        // channel 104.
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CHANNEL_UP))
        await { osd.isShown && !channel.text.startsWith("101") }
        assertEquals("104 Kids Corner", channel.text.toString())
        // No crash on any other thread is expected during the run.
        assertEquals(listOf<String>(), crashes)
    }

    @Test
    @Config(application = MyApp::class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
    fun aLockedChannelAsksForThePinBeforeItPlays() {
        // Channel 104 is both opened and locked.
        val screen = liveTv("104", 104)
        val lock = SettingDialogView.getInstance()
        await { lock.checkParentalLockIsShowing() }
        val popup = ShadowDialog.getLatestDialog()
        assertEquals("104 Kids Corner", popup.findViewById<TextView>(R.id.tv_parental_control_channel).text.toString())
        val player = screen.findViewById<LiveAminoPlayer>(BR.id.amino_media_player)
        // Two seconds of looper time pass while the dialog is up, and the player is expected to
        // stay stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(player.isPlaying)

        // A wrong PIN is expected to show the error hint and leave the dialog open.
        popup.findViewById<EditText>(R.id.et_password).setText("0000")
        popup.findViewById<View>(R.id.sabv_confirm).performClick()
        await { popup.findViewById<View>(R.id.tv_hint_password_error).isShown }
        assertTrue(lock.checkParentalLockIsShowing())
        popup.findViewById<EditText>(R.id.et_password).setText("1234") // the account's parental PIN
        popup.findViewById<View>(R.id.sabv_confirm).performClick()
        // After the correct PIN, playback is expected to start and the dialog to close.
        await { player.isPlaying }
        assertFalse(lock.checkParentalLockIsShowing())
        assertTrue(player.isPlaying)
        assertEquals(listOf<String>(), crashes)
    }

    @Test
    @Config(application = MyApp::class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
    fun anUnpaidChannelShowsTheSubscribePopUpAndPlaysNothing() {
        val screen = liveTv("102") // the stand-in viewer has not paid for 102
        val pop = screen.findViewById<View>(R.id.live_subscribe_pop)
        await { pop.isShown }
        // The text is expected to name both the channel and its number.
        assertEquals("Subscribe to watch Sports One 102", pop.findViewById<TextView>(R.id.widget_dialog_content).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Two seconds of looper time later, the player has still not started.
        assertFalse(screen.findViewById<LiveAminoPlayer>(BR.id.amino_media_player).isPlaying)
        assertEquals(listOf<String>(), crashes)
    }
}
