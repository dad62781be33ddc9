/*
 * Shared start-over constants; the maximum is 1000*60*60*9 ms, which is nine hours.
 */
package com.obmemex.librarywidget.constant

object PandaVirtualChannelConstant {
    const val PANDA_START_OVER_DEFAULT_START_TIME = 10
    const val PANDA_VIRTUAL_CHANNEL_START_OVER_MAX_TIME_MILLIS = 1000L * 60 * 60 * 9
}
