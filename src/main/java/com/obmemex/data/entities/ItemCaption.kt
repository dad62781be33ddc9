/*
 * Holds one caption record as an immutable value. Only captionId, the createAt timestamp and
 * isActualData are required, and every other property defaults to null, so callers supply only
 * what they have. Every property is a String, Long or Boolean, so the whole record can pass
 * through Java serialization as one object.
 */
package com.obmemex.data.entities

import java.io.Serializable

/**
 * Being a data class, equals, hashCode, toString and copy cover every constructor property, so two
 * captions that differ only in one nullable field are unequal. Several flag-like fields are
 * Strings, not Booleans.
 */
data class ItemCaption(
    val captionId: String,
    val createAt: Long,
    val isActualData: Boolean,
    val type: String? = null,
    val channelId: String? = null,
    val channelSubscribed: String? = null,
    val dateDiff: Long? = null,
    val timeDiff: Long? = null,
    val onAirDateDiff: Long? = null,
    val onAirTimeDiff: Long? = null,
    val time: Long? = null,
    val eventDate: String? = null,
    val episodeTitle: String? = null,
    val haveFreeSVODEpisode: String? = null,
    val endTime: Long? = null,
    val endTimeDiff: Long? = null,
    val itemType: String? = null,
    val episodeNum: String? = null,
    val posterTag: String? = null,
    val rented: String? = null,
    val played: String? = null,
    val bookmarkTime: String? = null,
    val subscribed: String? = null,
    val oriSid: String? = null,
    val oriCid: String? = null,
    val recorded: String? = null,
    val recordStage: String? = null,
    val recStartDate: String? = null,
    val recEndDate: String? = null,
    val isInMoovCat: String? = null,
    val totalEpisodeNum: String? = null,

    val onAirTime: Long? = null,
    val portraitImage: String? = null,
    val scheduleStartTime: Long? = null,
    val startTime: Long? = null,
    val npvrEndTime: Long? = null,
    val inWatchlist: String? = null,
    val repeat: String? = null,
    val isComingSoon: String? = null,
    val comingSoonScheduleStartEndDate: String? = null,
    val firstScheduleStartEndDate: String? = null,

    val firstProductTvAssetStatus: String? = null,
    val firstProductHLSOnAir: String? = null,
    val firstProductMBTSOnAir: String? = null,

    ) : Serializable
