/*
 * Checks that CameraMapViewModel loads channel 200 followed by its three cameras from
 * StandInNmaf's catalogue, in order, with their names and exclusive flags. A hand-made lifecycle
 * owner in STARTED is attached before the fetch. The test then pumps the main looper until
 * pandaLiveChannels holds a Success or 20 seconds pass.
 */
package com.obmemex.nowtv.feature.cameramap

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.obmemex.common.model.NPXCatalogResult
import com.obmemex.common.model.vo.LiveCameraVO
import com.obmemex.standin.StandInNmaf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The camera map's channel list, from the NPX catalogue of the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraMapViewModelTest {

    @Test
    fun channel200sCurrentProgrammeLeadsThePandaCamerasWithTheirStatus() {
        StandInNmaf.start()
        // createUnsafe builds a registry without the main-thread checks, so the test thread can
        // set its state directly.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.STARTED }
        }
        val viewModel = CameraMapViewModel().apply { attachLifecycleOwner(owner) }

        viewModel.getPandaLiveChannel()
        val deadline = System.currentTimeMillis() + 20_000
        // Each round idles the main looper so that posted updates are delivered, then sleeps 20 ms
        // for background work; the loop also ends at the deadline even without a Success.
        while (viewModel.pandaLiveChannels.value !is NPXCatalogResult.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val channels: List<LiveCameraVO> = viewModel.pandaLiveChannels.value.getOrNull()!!
        assertEquals(listOf("200", "201", "202", "203"), channels.map { it.channelId })
        assertEquals("Panda Channel", channels[0].channelName)
        assertTrue(channels[0].epgName!!.isNotEmpty())
        assertEquals(listOf("Giant Panda Cam", "Red Panda Cam", "Nursery Cam"), channels.drop(1).map { it.channelName })
        // Only the second camera is exclusive, which matches the "Exclusive | Red Panda Cam" label
        // that the camera map screen test expects.
        assertEquals(listOf(false, true, false), channels.drop(1).map { it.isExclusive })
    }
}
