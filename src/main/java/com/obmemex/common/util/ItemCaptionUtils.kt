/*
 * Turns an ItemCaption's entitlement flags, item type, content type and timestamps into a short
 * card caption string. getCaptionText is the entry point. It applies the access rules for free and
 * free-SVOD-series items, maps product and series to render types, then hands off to
 * getItemStatus. getItemStatus picks a per-type builder for episode labels, rental or availability
 * windows, EPG start times or NPVR schedules. All day arithmetic and formatting goes through
 * getCalendar and getSimpleDateFormat, which pin the GMT+8 zone. Flags are strings read through
 * isTrue, and missing numeric fields are treated as zero.
 */
package com.obmemex.common.util

import android.content.Context
import android.icu.text.NumberFormat
import android.text.TextUtils
import android.util.Log
import com.obmemex.common.R
import com.obmemex.data.entities.ItemCaption
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarybase.utils.PCCWDateUtils
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Builds the overlay caption literal for a content-rail card.
 *
 * The caption depends on the item's [ItemCaption.itemType] (free, free SVOD
 * series, PPV), its `type` (vod / series / epg / npvr / product) and the
 * subscription / rental flags. Items the user has no access to get the
 * generic "Subscribe" prompt, or an empty string on a one-click rail.
 */
object ItemCaptionUtils {

    /**
     * Tag for the log calls made when episode-number parsing or numeral formatting fails.
     */
    private const val TAG = "ItemCaptionUtils"

    /**
     * Render-type keys matched by getItemStatus. caption.type is passed through unchanged, so it
     * must equal one of these to get a non-empty caption, except product and series, which
     * getCaptionText remaps.
     */
    private const val TYPE_EPG = "epg"

    private const val TYPE_EPG_S = "epgSeries"

    /**
     * isUnSubscribed matches this as a prefix, so npvrSeries items also check the channel flag
     * rather than the content flag.
     */
    private const val TYPE_NPVR = "npvr"

    private const val TYPE_NPVR_S = "npvrSeries"

    private const val TYPE_VOD = "vod"

    private const val TYPE_VOD_S = "vodSeries"

    private const val MOVIE_ITEM_TYPE_PRODUCT = "product"

    /**
     * Compared case-insensitively in getCaptionText, while the other item-type constants are
     * compared exactly.
     */
    private const val CAPTION_ITEM_TYPE_FREE = "Free"

    /**
     * Either of these PPV values makes isItemTypeVE true, which switches entitlement from the
     * subscription flags to the rented flag.
     */
    private const val CAPTION_ITEM_TYPE_VE = "PPV"

    private const val CAPTION_ITEM_TYPE_VE_S = "PPV_SERIES"

    private const val CAPTION_ITEM_TYPE_FREE_SVOD_SERIES = "FREE_SVOD_SERIES"

    private const val MOVIE_ITEM_TYPE_SERIES = "series"

    /** Caption builder for regular rails. Unsubscribed items get the generic Subscribe prompt. */
    fun getCaptionText(context: Context, caption: ItemCaption?, isItemSubscribed: String?): String = getCaptionText(context, caption, isItemSubscribed, false)

