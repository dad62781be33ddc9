/*
 * Classifies channel ID strings by exact text patterns.
 */
package com.obmemex.nowotttv.core.media.livechannel

import android.text.TextUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChannelUtils @Inject constructor() {
    fun checkIfVirtualChannel(channelId: String): Boolean {
        // Exactly four digits with no leading zero, so 1000 to 9999 match while "0999" and "999"
        // fail.
        return channelId.matches("^[1-9][0-9]{3}$".toRegex())
    }

    fun checkIfPandaChannel(channelId: String): Boolean {
        // Accepts "200" and "2000" to "2009"; the four-digit ones also count as virtual channels.
        return channelId == "200" || channelId.matches("^200[0-9]$".toRegex())
    }

    fun checkIf9801Channel(channelId: String): Boolean {
        return TextUtils.equals(channelId, "9801")
    }
}
