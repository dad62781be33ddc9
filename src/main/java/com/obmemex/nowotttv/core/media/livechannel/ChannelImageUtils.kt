/*
 * Builds a channel logo URL by joining the API domain, a fixed image path, the language and the
 * channel ID followed by the requested width and height.
 */
package com.obmemex.nowotttv.core.media.livechannel

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChannelImageUtils @Inject constructor() {
    fun getResizedChannelLogoUrl(
        channelId: String,
        apiDomain: String,
        lang: String,
        width: Int,
        height: Int,
    ): String {
        // Example: <apiDomain>/videohome/img/en/color/ch311_370_210
        return "$apiDomain/videohome/img/$lang/color/ch" + channelId + "_" + width + "_" + height
    }
}
