package com.obmemex.common.utils

import com.obmemex.common.model.vo.LiveCameraVO
import com.obmemex.nowtv.nmaf.npx.catalog.DataModels

object EntityTransformUtils {
    /**
     * Transforms Panda Live Channel status data by combining channel information with their live status.
     * @param pandaLiveChannel The original channel information
     * @param pandaChannelStatus The current status information for channels
     * @return List of transformed live camera channel value objects
     */
    @JvmStatic
    fun transformPandaChannelStatus(pandaLiveChannel: DataModels.NPXGetPandaLiveChannelOutputModel?, pandaChannelStatus: DataModels.NPXGetPandaChannelStatusOutputModel?): List<LiveCameraVO> {
        // Create a map for quick status lookups by channel ID
        val channelStatusMap = pandaChannelStatus?.status?.associateBy { it.channelId }

        // Match channels with their status information
        return pandaLiveChannel?.data
            ?.firstOrNull()
            ?.list?.mapNotNull { channel ->
                // Find matching status for current channel
                val channelStatusItem = channelStatusMap?.get(channel.id)
                // Channels without a matching status are dropped. associateBy keeps the last
                // status per channelId.
                if (channelStatusMap != null && channelStatusItem != null) {
                    LiveCameraVO(
                        channelStatusItem.channelId,
                        channel.title,
                        isExclusive = channelStatusItem.Exclusive,
                        isLive = channelStatusItem.isLive,
                        openingTime = channelStatusItem.openingTime,
                        closingTime = channelStatusItem.closingTime
                    )
                } else {
                    null
                }
            } ?: listOf()
    }
}
