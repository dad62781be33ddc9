package com.obmemex.librarywidget.mediaplayer

import com.obmemex.common.model.domain.EntitledChannelListResponse
import com.obmemex.librarybase.constant.CommonConstant

/**
 * The LiveChannelUtils
 *
 * @constructor Create empty Live channel utils
 */
object LiveChannelUtils {

    /**
     * Complete channel id with leading zeros.
     *
     * @param digits the final string length after padding.
     * @param channelId the live channel id string.
     * @return return String with the leading zeros.
     */
    @JvmStatic
    fun completeChannelId(digits: Int, channelId: String?): String {
        // A null or empty id gives an empty string rather than a run of zeros.
        return if (channelId.isNullOrEmpty()) {
            StringBuilder().toString()
        } else {
            // padStart only lengthens and never truncates: "7" with 3 digits gives "007", while
            // "1234" stays "1234".
            channelId.padStart(digits, '0')
        }
    }

    /**
     * Gets channel name
     *
     * @param channelItem the live channel item
     * @return the live channel name
     */
    @JvmStatic
    fun getChannelName(channelItem: EntitledChannelListResponse.ChannelItem): String? {
        // Stays null when serviceType or nameList is null or empty.
        var channelName: String? = null

        val serviceTypeList = channelItem.serviceType
        serviceTypeList?.apply {
            nameList?.let { nameList ->
                if (nameList.isNotEmpty()) channelName = nameList[0].name
                // Outside English, the second name replaces the first when present; otherwise the
                // first name is kept.
                if (!CommonConstant.isEnglishLang() && nameList.size > 1) channelName = nameList[1].name
            }
        }

        return channelName
    }
}
