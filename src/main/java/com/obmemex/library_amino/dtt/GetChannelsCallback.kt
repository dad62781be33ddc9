/*
 * Adapts the channel-list TaskRunner result to ChannelListCallbacks. The list passes through
 * unchanged, and a failure is logged and forwarded, with a generic exception substituted when
 * TaskRunner reports a null one.
 */
package com.obmemex.library_amino.dtt

import com.obmemex.library_amino.apis.IDigitalTerrestrialTelevision
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.utils.TaskRunner

internal class GetChannelsCallback (
    private val callback: IDigitalTerrestrialTelevision.ChannelListCallbacks
) : TaskRunner.Callback<List<DttChannel>> {
    override fun onComplete(result: List<DttChannel>) {
        callback.onComplete(result)
    }

    override fun onError(e: Exception?) {
        PccwLogger.d(TAG, "Channel list gotten fail $e")
        callback.onError(e ?: Exception("Failed to fetch channel list from amino."))
    }
}