    /**
     * Caption builder with the one-click-rail switch. On a one-click rail
     * the Subscribe prompt is replaced by an empty string.
     */
    fun getCaptionText(
        context: Context,
        caption: ItemCaption?,
        isItemSubscribed: String?,
        isOneClickRail: Boolean,
    ): String {
        // Null captions and captions without actual data get no text, before any flag is read.
        if (caption == null || !caption.isActualData) return ""

        // Free item without subscription: the status caption only when the
        // caller reports the item as subscribed, otherwise the Subscribe prompt.
        if (!isSubscribed(caption) && CAPTION_ITEM_TYPE_FREE.equals(caption.itemType, ignoreCase = true)) {
            // The caller's flag decides here. The status builder gets the raw type, so a product
            // or series item skips the vod/vodSeries remapping below and lands in getItemStatus's
            // empty default.
            return if (isItemSubscribed != null) {
                if (isTrue(isItemSubscribed)) {
                    getItemStatus(context, caption.type ?: "", caption, isItemSubscribed, isOneClickRail)
                } else {
                    getSubscribeLiteral(context, isOneClickRail)
                }
            } else {
                getSubscribeLiteral(context, isOneClickRail)
            }
        }

        // Free SVOD series — same flow as the free item, but offers the
        // free-episode label when the series has one.
        if (CAPTION_ITEM_TYPE_FREE_SVOD_SERIES == caption.itemType && isUnSubscribed(caption)) {
            // Entered only when itemType matches exactly and isUnSubscribed reports the relevant
            // flag off. With a caller flag other than Y and haveFreeSVODEpisode "Y", the
            // free-episode label wins over the Subscribe prompt.
            return if (isItemSubscribed != null) {
                if (isTrue(isItemSubscribed)) {
                    getItemStatus(context, caption.type ?: "", caption, isItemSubscribed, isOneClickRail)
                } else if (isTrue(caption.haveFreeSVODEpisode)) {
                    context.getString(R.string.rail_card_free_episode)
                } else {
                    getSubscribeLiteral(context, isOneClickRail)
                }
            } else {
                getSubscribeLiteral(context, isOneClickRail)
            }
        }

        // Products reuse the VOD caption.
        if (MOVIE_ITEM_TYPE_PRODUCT == caption.type) {
            return getItemStatus(context, TYPE_VOD, caption, isItemSubscribed, isOneClickRail)
        }

        // Series route to the episodic caption.
        if (MOVIE_ITEM_TYPE_SERIES == caption.type) {
            return getItemStatus(context, TYPE_VOD_S, caption, isItemSubscribed, isOneClickRail)
        }

        // Default: dispatch on the `type` field as is.
        if (!TextUtils.isEmpty(caption.type)) {
            // isEmpty has just ruled out null, so the !! cannot throw. An unrecognised type still
            // returns empty from getItemStatus.
            return getItemStatus(context, caption.type!!, caption, isItemSubscribed, isOneClickRail)
        }
        return ""
    }

    /**
     * Generic Subscribe prompt; empty string on a one-click rail.
     */
    private fun getSubscribeLiteral(context: Context, isOneClickRail: Boolean): String = if (isOneClickRail) "" else context.getString(R.string.rail_card_subscribe)

    /* -------------------------------------------------------------------- */
    /*  Entitlement gates                                                    */
    /* -------------------------------------------------------------------- */

    /** PPV items count as subscribed when rented; others when the channel or the content is subscribed. */
    fun isSubscribed(caption: ItemCaption): Boolean {
        // A PPV item ignores its subscription flags entirely, so a subscribed but unrented PPV
        // counts as not subscribed.
        if (isItemTypeVE(caption)) return isRented(caption)
        return isTrue(caption.channelSubscribed) || isTrue(caption.subscribed)
    }

    /**
     * Read directly only for PPV items, through isSubscribed and the rental branches of the VOD
     * builders.
     */
    fun isRented(caption: ItemCaption): Boolean = isTrue(caption.rented)

    /**
     * Any value other than Y or y, including null, is false.
     */
    fun isTrue(value: String?): Boolean = "Y".equals(value, ignoreCase = true)

    // NPVR items check the channel subscription, all others the content
    // subscription; items without a type never count as unsubscribed.
    private fun isUnSubscribed(caption: ItemCaption): Boolean {
        // Without a type there is nothing to check, so the free-SVOD-series branch in
        // getCaptionText is skipped.
        val type = caption.type ?: return false
        return if (type.startsWith(TYPE_NPVR)) {
            !isTrue(caption.channelSubscribed)
        } else {
            !isTrue(caption.subscribed)
        }
    }

    /**
     * Decides which branch NPVR series take, and blocks the scheduled label for single NPVR items.
     */
    private fun isRecorded(caption: ItemCaption): Boolean = isTrue(caption.recorded)

    private fun isItemTypeVE(caption: ItemCaption): Boolean = caption.itemType == CAPTION_ITEM_TYPE_VE || caption.itemType == CAPTION_ITEM_TYPE_VE_S

