/*
 * Builds the ad client the rest of the package uses. The interface offers three steps: fetching
 * raw XML, fetching a URL and resolving it within a time limit, and resolving an already parsed
 * VMAP element. The companion's create wires one ClientConfig, one HttpRequests, one
 * DefaultVastTracker and one VastMacroResolver into every collaborator. It returns them as a
 * DefaultAdClient. Constructors run in dependency order, so each object exists before anything
 * that needs it.
 */
package com.bitmovin.vastclient.internal

import com.bitmovin.vastclient.core.AdPodPreparer
import com.bitmovin.vastclient.core.DefaultAdClient
import com.bitmovin.vastclient.core.DeficiencyHandler
import com.bitmovin.vastclient.core.HttpRequests
import com.bitmovin.vastclient.core.RequestHandler
import com.bitmovin.vastclient.core.VastResponseFetcher
import com.bitmovin.vastclient.tracking.DefaultVastTracker
import com.bitmovin.vastclient.common.ClientConfig
import com.bitmovin.vastclient.internal.macros.VastMacroProvider
import com.bitmovin.vastclient.internal.util.Result
import com.bitmovin.vastclient.internal.xml.XmlElement
import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.macro.MacroEnvironment
import com.bitmovin.vastclient.macro.VastMacroResolver
import com.bitmovin.vastclient.vmap.XmlParser
import kotlin.time.Duration

internal interface AdClient {
    val vastClient: VastClient
    val tracker: VastTracker
    suspend fun fetchXml(url: String): Result<XmlElement, Error>
    suspend fun fetchAndResolve(
        url: String,
        timeout: Duration = DEFAULT_TIMEOUT,
    ): Result<AdClientResponse, Error>

    suspend fun resolveVmap(xmlElement: XmlElement): Result<VmapResponse, Error>

    companion object {
        // Each call constructs new HTTP, parser, tracker and resolver objects, so separate clients
        // share none of these instances.
        fun create(vastMacroProvider: VastMacroProvider): AdClient {
            val clientConfig = ClientConfig.create()
            val httpRequests = HttpRequests(clientConfig)
            val xmlParser = XmlParser(clientConfig)
            // This one tracker instance goes to the deficiency handler, the request handler, the
            // response fetcher and the returned client, so all of them report through the same
            // object.
            val innerTracker = DefaultVastTracker()
            val vastMacroResolver = VastMacroResolver(
                MacroEnvironment.create(),
                vastMacroProvider,
            )
            val deficiencyHandler = DeficiencyHandler(innerTracker, vastMacroResolver)
            val requestHandler =
                RequestHandler(
                    tracker = innerTracker,
                    httpRequests,
                    vastMacroResolver,
                )
            // AdPodPreparer takes the request handler, which must therefore be built first.
            val adPodPreparer = AdPodPreparer(requestHandler)
            // Stored as responseHandler but handed to DefaultAdClient as its vastResponseFetcher.
            // It reuses the same httpRequests and clientConfig instances as the rest of the graph.
            val responseHandler = VastResponseFetcher(
                httpRequests = httpRequests,
                vastMacroResolver = vastMacroResolver,
                tracker = innerTracker,
                adPodPreparer = adPodPreparer,
                deficiencyHandler = deficiencyHandler,
                clientConfig = clientConfig,
            )

            return DefaultAdClient(
                xmlParser = xmlParser,
                tracker = innerTracker,
                vastMacroResolver = vastMacroResolver,
                deficiencyHandler = deficiencyHandler,
                vastResponseFetcher = responseHandler,
                clientConfig = clientConfig,
            )
        }
    }
}
