/*
 * Key callbacks; flags separate back from left, up from down.
 */
package com.obmemex.nowtv.feature.cameramap.adapter.listener

interface OnLiveCamsKeyEventListener {
    fun onKeyRight()
    fun onKeyLeftOrBack(isPressBack: Boolean)
    fun onKeyUpOrDown(isPressUp: Boolean)
    fun onKeyCenter(channelId: String?)
}
