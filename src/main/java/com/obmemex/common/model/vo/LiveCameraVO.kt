/*
 * Live camera channel entry that @Keep preserves; isExclusive and isLive have no defaults, so they
 * must always be passed.
 */
package com.obmemex.common.model.vo

import androidx.annotation.Keep

@Keep
data class LiveCameraVO(
        val channelId: String? = null,
        val channelName: String? = null,
        val epgName: String? = "",
        val isExclusive: Boolean,
        val isLive: Boolean,
        val openingTime: String? = null,
        val closingTime: String? = null,
)
