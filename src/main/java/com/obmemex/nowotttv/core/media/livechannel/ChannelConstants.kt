/*
 * Module-internal string constant holding the channel identifier named as the default.
 */
package com.obmemex.nowotttv.core.media.livechannel

internal const val DEFAULT_CHANNEL = "332"
