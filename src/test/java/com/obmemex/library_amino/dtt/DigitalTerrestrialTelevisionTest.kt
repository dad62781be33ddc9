/*
 * Registers a fake tuner ContentProvider under ChannelContract.AUTHORITY and checks what
 * DigitalTerrestrialTelevision reads from it through the application context. The provider answers
 * only from the fixed channel and programme rows in the companion object, and the programme start
 * times are offsets from a single instant taken when the class loads. One programme per channel is
 * therefore ended, on air or not yet started. The tests expect duplicate channel numbers to keep
 * only their first row, a missing Chinese name to fall back to the English one, and only the
 * programme on air now to be returned.
 */
package com.obmemex.library_amino.dtt

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.nornelor.tuner.provider.ChannelContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** DTT channels and the programme on air now, read from the set-top box's tuner provider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DigitalTerrestrialTelevisionTest {
    /** The tuner's provider as the box serves it: channel rows, and EPG rows selectable by channel id. */
    class TunerProvider : ContentProvider() {
        /**
         * Returning true marks the provider as started.
         */
        override fun onCreate() = true

        /**
         * The cursor's columns are the caller's projection, and rows are added by position, so the
         * projection is read in the column order of the arrays below.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            // Any other last path segment gets an empty cursor; EPG rows are filtered on their id
            // column by the first selection argument, or all are returned when there are no
            // arguments.
            when (uri.lastPathSegment) {
                "dvb_channels" -> channels.forEach { cursor.addRow(it) }
                "epg_channels" -> programs.filter { args == null || it[0] == args[0] }.forEach { cursor.addRow(it) }
            }
            return cursor
        }

        /**
         * The provider is read-only: writes change nothing and report null or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * The provider is a nested class, not an inner one, so it reads its rows from here.
     */
    companion object {
        /**
         * Fixed once per class load in UTC. For channel 81 one programme started 2 h ago and ran 1
         * h (over), and the other started 30 min ago for 1 h (on air). Channel 96's programme
         * starts in 1 h.
         */
        private val now: ZonedDateTime = ZonedDateTime.now(ZoneOffset.UTC)
        /**
         * The pattern stops at whole seconds, which is why the expected start time below drops
         * nanoseconds.
         */
        private fun utc(t: ZonedDateTime) = t.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
        /**
         * Builds the JSON name object with eng and chi keys that the channel and EPG columns hold.
         */
        private fun names(en: String, zh: String) = """{"eng":"$en","chi":"$zh"}"""

        // display_number, frequency, service name, provider name, bandwidth, program_number
        val channels = listOf(
            arrayOf("81", "482000000", names("Channel One", "一台"), names("Network A", "甲網"), "8000000", "1"),
            arrayOf("81", "482000000", names("One copy", "一台"), names("Network A", "甲網"), "8000000", "2"),
            arrayOf("96", "762000000", """{"eng":"Channel Two"}""", names("Network B", "乙網"), "8000000", "96")
        )

        // id, start_time, duration (s), name, synopsis
        val programs = listOf(
            arrayOf("81", utc(now.minusHours(2)), "3600", names("Morning News", "早晨新聞"), names("Headlines", "頭條")),
            arrayOf("81", utc(now.minusMinutes(30)), "3600", names("Midday News", "午間新聞"), names("Weather", " 天氣 ")),
            arrayOf("96", utc(now.plusHours(1)), "1800", names("Drama", "劇集"), names("Episode 1", "第一集"))
        )
    }

    private val dtt = DigitalTerrestrialTelevision()
    private val context = RuntimeEnvironment.getApplication()

    init {
        // Registering in init puts the provider under its authority before each test's resolver
        // queries.
        Robolectric.buildContentProvider(TunerProvider::class.java).create(ChannelContract.AUTHORITY)
    }

    @Test
    fun channelsKeepTheFirstRowOfEachNumberAndFallBackToEnglishNames() {
        // Two rows share number 81, with program numbers 1 and 2, and only the first is expected
        // to survive.
        val channels = dtt.getChannelsSync(context)

        assertEquals(listOf("81", "96"), channels.map { it.number })
        assertEquals("Channel One", channels[0].nameEn)
        // Channel 96's name has only an eng key, so its Chinese name is expected to equal the
        // English one.
        assertEquals("Channel Two", channels[1].nameZh)
    }

    @Test
    fun theProgrammeOnAirNowIsTheChannelsCurrentProgramme() {
        // The id "081" has a leading zero and is still expected to match the rows stored as "81".
        val program = dtt.getProgramByChannelId(context, "081")!!

        assertEquals(81, program.channelId)
        assertEquals("Midday News", program.engProgName)
        assertEquals("午間新聞", program.chiProgName)
        // The stored synopsis has spaces on both sides, so it is expected to come back trimmed.
        assertEquals("天氣", program.chiSynopsis)
        // For example, a start of 11:30:00.000 UTC in epoch milliseconds, with an end 3 600 000 ms
        // later, matching the 3600 s duration column.
        val start = now.minusMinutes(30).withNano(0).toInstant().toEpochMilli()
        assertEquals(start, program.actualStartTime)
        assertEquals(start + 3_600_000, program.endTime)
        assertEquals(3600, program.duration)

        // Channel 96's only programme begins an hour from now, so nothing is on air and the result
        // is null.
        assertNull(dtt.getProgramByChannelId(context, "96"))
    }
}
