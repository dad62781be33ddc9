/*
 * Turns the channel-list JSON from the server into the EntitledChannelListResponse model, and
 * builds single channel entries of that model from just an id and a name.
 * processChannelListResponse parses the JSON with fastjson and maps each raw channel through
 * convertResponseChannelItem. createChannelItem fills the same fields in the same way, but uses
 * fixed values where the mapping copies flags and links from the raw item. The class holds no
 * state, so one injected singleton can serve any caller.
 */
package com.obmemex.nowotttv.core.basedomain.channel

import com.alibaba.fastjson.JSON
import com.obmemex.common.model.domain.EntitledChannelListResponse
import com.obmemex.common.model.domain.GetChannelListResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DataProcessor @Inject constructor() {

    /**
     * Returns null when parsing gives null or when the payload has no channelList. An empty
     * channelList gives a response with an empty channel list, not null. A null element in
     * channelList throws NullPointerException at the !! below and aborts the whole conversion.
     */
    fun processChannelListResponse(json: String): EntitledChannelListResponse? {
        val rawResponse = JSON.parseObject(
            json,
            GetChannelListResponse::class.java
        )
        if (rawResponse != null) {
            rawResponse.channelList?.let {
                val convertedResponse = EntitledChannelListResponse()
                val channels = ArrayList<EntitledChannelListResponse.ChannelItem>()
                it.forEach { rawChannel ->
                    channels.add(convertResponseChannelItem(rawChannel!!))
                }
                convertedResponse.channel = channels
                return convertedResponse
            }
        }
        return null
    }

    /**
     * Copies id, name, subscription, preview, recording, free, app, 4K and the three image links
     * from the raw item. Every other field gets the same constant for every channel, e.g. language
     * "0", live true, and "no" for alwaysLocked, adult and locked.
     */
    private fun convertResponseChannelItem(channelItem: GetChannelListResponse.ChannelItem): EntitledChannelListResponse.ChannelItem {
        val newItem = EntitledChannelListResponse.ChannelItem()
        newItem.id = channelItem.channelId
        newItem.setSub(channelItem.isSubscribed)
        newItem.defaultLanguage = "0"
        val nameItem = EntitledChannelListResponse.NameItem()
        nameItem.name = channelItem.name
        nameItem.x = "198"
        nameItem.y = "146"
        // Both list entries are the same NameItem object, so a later change to one entry also
        // shows in the other.
        val nameItems = ArrayList<EntitledChannelListResponse.NameItem>()
        nameItems.add(nameItem)
        nameItems.add(nameItem)
        val serviceType = EntitledChannelListResponse.ServiceType()
        serviceType.serviceName = "HD-H.264SD"
        serviceType.nameList = nameItems
        serviceType.mca = "239.255.3.221:11221"
        newItem.serviceType = serviceType
        val epgItem = EntitledChannelListResponse.EpgItem()
        epgItem.language = "0"
        epgItem.name = channelItem.name
        val epg = ArrayList<EntitledChannelListResponse.EpgItem>()
        epg.add(epgItem)
        newItem.epg = epg
        newItem.setPreview(channelItem.isPreview)
        newItem.setRecordable(channelItem.isRecordable)
        newItem.setFree(channelItem.isFree)
        newItem.setApp(channelItem.isApp)
        newItem.isIs4K = channelItem.isIs4K
        newItem.channelLogoLink = channelItem.channelLogoLink
        newItem.phonePromoPosterLink = channelItem.phonePromoPosterLink
        newItem.tabletPromoPosterLink = channelItem.tabletPromoPosterLink
        newItem.isLive = true
        newItem.alwaysLocked = "no"
        newItem.adult = "no"
        newItem.locked = "no"
        newItem.defaultGenre = ""
        return newItem
    }

    /**
     * Builds a channel with the caller's id, and uses the caller's name for both the name list and
     * the single EPG entry. The flags are fixed to subscribed, free, app, not preview, not
     * recordable and not 4K, and all three image links are empty strings.
     */
    fun createChannelItem(channelId: String, channelName: String): EntitledChannelListResponse.ChannelItem {
        val dummyItem: EntitledChannelListResponse.ChannelItem = EntitledChannelListResponse.ChannelItem()
        dummyItem.id = channelId
        dummyItem.setSub(true)
        dummyItem.defaultLanguage = "0"
        val nameItem: EntitledChannelListResponse.NameItem = EntitledChannelListResponse.NameItem()
        nameItem.name = channelName
        nameItem.x = "198"
        nameItem.y = "146"
        val nameItems: MutableList<EntitledChannelListResponse.NameItem> = mutableListOf()
        nameItems.add(nameItem)
        nameItems.add(nameItem)
        val serviceType: EntitledChannelListResponse.ServiceType = EntitledChannelListResponse.ServiceType()
        serviceType.serviceName = "HD-H.264SD"
        serviceType.nameList = nameItems
        serviceType.mca = "239.255.3.221:11221"
        dummyItem.serviceType = serviceType
        val epgItem: EntitledChannelListResponse.EpgItem = EntitledChannelListResponse.EpgItem()
        epgItem.language = "0"
        epgItem.name = channelName
        val epg: MutableList<EntitledChannelListResponse.EpgItem> = mutableListOf()
        epg.add(epgItem)
        dummyItem.epg = epg
        dummyItem.setPreview(false)
        dummyItem.setRecordable(false)
        dummyItem.setFree(true)
        dummyItem.setApp(true)
        dummyItem.isIs4K = false
        dummyItem.channelLogoLink = ""
        dummyItem.phonePromoPosterLink = ""
        dummyItem.tabletPromoPosterLink = ""
        dummyItem.isLive = true
        dummyItem.alwaysLocked = "no"
        dummyItem.adult = "no"
        dummyItem.locked = "no"
        dummyItem.defaultGenre = ""
        return dummyItem
    }

}
