/*
 * Relays the channel-caching task's result to a ChannelCallbacks listener. On failure it logs the
 * exception and still completes the listener, with an empty list built by the television's
 * converter, so callback.onError is never called here.
 */
package com.obmemex.library_amino.dtt

import com.obmemex.common.model.domain.EntitledChannelListResponse
import com.obmemex.library_amino.apis.IDigitalTerrestrialTelevision
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.utils.TaskRunner

internal class CacheChannelsCallback(
    private val callback: IDigitalTerrestrialTelevision.ChannelCallbacks,
    private val television: DigitalTerrestrialTelevision
) : TaskRunner.Callback<List<EntitledChannelListResponse.ChannelItem>> {
    override fun onComplete(result: List<EntitledChannelListResponse.ChannelItem>) {
        callback.onComplete(result)
    }

    override fun onError(e: Exception?) {
        PccwLogger.d(TAG, "Channel list gotten fail $e")
        val dttChannels = ArrayList<DttChannel>()
        // An empty input gives an empty item list, so the listener gets no channels at all, not
        // the built-in defaults.
        var channelItems = television.convertChannels2ItemList(dttChannels)
        callback.onComplete(channelItems)
    }

}
