package com.obmemex.librarywidget.biz

import com.alibaba.fastjson.JSON
import com.obmemex.common.model.domain.EntitledChannelListResponse
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.database.MmkvManager
import com.obmemex.librarywidget.utils.EntitledChannelCommonUtils

/**
 * Handles the special channels 096 and 099
 */
object SpecialChannelsHandler {

    /**
     * Cache Iptv channel information for Channel 096,099
     */
    fun cacheIptvVersionOfSpecialChannels(channels : List<EntitledChannelListResponse.ChannelItem>) {
        PccwLogger.d(TAG,"--- cacheIptvVersionOfSpecialChannels ---")
        var find096: Boolean = false
        var find099: Boolean = false
        for (channelItem : EntitledChannelListResponse.ChannelItem in channels) {
            val channelId = channelItem.id
            // Items without serviceType.mca are skipped, because the mca is needed both for the
            // DTT check and to fill iptvMca.
            if(channelItem.serviceType?.mca == null) {
                continue
            }

            /* Ignore DTT channels */
            if(EntitledChannelCommonUtils.isDttChannel(channelItem.serviceType.mca)) {
                continue
            }

            // Ids may arrive with or without the leading zero, so "096" and "96" both count as
            // channel 096.
            if(CHANNEL_096 == channelId ||  CHANNEL_96 == channelId) {

                // ensure the iptvMca filled in the object
                channelItem.serviceType?.mca?.apply {
                    channelItem.iptvMca = channelItem.serviceType.mca
                }
                PccwLogger.d(TAG, "Channel 096: $channelItem")

                // This overwrites the entry under the same key. If the id appears again before
                // both channels are found, the later item wins.
                val jsonStr = JSON.toJSONString(channelItem)
                MmkvManager.saveValueToPrefs(KEY_IPTV_CHANNEL_096, jsonStr)
                find096 = true
            }

            if(CHANNEL_099 == channelId || CHANNEL_99 == channelId) {

                // ensure the iptvMca filled in the object
                channelItem.serviceType?.mca?.apply {
                    channelItem.iptvMca = channelItem.serviceType.mca
                }
                PccwLogger.d(TAG, "Channel 099: $channelItem")

                val jsonStr = JSON.toJSONString(channelItem)
                MmkvManager.saveValueToPrefs(KEY_IPTV_CHANNEL_099, jsonStr)
                find099 = true
            }

            // Stop once both are cached. If either channel is absent, the whole list is scanned
            // and its earlier cached value is left untouched.
            if(find096 && find099) {
                break
            }
        }
    }

    fun getCached096IptvChannel(): EntitledChannelListResponse.ChannelItem? {
        return getCachedIptvChannel(KEY_IPTV_CHANNEL_096)
    }

    fun getCached099IptvChannel(): EntitledChannelListResponse.ChannelItem? {
        return getCachedIptvChannel(KEY_IPTV_CHANNEL_099)
    }

    fun getCachedIptvChannelByExistingChannel(channel : EntitledChannelListResponse.ChannelItem) : EntitledChannelListResponse.ChannelItem? {
        // Either id form maps to its cached item. Any other id returns null without reading
        // storage.
        return when(channel.id) {
            CHANNEL_096, CHANNEL_96 -> {
                getCached096IptvChannel()
            }
            CHANNEL_099, CHANNEL_99 -> {
                getCached099IptvChannel()
            }
            else -> {
                null
            }
        }
    }

    private fun getCachedIptvChannel(key: String) : EntitledChannelListResponse.ChannelItem? {
        val jsonStr = MmkvManager.getValueFromPrefs(key)
        // A blank stored value means nothing is cached. A parse that yields null also returns
        // null.
        if(jsonStr.isNotBlank()) {
            JSON.parseObject(jsonStr, EntitledChannelListResponse.ChannelItem::class.java)?.apply {
                return this
            }
        }
        return null
    }

    /**
     * If the given channel is a special channel
     *
     * @param channelId channelId to be compared
     */
    fun isSpecialChannel(channelId : String?) : Boolean {
        return isChannel096(channelId) || isChannel099(channelId)
    }

    /**
     * If the given channel is channel 096
     *
     * @param channelId channelId to be compared
     */
    fun isChannel096(channelId : String?) : Boolean {
        return CHANNEL_096 == channelId || CHANNEL_96 == channelId
    }

    /**
     * If the given channel is channel 099
     *
     * @param channelId channelId to be compared
     */
    fun isChannel099(channelId : String?) : Boolean {
        return CHANNEL_099 == channelId || CHANNEL_99 == channelId
    }

    /**
     * If the given channel is Sport channel. (From 600 - 699)
     * Rules:
     *  1. length = 3
     *  2. start with "6"
     *
     *  E.g.
     *  611 - True
     *  644- True
     *  79 - False
     *  9 - False
     *  644 - True
     *  58 - False
     *
     *  return false if the channel is an invalid channel (NullPointer)
     *
     * @param channelId channelId to be compared
     * @return true if channelId matched the rules, false if not match or channelId is invalid
     */
    @JvmStatic
    fun isSportChannel(channelId: String?): Boolean {
        // Only length and first character are checked, so "6ab" also returns true.
        return if(channelId.isNullOrEmpty() || channelId.length != 3) {
            false
        } else {
            channelId.startsWith("6")
        }
    }
}
/**
 * Each special channel is matched in both zero-padded and unpadded form.
 */
private const val CHANNEL_096 = "096"
private const val CHANNEL_99 = "99"
private const val CHANNEL_099 = "099"
private const val CHANNEL_96 = "96"

private const val KEY_IPTV_CHANNEL_096 = "KEY_IPTV_CHANNEL_096"
private const val KEY_IPTV_CHANNEL_099 = "KEY_IPTV_CHANNEL_099"

private const val TAG = "SpecialChannelsHandler"
