/*
 * Adapts the single-channel TaskRunner result to SimpleChannelCallbacks. A channel or null passes
 * straight through, and a failure is logged and forwarded, with a generic exception when
 * TaskRunner supplies none.
 */
package com.obmemex.library_amino.dtt

import com.obmemex.library_amino.apis.IDigitalTerrestrialTelevision
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.utils.TaskRunner

internal class GetChannelByFrequencyCallback(
    private val callback: IDigitalTerrestrialTelevision.SimpleChannelCallbacks
) : TaskRunner.Callback<DttChannel?> {
    override fun onComplete(result: DttChannel?) {
        callback.onComplete(result)
    }

    override fun onError(e: Exception?) {
        PccwLogger.d(TAG, "Channel gotten fail $e")
        callback.onError(e ?: Exception("Failed to fetch channel from amino."))
    }
}
