package com.obmemex.standin

import androidx.test.core.app.ApplicationProvider
import com.obmemex.nowtv.nmaf.core.NMAFFramework
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID
import com.obmemex.nowtv.nmaf.npx.NOWOTT

/**
 * Starts the backend stand-in and, once per JVM, NMAF against it. NMAF keeps one framework per process, so every
 * test that needs it starts it here, with the same parameters, whichever runs first.
 */
object StandInNmaf {
    fun start() {
        StandInServer.start()
        if (NMAFnowID.getSharedInstance() != null) return
        val backend = "127.0.0.1:18765"
        NMAFFramework.getSharedInstance().initializeFramework(
            ApplicationProvider.getApplicationContext(),
            mapOf(
                "NMAFInitParam_BuildType" to "SIT",
                "NMAFInitParam_DeviceID" to "standin-device-0001",
                "NMAFNInitParam_DomainReplaceMap" to """{"id.now.com":"$backend","api.example":"$backend","catalog.streaming-provider.example":"$backend","control-proxy.example":"$backend"}"""
            ),
            arrayOf(NOWOTT::class.java)
        ) { }
    }
}
