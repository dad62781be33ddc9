/*
 * Broadcast receiver that tells the status listener an external display was detected whenever an
 * intent carries a true "state" extra. A missing extra counts as false, and with a null listener
 * only the log line is written.
 */
package com.obmemex.nowtv.nmaf.mediaplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.obmemex.nowtv.nmaf.utilities.Log

internal class HdmiBroadcastReceiver(private val statusListener: NMAFMediaPlayerControllerBaseClass.NMAFMediaPlayerStatusListener?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // true when an external display is connected
        if (intent.getBooleanExtra("state", false)) {
            Log.i(NMAFMediaPlayerControllerBMV.LOGTAG, "onExternalDisplayDetected in setStatus() 1")
            statusListener?.onExternalDisplayDetected()
        }
    }
}