    /* -------------------------------------------------------------------- */
    /*  Per-status caption builders                                          */
    /* -------------------------------------------------------------------- */

    /**
     * Maps the render type (vod, vodSeries, epg, epgSeries, npvr,
     * npvrSeries) to the caption for the item's current state.
     */
    private fun getItemStatus(
        context: Context,
        itemType: String,
        caption: ItemCaption,
        isItemSubscribed: String?,
        isOneClickRail: Boolean,
    ): String {
        // The dispatch key is the remapped type, not necessarily caption.type, so products arrive
        // here as vod and series as vodSeries.
        return when (itemType) {
            TYPE_VOD -> {
                when {
                    // PPV takes precedence over every subscription check. Rented items show the
                    // expiry countdown from dateDiff, and unrented ones show the
                    // end-of-availability label.
                    isItemTypeVE(caption) -> if (isRented(caption)) {
                        formatVERentExpireDate(context, caption.dateDiff ?: 0L)
                    } else {
                        formatVEOffAirDateForNode(context, caption)
                    }
                    // Subscribed by the caption's flags and already played shows resume, whatever
                    // the caller's flag says.
                    isSubscribed(caption) && isTrue(caption.played) -> {
                        context.getString(R.string.mynow_itemstatus_resume)
                    }
                    // Once resume is ruled out, a non-null caller flag overrides the caption's own
                    // flags. For example, "N" gives the Subscribe prompt even when
                    // channelSubscribed is Y.
                    isItemSubscribed != null -> {
                        when {
                            isTrue(isItemSubscribed) -> {
                                // Played can be Y here only when the caption flags are not
                                // subscribed, so resume appears in this branch only in guest mode.
                                if (CommonConstant.isGuestMode() && isTrue(caption.played)) {
                                    context.getString(R.string.mynow_itemstatus_resume)
                                } else {
                                    ""
                                }
                            }
                            else -> getSubscribeLiteral(context, isOneClickRail)
                        }
                    }
                    // With no caller flag the caption flags decide, and subscribed but unplayed
                    // items get an empty caption.
                    isSubscribed(caption) -> {
                        if (CommonConstant.isGuestMode() && isTrue(caption.played)) {
                            context.getString(R.string.mynow_itemstatus_resume)
                        } else {
                            ""
                        }
                    }
                    else -> getSubscribeLiteral(context, isOneClickRail)
                }
            }
            TYPE_VOD_S -> {
                // PPV series show the rental window or the video count;
                // other series show the episode description.
                if (isItemTypeVE(caption)) {
                    if (isRented(caption)) {
                        formatVERentExpireDate(context, caption.dateDiff ?: 0L)
                    } else {
                        // Unrented PPV series show the video count. A null totalEpisodeNum is
                        // formatted as an empty string.
                        String.format(
                            context.getString(R.string.mynow_itemstatus_videos),
                            caption.totalEpisodeNum ?: "",
                        )
                    }
                } else {
                    getEpisodeDescription(context, caption)
                }
            }
            // Both EPG types use the same start-time label and show nothing for items not
            // subscribed.
            TYPE_EPG_S -> {
                if (isSubscribed(caption)) {
                    formatEPGStartTime(context, caption, isSeries = true)
                } else {
                    ""
                }
            }
            TYPE_EPG -> {
                // Subscribed channels show the programme's start date/time.
                if (isSubscribed(caption)) {
                    formatEPGStartTime(context, caption, isSeries = false)
                } else {
                    ""
                }
            }
            TYPE_NPVR -> {
                // A positive bookmark means playback has started.
                val bookmarkTime = caption.bookmarkTime
                // Null, blank or zero bookmarks count as not started. For example, "0" is not
                // started and "120" is started.
                val playtimeSet = bookmarkTime != null && !TextUtils.isEmpty(bookmarkTime) &&
                    bookmarkTime.toLong() > 0L
                // Only a subscribed item that is neither recorded nor started shows the scheduled
                // label. Everything else falls through to resume or empty.
                if (!isRecorded(caption) && !playtimeSet && isSubscribed(caption)) {
                    formatNPVRScheduledDate(context, caption.startTime ?: 0L, caption.endTime ?: 0L)
                } else {
                    if (isSubscribed(caption)) {
                        if (isTrue(caption.played)) {
                            context.getString(R.string.mynow_itemstatus_resume)
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                }
            }
            // NPVR series skip the subscription check here, and the recorded flag alone picks
            // between episode description and schedule.
            TYPE_NPVR_S -> getLatestEpisodeDescription(context, caption)
            else -> ""
        }
    }

    // ---- Episodic / Series latest-episode descriptions. ----

    /**
     * Builds the "new" / "latest" label followed by the episode number,
     * the event date or the episode title. The "new" prefix is used when
     * the episode aired at most three days ago and has already aired.
     */
    private fun getEpisodeDescription(context: Context, caption: ItemCaption): String {
        // Null onAirDateDiff and onAirTime both read as 0, so missing data yields the new label.
        // For example, a diff of 2 with an on-air time before now gives new, and a diff of 4 gives
        // latest.
        val newDateString = if ((caption.onAirDateDiff ?: 0L) <= 3 && (caption.onAirTime ?: 0L) < getCalendar().timeInMillis) {
            context.getString(R.string.mynow_itemstatus_new)
        } else {
            context.getString(R.string.mynow_itemstatus_latest)
        }
        // A non-numeric episode number makes toLong throw. The catch logs it and the method moves
        // on to the event date instead of failing.
        try {
            val epNum = caption.episodeNum
            // Episode numbers of zero or below are skipped, so "0" falls through to the date or
            // title.
            if (epNum != null && epNum.isNotBlank() && epNum.toLong() > 0) {
                val termSting = String.format(
                    context.getString(R.string.mynow_itemstatus_episode),
                    convertToChineseNumber(epNum.toLong(), CommonConstant.isEnglishLang()),
                )
                return "$newDateString$termSting"
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message, e)
        }

        // eventDate is used only when it is all digits. It is then passed as a Long time to
        // formatStandardDateMonth and uppercased.
        caption.eventDate?.let { newsDate ->
            if (!TextUtils.isEmpty(newsDate) && TextUtils.isDigitsOnly(newsDate)) {
                val newsDateStr = formatStandardDateMonth(newsDate.toLong()).uppercase()
                return "$newDateString$newsDateStr"
            }
        }
        val episodeTitle = caption.episodeTitle
        if (!TextUtils.isEmpty(episodeTitle)) {
            return "$newDateString$episodeTitle"
        }
        // Last resort when no episode number, date or title is available.
        return context.getString(R.string.mynow_itemstatus_more)
    }

    private fun getLatestEpisodeDescription(context: Context, caption: ItemCaption): String {
        if (isRecorded(caption)) {
            // Unlike getEpisodeDescription, the new label here depends only on onAirDateDiff, not
            // on whether the on-air time has passed.
            val latestText = if ((caption.onAirDateDiff ?: 0L) <= 3) {
                context.getString(R.string.mynow_itemstatus_new)
            } else {
                context.getString(R.string.mynow_itemstatus_latest)
            }
            try {
                val epNum = caption.episodeNum
                if (epNum != null && epNum.isNotBlank() && epNum.toLong() > 0) {
                    val termSting = String.format(
                        context.getString(R.string.mynow_itemstatus_episode),
                        convertToChineseNumber(epNum.toLong(), CommonConstant.isEnglishLang()),
                    )
                    return "$latestText$termSting"
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message, e)
            }

            caption.eventDate?.let { newsDate ->
                if (!TextUtils.isEmpty(newsDate) && TextUtils.isDigitsOnly(newsDate)) {
                    val newsDateStr = formatStandardDateMonth(newsDate.toLong()).uppercase()
                    return "$latestText$newsDateStr"
                }
            }
            val episodeTitle = caption.episodeTitle
            // Only null is rejected here, so an empty title still produces the bare new/latest
            // label.
            if (episodeTitle != null) {
                return "$latestText$episodeTitle"
            }
            return context.getString(R.string.mynow_itemstatus_more)
        } else {
            // No scheduled label without a start time.
            if (caption.startTime == null) return ""
            // Non-recorded series show the scheduled label, which returns empty itself when the
            // end time is missing or already past.
            return formatNPVRSeriesStartTime(context, caption.startTime ?: 0L, caption.endTime ?: 0L)
        }
    }

    /**
     * "Today" / "Tmr" / day of week / absolute date, followed by the start time.
     */
    private fun formatEPGStartTime(context: Context, caption: ItemCaption, isSeries: Boolean): String {
        val scheduledStartTime = caption.scheduleStartTime ?: 0L
        // Times under one second are treated as missing rather than formatted as the epoch.
        if (scheduledStartTime < 1000L) return ""
        val now = getCalendar().timeInMillis
        // Both ends are truncated to midnight in GMT+8, so the delta counts calendar days. For
        // example, now at 23:50 and a programme at 00:10 the next day gives 1, not 0.
        val nowDiff = getDateDiff(toStartOfDay(now), toStartOfDay(scheduledStartTime))
        val time = " ${formatStandardTime(scheduledStartTime)}"
        // Past programmes (negative delta) and those seven or more days out show the full date,
        // and 2 to 6 days ahead show the weekday. Every case appends the start time after a space.
        return when {
            nowDiff > 6 -> formatStandardDate(scheduledStartTime) + time
            nowDiff > 1 -> getFormatDayOfWeekForDate(scheduledStartTime) + time
            nowDiff == 1L -> ("" + context.getString(R.string.mynow_itemstatus_epg_tmr)) + time
            nowDiff == 0L -> "" + context.getString(R.string.mynow_itemstatus_epg_today) + time
            else -> formatStandardDate(scheduledStartTime) + time
        }
    }

    /**
     * PPV rental-expiry label. Pivots off the caption's `dateDiff`
     * (whole-day delta from now to the rental window end).
     */
    private fun formatVERentExpireDate(context: Context, dateOff: Long): String {
        val now = toStartOfDay(getCalendar().timeInMillis)
        // Start of the last rental day. For example, a dateOff of 5 gives today's midnight plus
        // four days, labelled by weekday, while beyond 7 the day-month form is used.
        val date = now + 24 * 3600 * 1000 * (dateOff - 1)
        // A dateOff of 1 or below, including the 0 used for a missing value, reads as expiring
        // today.
        return if (dateOff <= 1L) {
            context.getString(R.string.mynow_itemstatus_rented_today)
        } else if (dateOff == 2L) {
            context.getString(R.string.mynow_itemstatus_rented_tmr)
        } else if (dateOff <= 7L) {
            String.format(context.getString(R.string.mynow_itemstatus_rented), getFormatDayOfWeekForDate(date))
        } else {
            String.format(context.getString(R.string.mynow_itemstatus_rented), formatStandardDateMonth(date))
        }
    }

    /**
     * End-of-availability label for unrented PPV items; falls back to
     * `caption.posterTag` outside the seven-day window.
     */
    private fun formatVEOffAirDateForNode(context: Context, caption: ItemCaption): String {
        val rawTime = caption.dateDiff ?: 0L
        // Zero, which also covers a missing value, or more than a week hands back the poster tag,
        // or empty when that is null.
        if (rawTime == 0L || rawTime > 7L) return caption.posterTag ?: ""
        // Values 3 to 7 name the weekday of caption.time, 2 gives the tomorrow label and 1 the
        // today label. A negative delta also returns the poster tag.
        return when {
            rawTime > 2 -> String.format(
                context.getString(R.string.mynow_itemstatus_end),
                getFormatDayOfWeekForDate(caption.time ?: 0L),
            )
            rawTime > 1 -> context.getString(R.string.mynow_itemstatus_end_tmr)
            rawTime > 0 -> context.getString(R.string.mynow_itemstatus_end_today)
            else -> caption.posterTag ?: ""
        }
    }

    /** NPVR scheduled-date label. */
    private fun formatNPVRScheduledDate(context: Context, date: Long, endTime: Long): String = formatNPVRSeriesStartTime(context, date, endTime)

    private fun formatNPVRSeriesStartTime(context: Context, date: Long, endTime: Long): String {
        // Each guard returns empty: a missing end time, a window that has already ended by the
        // device clock, or a missing start time.
        if (endTime < 1000) return ""
        if (System.currentTimeMillis() > endTime) return ""
        if (date < 1000) return ""
        // Joins the scheduled label, the start day-month and the start time with single spaces.
        return String.format(
            "%s %s %s",
            context.getString(R.string.mynow_itemstatus_scheduled),
            formatStandardDateMonth(date),
            formatStandardTime(date),
        )
    }

    /* -------------------------------------------------------------------- */
    /*  Date formatters                                                      */
    /* -------------------------------------------------------------------- */

    private fun getFormatDayOfWeekForDate(time: Long): String {
        // English uses the EEE pattern and other languages EE, with the current app locale. The
        // result is uppercased, for example Mon becomes MON.
        val formatStr = if (CommonConstant.isEnglishLang()) "EEE" else "EE"
        return getSimpleDateFormat(formatStr, CommonConstant.getCurrentLocal())
            .format(time)
            .uppercase()
    }

    fun formatStandardDateMonth(time: Long): String = PCCWDateUtils.getDayMonth(time)

    private fun formatStandardTime(time: Long): String = formatCustomTime(time, "h:mm a")

    private fun formatStandardDate(time: Long): String = PCCWDateUtils.getTimeInDMY(time)

    private fun formatCustomTime(time: Long, format: String): String {
        // The formatter locale follows the device, but the English symbols with lowercase am/pm
        // replace the marker, so h:mm a gives output like 8:05 pm in every locale.
        val dateFormat = getSimpleDateFormat(format, Locale.getDefault())
        val ds = DateFormatSymbols(Locale.ENGLISH)
        ds.amPmStrings = arrayOf("am", "pm")
        dateFormat.dateFormatSymbols = ds
        return dateFormat.format(time)
    }

    private fun getSimpleDateFormat(format: String, locale: Locale): SimpleDateFormat {
        val dateFormat = SimpleDateFormat(format, locale)
        // Every formatter built here uses the same fixed zone as getCalendar, which keeps labels
        // consistent with the day arithmetic.
        dateFormat.timeZone = getTimezone()
        return dateFormat
    }

    /**
     * Whole-day delta between [root] and [target]. Truncates the fraction.
     */
    fun getDateDiff(root: Long, target: Long): Long = (target - root) / TimeUnit.DAYS.toMillis(1)

    /**
     * Zeroes the time fields in GMT+8, giving midnight of that calendar day in milliseconds.
     */
    private fun toStartOfDay(raw: Long): Long {
        val cal = getCalendar()
        cal.timeInMillis = raw
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.timeInMillis
    }

    /**
     * Returns a new Calendar on each call, so callers may mutate it, as toStartOfDay does.
     */
    private fun getCalendar(): Calendar = Calendar.getInstance(getTimezone())

    /**
     * Fixed GMT+8 offset. The device time zone is never consulted for captions.
     */
    private fun getTimezone(): TimeZone = TimeZone.getTimeZone("GMT+8")

    /** Formats the number with Traditional Chinese numerals unless English is active. */
    private fun convertToChineseNumber(number: Long, isEnglish: Boolean): String {
        Log.d(TAG, "--- convertToChineseNumber --- number: $number, isEnglish: $isEnglish")
        return if (isEnglish) {
            number.toString()
        } else {
            try {
                // Only java.lang.Error is caught here, and exceptions propagate. The fallback is
                // plain digits, the same as the English path.
                val traditionalChineseFormat = NumberFormat.getInstance(Locale("en_US@numbers=hant"))
                traditionalChineseFormat.format(number)
            } catch (e: java.lang.Error) {
                val errorMessage = if (!TextUtils.isEmpty(e.message)) {
                    e.message + " -- Parameters number: $number, isEnglish: $isEnglish"
                } else {
                    " -- Parameters number: $number, isEnglish: $isEnglish"
                }
                Log.e(TAG, errorMessage, e)
                number.toString()
            }
        }
    }
}
