package com.obmemex.librarywidget.amino

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.obmemex.common.model.domain.EPGProgramDetailResponse
import com.obmemex.librarywidget.mediaplayer.LivePlayItem
import com.obmemex.librarywidget.nmafmedia.CheckoutSource
import com.obmemex.librarywidget.nmafmedia.MediaItemType
import com.obmemex.librarywidget.nmafmedia.MediaPlayingInfo
import com.obmemex.nowtv.core.session.Environment
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout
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
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The live player view: a checked-out channel handed to it as LivePlayActivity does plays through NMAF's player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveAminoPlayerTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Until the Hilt component exists (issue 16): an activity whose view component hands each Hilt view of the
     * player's layouts its fields through the view's checked-in MembersInjector, from @Inject constructors.
     */
    class Host : Activity(), GeneratedComponentManager<Any> {
        private val made = HashMap<Class<*>, Any>()

        private fun make(type: Class<*>): Any = made.getOrPut(type) {
            when (type) {
                Context::class.java -> applicationContext
                Environment::class.java -> make(SmartTVEnvironment::class.java)
                else -> type.constructors.first { it.isAnnotationPresent(Inject::class.java) }
                    .let { c -> c.newInstance(*c.parameterTypes.map { make(it) }.toTypedArray()) }
            }
        }

        private fun inject(view: Any) {
            var type: Class<*>? = view.javaClass
            while (type != null) {
                runCatching { Class.forName(type.name + "_MembersInjector") }.getOrNull()?.methods
                    ?.filter { Modifier.isStatic(it.modifiers) && it.name.startsWith("inject") && it.parameterCount == 2 }
                    ?.forEach { it.invoke(null, view, make(it.parameterTypes[1])) }
                type = type.superclass
            }
        }

        private val injectors = listOf("amino.LiveAminoPlayer", "components.ActionButtonBothView", "components.ActionButtonItemView",
            "components.ActionButtonView", "components.MenuButtonView", "components.TVGuideActionButtonView")
            .map { Class.forName("com.obmemex.librarywidget.${it}_GeneratedInjector") }

        override fun generatedComponent(): Any = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(ViewComponentManager.ViewComponentBuilderEntryPoint::class.java, GeneratedComponent::class.java)) { _, m, _ ->
            if (m.name != "viewComponentBuilder") return@newProxyInstance null
            lateinit var builder: Any
            builder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ViewComponentBuilder::class.java)) { _, bm, _ ->
                if (bm.name != "build") return@newProxyInstance builder
                Proxy.newProxyInstance(javaClass.classLoader, (injectors + ViewComponent::class.java).toTypedArray()) { _, im, args ->
                    if (im.name.startsWith("inject")) inject(args!![0]); null
                }
            }
            builder
        }
    }

    private fun channel(id: String): MediaPlayingInfo {
        val playlist = folder.newFile("$id.m3u8")
        playlist.writeText("#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXTINF:6.0,\n$id-0.ts\n")
        val data = BasicCheckoutModels.NMAFCheckoutDataImpl()
        data.checkoutType = NMAFBasicCheckout.ItemType.Live
        data.productId = id
        data.checkoutResponse = BasicCheckoutModels.GetVideoURLBaseOutputModel().apply {
            asset = BasicCheckoutModels.GetLiveURLAssetModel().apply {
                hls = BasicCheckoutModels.GetLiveURLHLSModel().apply { adaptive = arrayOf(playlist.toURI().toString()) }
            }
        }
        return MediaPlayingInfo(MediaItemType.LIVE, id, data, CheckoutSource.FROM_LIVE)
    }

    @Test
    fun aCheckedOutChannelPlaysInTheLivePlayerView() {
        StandInNmaf.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        AutoSize.initCompatMultiProcess(app)
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val player = LiveAminoPlayer(activity)
        activity.setContentView(player)
        player.setActivity(activity)
        var restart = false
        player.setLiveAminoEnterTimeShiftListener(object : LiveAminoEnterTimeShiftListener {
            override fun isRestart() = restart
            override fun setIsRestart(isRestart: Boolean) { restart = isRestart }
            override fun enterTimeShift(epgChannelProgram: EPGProgramDetailResponse.EpgProgramDTO?) {}
        })

        val info = channel("101")
        player.setLivePlayItem(LivePlayItem("101", true, info))
        player.setMediaPlayingInfo(info)
        player.initPlayerView()

        val deadline = System.currentTimeMillis() + 15_000
        while (!player.isPlaying) {
            check(System.currentTimeMillis() < deadline) { "the channel did not start" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(BaseAminoPlayer.PlayMode.LIVE, player.playMode)
        player.releasePlayer()
    }
}
