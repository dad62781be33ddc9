/*
 * Starts the NMAF framework with NOWOTT as its bootstrapper and checks what initialization sets up
 * at once: the app id, logging as module 0, nowID as the user-identity capability, and URL
 * patterns resolved from the params. It then pumps the main looper until the launch callback
 * reports, expecting a network error. Finally it checks that a callback supplied after the launch
 * has ended is answered immediately with that same error.
 */
package com.obmemex.nowtv.nmaf.core

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID
import com.obmemex.nowtv.nmaf.npx.NOWOTT
import com.obmemex.nowtv.nmaf.utilities.NMAFLogging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** NMAF start with the NOWOTT bootstrapper, every host pointed at a closed local port. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NMAFFrameworkStartTest {

    @Test
    fun nowottLoadsItsModulesAndTheLaunchStopsAtTheUnreachableAppInfo() {
        // Null means the launch has not reported yet; the wait loop below runs until it is set.
        var launchResult: Int? = null
        val framework = NMAFFramework.getSharedInstance()
        val params = mapOf(
            "NMAFInitParam_BuildType" to "SIT",
            "NMAFNInitParam_ApiPrefix" to "http://127.0.0.1:9",
            "NMAFNInitParam_DomainReplaceMap" to """{"images.vendor.example":"127.0.0.1:9"}"""
        )

        assertTrue(framework.initializeFramework(ApplicationProvider.getApplicationContext(), params,
            arrayOf(NOWOTT::class.java)) { launchResult = it })

        assertEquals("15", framework.appId)
        assertTrue(NMAFFramework.getModuleInstance(0) is NMAFLogging)
        assertSame(NMAFnowID.getSharedInstance(), NMAFFramework.getModuleInstance(NMAFBaseModule.CapabilityUserIdentity))
        // The worked example: [webtvapi_checkout] becomes the ApiPrefix param, [appId] becomes 15,
        // and [version] becomes the second argument "2".
        assertEquals("http://127.0.0.1:9/15/2/getAppInfo",
            NMAFNetworking.getSharedInstance().translatePattern("[webtvapi_checkout]/[appId]/[version]/getAppInfo", "2"))

        // Twenty seconds bound the wait, so a launch that never reports fails at the assertion
        // below with a null result instead of hanging the test.
        val deadline = System.currentTimeMillis() + 20_000
        while (launchResult == null && System.currentTimeMillis() < deadline) {
            // Under Robolectric, work posted to the main looper runs only when the test idles it,
            // so the loop drives the looper by hand.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(NMAFErrorCodes.NMAFERR_GEN_NETWORK, launchResult)
        // No launch runs any more: a replaced callback is called at once, with the launch's error.
        var replacedResult: Int? = null
        framework.replaceLaunchCallback { replacedResult = it }
        assertEquals(NMAFErrorCodes.NMAFERR_GEN_NETWORK, replacedResult)
    }
}
