package com.obmemex.library_amino.dtt

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.nornelor.tuner.provider.ChannelContract
import com.obmemex.common.model.domain.EPGProgramDetailResponse
import com.obmemex.common.model.domain.EntitledChannelListResponse
import com.obmemex.common.util.StringUtils
import com.obmemex.library_amino.apis.IDigitalTerrestrialTelevision
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.utils.TaskRunner
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds no fields, so every call works only from the Context it is given, and the one injected
 * instance can serve overlapping sync and async calls.
 */
@Singleton
class DigitalTerrestrialTelevision @Inject constructor() :
    IDigitalTerrestrialTelevision {
    /**
     * Runs the query on TaskRunner and delivers ChannelItems through CacheChannelsCallback. If
     * queryChannels throws (a null cursor, for instance), the lambda ends early, so the listener
     * receives an empty list and not the defaults below.
     */
    override fun cacheChannels(
        context: Context,
        callback: IDigitalTerrestrialTelevision.ChannelCallbacks
    ) {
        PccwLogger.d(TAG, "--- BEGIN cacheChannels ---")
        TaskRunner.getInstance()
            .executeAsync({
                // No selection or sort order, so rows arrive in the provider's order, and
                // deduplication keeps the first row for each display number in that order.
                var dttChannels = queryChannels(context, null, null, null)
                PccwLogger.d(TAG, "Channel list gotten, size: ${dttChannels.size}")
                // --- create default channels ---
                var channelItems =
                    convertChannels2ItemList(dttChannels) as MutableList<EntitledChannelListResponse.ChannelItem>
                if (channelItems.isEmpty()) {
                    channelItems.add(
                        convert2ChannelItem(
                            DttChannel(
                                "81", "482000000", "1", "8000000",
                                "CH81", "CH81", "CH81", "CH81"
                            )
                        )
                    )
                    channelItems.add(
                        convert2ChannelItem(
                            DttChannel(
                                "96", "482000000", "96", "8000000",
                                "CH96", "CH96", "CH96", "CH96"
                            )
                        )
                    )
                    channelItems.add(
                        convert2ChannelItem(
                            DttChannel(
                                "99", "482000000", "99", "8000000",
                                "CH99", "CH99", "CH99", "CH99"
                            )
                        )
                    )
                    channelItems.add(
                        convert2ChannelItem(
                            DttChannel(
                                "77", "762000000", "77", "8000000",
                                "CH77", "CH77", "CH77", "CH77"
                            )
                        )
                    )
                    channelItems.add(
                        convert2ChannelItem(
                            DttChannel(
                                "76", "762000000", "76", "8000000",
                                "CH76", "CH76", "CH76", "CH76"
                            )
                        )
                    )
                    channelItems.add(
                        convert2ChannelItem(
                            DttChannel(
                                "85", "586000000", "85", "8000000",
                                "CH85", "CH85", "CH85", "CH85"
                            )
                        )
                    )
                    // Here the program number "2" differs from the display number "84", so the id
                    // is "084" while the locator ends in "/2?bandwidth=8000000".
                    channelItems.add(
                        convert2ChannelItem(
                            DttChannel(
                                "84", "586000000", "2", "8000000",
                                "CH84", "CH84", "CH84", "CH84"
                            )
                        )
                    )
                    channelItems.add(
                        convert2ChannelItem(
                            DttChannel(
                                "83", "586000000", "83", "8000000",
                                "CH83", "CH83", "CH83", "CH83"
                            )
                        )
                    )
                    channelItems.add(
                        convert2ChannelItem(
                            DttChannel(
                                "82", "586000000", "82", "8000000",
                                "CH82", "CH82", "CH82", "CH82"
                            )
                        )
                    )
                    channelItems.add(
                        convert2ChannelItem(
                            DttChannel(
                                "33", "522000000", "33", "8000000",
                                "CH33", "CH33", "CH33", "CH33"
                            )
                        )
                    )
                    channelItems.add(
                        convert2ChannelItem(
                            DttChannel(
                                "32", "522000000", "32", "8000000",
                                "CH32", "CH32", "CH32", "CH32"
                            )
                        )
                    )
                    channelItems.add(
                        convert2ChannelItem(
                            DttChannel(
                                "31", "522000000", "31", "8000000",
                                "CH31", "CH31", "CH31", "CH31"
                            )
                        )
                    )

                }
                // The lambda's value becomes the result passed to
                // CacheChannelsCallback.onComplete.
                channelItems
            }, CacheChannelsCallback(callback, this))
    }

    /**
     * Keeps input order, one item per channel. An empty list gives a new empty ArrayList, and the
     * error path of CacheChannelsCallback relies on that.
     */
    override fun convertChannels2ItemList(channels: List<DttChannel>): List<EntitledChannelListResponse.ChannelItem> {
        val channelItems: MutableList<EntitledChannelListResponse.ChannelItem> =
            java.util.ArrayList()
        if (channels.isNotEmpty()) {
            for (channel in channels) {
                channelItems.add(convert2ChannelItem(channel))
            }
        }
        return channelItems
    }

    /**
     * Left-pads the display number to three characters, so "5" gives "005", "81" gives "081", and
     * "123" or longer stays as is. An empty number matches neither case and stays "".
     */
    override fun convert2ChannelItem(channel: DttChannel): EntitledChannelListResponse.ChannelItem {
        val channelItem = EntitledChannelListResponse.ChannelItem()
        channelItem.id = when (channel.number.length) {
            1 -> "00" + channel.number
            2 -> "0" + channel.number
            else -> channel.number
        }
        val serviceType = EntitledChannelListResponse.ServiceType()
        serviceType.mca = "dtmb://" + channel.frequency + "/" +
                channel.programNumber + "?bandwidth=" + channel.bandwidth
        // Only service names are used; the provider names read into DttChannel are not copied into
        // the item.
        val nameItemEn = EntitledChannelListResponse.NameItem()
        nameItemEn.language = "0" // En
        nameItemEn.name = channel.nameEn
        val nameItemZh = EntitledChannelListResponse.NameItem()
        nameItemZh.language = "1" // Zh
        nameItemZh.name = channel.nameZh
        val nameList: MutableList<EntitledChannelListResponse.NameItem> =
            java.util.ArrayList()
        nameList.add(nameItemEn)
        nameList.add(nameItemZh)
        serviceType.nameList = nameList
        channelItem.serviceType = serviceType
        // The EPG entries repeat the same English/Chinese pair as the name list, with the same
        // "0"/"1" language codes.
        val epgItems: MutableList<EntitledChannelListResponse.EpgItem> =
            java.util.ArrayList()
        val epgItemEn = EntitledChannelListResponse.EpgItem()
        epgItemEn.language = "0"
        epgItemEn.name = channel.nameEn
        val epgItemZh = EntitledChannelListResponse.EpgItem()
        epgItemZh.language = "1"
        epgItemZh.name = channel.nameZh
        epgItems.add(epgItemEn)
        epgItems.add(epgItemZh)
        channelItem.epg = epgItems
        return channelItem
    }

    /**
     * Matches the frequency string exactly and orders rows by id descending. After deduplication
     * by display number, the first remaining channel or null is sent to
     * GetChannelByFrequencyCallback. A thrown query error reaches that callback's onError.
     */
    override fun getChannelByFrequency(
        context: Context,
        frequency: String,
        callback: IDigitalTerrestrialTelevision.SimpleChannelCallbacks
    ) {
        PccwLogger.d(TAG, "--- getChannelByFrequency ---")
        TaskRunner.getInstance()
            .executeAsync({
                val selection = "frequency = ?"
                val selectionArgs = arrayOf(frequency)
                val orderBy = "id DESC"
                val channels = queryChannels(context, selection, selectionArgs, orderBy)
                return@executeAsync if (channels.isEmpty()) null else channels.first()
            },
                GetChannelByFrequencyCallback(callback)
            )
    }

    /**
     * Returns one DttChannel per distinct display number. It throws RuntimeException when the
     * resolver gives no cursor, logs and skips any row whose columns cannot be read, and returns
     * an empty list when the provider has no rows.
     */
    @SuppressLint("Range")
    private fun queryChannels(
        context: Context,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): List<DttChannel> {

        val dttChannels = java.util.ArrayList<DttChannel>()

        // Each column is looked up with getColumnIndexOrThrow, so if the provider lacks one, every
        // row throws inside the per-row try and the result is empty.
        val projection = arrayOf(
            "display_number",
            "frequency",
            "multilingual_service_name",
            "multilingual_provider_name",
            "bandwidth",
            "program_number"
        )
        val channelUri = Uri.withAppendedPath(
            ChannelContract.AUTHORITY_URI,
            "dvb_channels"
        )
        val cursor = context.contentResolver.query(
            channelUri, projection, selection, selectionArgs, sortOrder
        )
        // throw if the cursor is null as this indicates that the query failed
        if (cursor == null) {
            PccwLogger.d(TAG, "Cursor return by $channelUri is null.")
            throw RuntimeException("Cursor return by $channelUri is null.")
        }

        // On this branch the cursor never enters use, so it stays open until the close block
        // below.
        if (cursor.count == 0) {
            PccwLogger.d(TAG, "Result of $channelUri is empty.")
        } else {
            // use closes the cursor when the block ends, even on an exception, so the later
            // isClosed check finds it already closed on this path.
            cursor.use {
                if (it.moveToFirst()) {
                    do {
                        // The try covers a single row, so one unreadable row is logged and skipped
                        // and the loop moves on to the next.
                        try {
                            val displayNumber = it.getString(
                                it.getColumnIndexOrThrow("display_number")
                            )
                            val frequency = it.getString(
                                it.getColumnIndexOrThrow("frequency")
                            )

                            // Names are read from the "eng" and "chi" keys of these maps.
                            val multiServiceMap = ChannelContract.getMultilingualMap(
                                it.getString(
                                    it.getColumnIndexOrThrow("multilingual_service_name")
                                )
                            )
                            val multiProviderMap = ChannelContract.getMultilingualMap(
                                it.getString(
                                    it.getColumnIndexOrThrow("multilingual_provider_name")
                                )
                            )
                            val programNumber = it.getString(
                                it.getColumnIndexOrThrow("program_number")
                            )
                            val bandwidth = it.getString(
                                it.getColumnIndexOrThrow("bandwidth")
                            )
                            // A missing English entry becomes "", and a missing Chinese entry
                            // falls back to the English value. A map holding only "eng" to "News"
                            // gives "News" for both names.
                            val nameEn = multiServiceMap.getOrElse("eng") { "" }
                            val providerEn = multiProviderMap.getOrElse("eng") { "" }
                            val nameZh = multiServiceMap.getOrElse("chi") { nameEn }
                            val providerZh = multiProviderMap.getOrElse("chi") { providerEn }
                            dttChannels.add(
                                DttChannel(
                                    displayNumber, frequency, programNumber, bandwidth,
                                    nameEn, nameZh, providerEn, providerZh
                                )
                            )
                        } catch (e: Exception) {
                            PccwLogger.e(TAG, e.message, e)
                        }
                    } while (it.moveToNext())
                }
            }
        }

        // must close cursor if not null and not closed
        try {
            // Needed for the empty-result branch, which bypasses use. A failure while closing is
            // logged and does not stop the channel list from being returned.
            if (!cursor.isClosed) {
                cursor.close()
            }
        } catch (e: Exception) {
            PccwLogger.e(TAG, e.message, e)
        }

        // --- remove duplicated channels ---
        // keep only the first channel for each channel number
        val displayChannelNumberSet: MutableSet<String> = java.util.HashSet()
        val removedDuplicatedChannels: MutableList<DttChannel> =
            ArrayList()
        // HashSet.add returns false for a number already seen, so with two rows numbered "81" only
        // the one earlier in sort order is kept. With "id DESC" that is the row with the higher
        // id.
        for (channel in dttChannels) {
            if (displayChannelNumberSet.add(channel.number)) {
                removedDuplicatedChannels.add(channel)
            }
        }
        return removedDuplicatedChannels
    }

    /**
     * Same read as getChannels but on the calling thread, so a null-cursor RuntimeException
     * reaches the caller directly. Because it touches a content provider, it belongs off the main
     * thread.
     */
    override fun getChannelsSync(context: Context): List<DttChannel> {
        return queryChannels(context, null, null, "display_number ASC")
    }

    /**
     * Results come in display_number ascending order and go to GetChannelsCallback, which turns a
     * thrown query error into onError.
     */
    override fun getChannels(
        context: Context,
        callback: IDigitalTerrestrialTelevision.ChannelListCallbacks
    ) {
        PccwLogger.d(TAG, "--- getChannels ---")
        TaskRunner.getInstance()
            .executeAsync({
                queryChannels(context, null, null, "display_number ASC")
            },
                GetChannelsCallback(callback)
            )
    }

    /**
     * Synchronous and not wrapped in try, so query exceptions propagate. Programs are not
     * deduplicated, unlike channels.
     */
    override fun getPrograms(context: Context): List<DttProgram> {
        return queryPrograms(context, null, null, "id ASC")
    }

    /**
     * Finds the program airing now on one channel. The id is passed through
     * StringUtils.trimPreZero before matching the "id" column. Any exception, including a
     * non-numeric channelId failing toInt or a non-integer duration, is logged and turns the whole
     * result into null.
     */
    override fun getProgramByChannelId(
        context: Context,
        channelId: String
    ): EPGProgramDetailResponse.EpgProgramDTO? {
        PccwLogger.d(TAG, "--- getProgramsByChannelId --- channelId: $channelId")
        var resProgram: EPGProgramDetailResponse.EpgProgramDTO? = null
        val trimChannelId = StringUtils.trimPreZero(channelId)
        val selectionArgs = arrayOf(trimChannelId)
        val selection = "id = ?"

        try {
            val dttPrograms = queryPrograms(context, selection, selectionArgs, null)
            if (dttPrograms.isNotEmpty()) {
                PccwLogger.d(TAG, "program size of channelId $trimChannelId: ${dttPrograms.size}")
                // Epoch milliseconds, compared directly with each program's start and end
                // timestamps.
                val currentTimestamp = ZonedDateTime.now().toInstant().toEpochMilli()
                PccwLogger.d(
                    TAG,
                    "currentTimestamp: $currentTimestamp (${
                        SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss.SSS",
                            Locale.TRADITIONAL_CHINESE
                        ).format(
                            currentTimestamp
                        )
                    })"
                )
                var logMsg = "program list of channel ID: $channelId\n"
                for (dttProgram in dttPrograms) {
                    // Half-open window: with start 1000 and end 2000, now=1000 matches and
                    // now=2000 does not. If several programs overlap now, the last one in cursor
                    // order overwrites the earlier ones.
                    if (currentTimestamp >= dttProgram.startTimestamp && currentTimestamp < dttProgram.endTimestamp) {
                        var program = EPGProgramDetailResponse.EpgProgramDTO()
                        program.channelId = channelId.toInt()
                        program.progName = dttProgram.nameEn
                        program.engProgName = dttProgram.nameEn
                        program.chiProgName = dttProgram.nameZh
                        program.synopsis = dttProgram.synopsisEn
                        program.engSynopsis = dttProgram.synopsisEn
                        program.chiSynopsis = dttProgram.synopsisZh.trim()
                        // The auto synopsis copies the English synopsis, and only the Chinese
                        // synopsis is trimmed.
                        program.autoSynopsis = program.synopsis
                        program.actualStartTime = dttProgram.startTimestamp
                        program.endTime = dttProgram.endTimestamp
                        // toInt throws on a non-integer duration string, which discards any
                        // program already found, because the catch returns null.
                        program.duration = dttProgram.duration.toInt()
                        resProgram = program
                    }
                    logMsg += "programNumber: ${dttProgram.number}, programName: ${dttProgram.nameEn}, programStartTimeStr: ${dttProgram.startTime}, programDuration: ${dttProgram.duration} --- "
                    // The three branches print the timestamps in time order, showing whether the
                    // program is upcoming, finished or airing now.
                    logMsg += if (currentTimestamp < dttProgram.startTimestamp) {
                        "currentTimestamp: $currentTimestamp, startTimestamp: ${dttProgram.startTimestamp}, endTimestamp: ${dttProgram.endTimestamp}\n"
                    } else if (currentTimestamp >= dttProgram.endTimestamp) {
                        "startTimestamp: ${dttProgram.startTimestamp}, endTimestamp: ${dttProgram.endTimestamp}, currentTimestamp: $currentTimestamp\n"
                    } else {
                        "startTimestamp: ${dttProgram.startTimestamp}, currentTimestamp: $currentTimestamp, endTimestamp: ${dttProgram.endTimestamp}\n"
                    }
                }
                PccwLogger.d(TAG, logMsg)
                // The zone id is logged because the formatted time above uses the default time
                // zone.
                PccwLogger.d(TAG, TimeZone.getDefault().id)
            }
        } catch (e: Exception) {
            PccwLogger.e(TAG, e.message, e)
        }
        return resProgram
    }

    /**
     * Same cursor handling as queryChannels but on "epg_channels", with no deduplication.
     * start_time and duration stay raw strings in DttProgram.
     */
    @SuppressLint("Range")
    private fun queryPrograms(
        context: Context,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): List<DttProgram> {
        val dttPrograms = java.util.ArrayList<DttProgram>()
        val projection = arrayOf(
            "id",
            "start_time",
            "duration",
            "multilingual_program_name",
            "multilingual_program_synopsis"
        )
        val programUri = Uri.withAppendedPath(
            ChannelContract.AUTHORITY_URI,
            "epg_channels"
        )
        val cursor = context.contentResolver.query(
            programUri, projection, selection, selectionArgs, sortOrder
        )
        // throw if the cursor is null as this indicates that the query failed
        if (cursor == null) {
            PccwLogger.d(TAG, "Cursor return by $programUri is null.")
            throw RuntimeException("Cursor return by $programUri is null.")
        }

        if (cursor.count == 0) {
            PccwLogger.d(TAG, "Result of $programUri is empty.")
        } else {
            cursor.use {
                if (it.moveToFirst()) {
                    do {
                        try {
                            val number = it.getString(
                                it.getColumnIndexOrThrow("id")
                            )
                            val startTime = it.getString(
                                it.getColumnIndexOrThrow("start_time")
                            )
                            val duration = it.getString(
                                it.getColumnIndexOrThrow("duration")
                            )
                            val multilingualNameString = it.getString(
                                it.getColumnIndexOrThrow("multilingual_program_name")
                            )
                            val multilingualSynopsisString = it.getString(
                                it.getColumnIndexOrThrow("multilingual_program_synopsis")
                            )
                            val multilingualNameMap =
                                ChannelContract.getMultilingualMap(multilingualNameString)
                            val multilingualSynopsisMap =
                                ChannelContract.getMultilingualMap(multilingualSynopsisString)
                            // Fallbacks match the channel reader: missing English becomes "", and
                            // missing Chinese copies English, for both name and synopsis.
                            val nameEn = multilingualNameMap.getOrElse("eng") { "" }
                            val synopsisEn = multilingualSynopsisMap.getOrElse("eng") { "" }
                            val nameZh = multilingualNameMap.getOrElse("chi") { nameEn }
                            val synopsisZh =
                                multilingualSynopsisMap.getOrElse("chi") { synopsisEn }
                            dttPrograms.add(
                                DttProgram(
                                    number, startTime, duration,
                                    nameEn, nameZh, synopsisEn, synopsisZh
                                )
                            )
                        } catch (e: Exception) {
                            PccwLogger.e(TAG, e.message, e)
                        }
                    } while (it.moveToNext())
                }
            }
        }

        // must close cursor if not null and not closed
        try {
            // Covers the empty-result branch, where use never ran to close the cursor.
            if (!cursor.isClosed) {
                cursor.close()
            }
        } catch (e: Exception) {
            PccwLogger.e(TAG, e.message, e)
        }
        return dttPrograms
    }
}
