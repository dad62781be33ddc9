/*
 * On each timer tick, reads the adapter's ad progress and hands it back to the adapter's IMA SDK
 * notification method.
 */
package com.obmemex.nowtv.nmaf.mediaplayer

import java.util.TimerTask

class AdProgressUpdateTask(private val adapter: NMAFMediaPlayerControllerBMV.ImaSdkRunnable.VideoAdPlayerAdapter)
    : TimerTask() {

    override fun run() {
        val adProgress = adapter.adProgress
        adapter!!.notifyImaSdkAboutAdProgress(adProgress)
    }
}
