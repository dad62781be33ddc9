/*
 * Declares the terrestrial-TV operations: channel queries in callback and synchronous forms, a
 * current-programme lookup, channel caching, and conversion of tuner channels into
 * entitled-channel items. Asynchronous results arrive through the nested callback interfaces, each
 * of which pairs onComplete with onError.
 */
package com.obmemex.library_amino.apis

import android.content.Context
import com.obmemex.common.model.domain.EPGDetailResponse
import com.obmemex.common.model.domain.EPGProgramDetailResponse
import com.obmemex.common.model.domain.EntitledChannelListResponse
import com.obmemex.library_amino.dtt.DttChannel
import com.obmemex.library_amino.dtt.DttProgram

/**
 * Domain interface for Digital Terrestrial Television operations.
 */
interface IDigitalTerrestrialTelevision {

    // ========== Query APIs ==========

    fun getChannels(context: Context, callback: ChannelListCallbacks)

    /**
     * Blocking counterpart of getChannels that returns the list directly instead of through
     * ChannelListCallbacks.
     */
    fun getChannelsSync(context: Context): List<DttChannel>

    fun getPrograms(context: Context): List<DttProgram>

    /**
     * The frequency is passed as a String, and the result arrives through SimpleChannelCallbacks.
     */
    fun getChannelByFrequency(context: Context, frequency: String, callback: SimpleChannelCallbacks)

    /**
     * Null when no programme of the channel is on air now.
     */
    fun getProgramByChannelId(context: Context, channelId: String): EPGProgramDetailResponse.EpgProgramDTO?

    // ========== Cache APIs ==========

    fun cacheChannels(context: Context, callback: ChannelCallbacks)

    // ========== Domain Conversion APIs ==========

    fun convert2ChannelItem(channel: DttChannel): EntitledChannelListResponse.ChannelItem

    /**
     * List form of convert2ChannelItem.
     */
    fun convertChannels2ItemList(channels: List<DttChannel>): List<EntitledChannelListResponse.ChannelItem>

    // ========== Callback Interfaces ==========

    interface ChannelListCallbacks {
        fun onComplete(channels: List<DttChannel>)
        fun onError(e: Exception)
    }

    interface SimpleChannelCallbacks {
        /**
         * The channel is nullable, so a lookup may complete without a channel.
         */
        fun onComplete(channel: DttChannel?)
        fun onError(e: Exception)
    }

    interface ProgramCallbacks {

        fun onComplete(programs: List<EPGDetailResponse.EpgDetailDTO>)
        fun onError(e: Exception)
    }

    /**
     * Receives converted ChannelItem results, as cacheChannels delivers them.
     */
    interface ChannelCallbacks {
        fun onComplete(channels: List<EntitledChannelListResponse.ChannelItem>)
        fun onError(e: Exception)
    }
}
