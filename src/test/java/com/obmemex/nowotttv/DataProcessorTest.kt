/*
 * Tests DataProcessor's mapping of a ChannelList JSON into an entitled-channel response. channelId
 * becomes id, name becomes the single EPG name and isSubscribed becomes isSub, while the other
 * flags carry over; a body without ChannelList yields null.
 */
package com.obmemex.nowotttv

import com.obmemex.nowotttv.core.basedomain.channel.DataProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DataProcessorTest {
    private val processor = DataProcessor()

    @Test
    fun channelListResponseBecomesEntitledChannels() {
        val json = """{"ChannelList":[{"channelId":"331","name":"News","isSubscribed":true,"isFree":false,
            "isApp":true,"isRecordable":true,"isPreview":false}]}"""
        val channel = processor.processChannelListResponse(json)!!.channel.single()
        assertEquals("331", channel.id)
        assertEquals("News", channel.epg.single().name)
        assertTrue(channel.isIsSub)
        assertTrue(channel.isRecordable)
        assertFalse(channel.isFree)
        assertTrue(channel.isApp)
        // No channel list at all gives no response.
        assertNull(processor.processChannelListResponse("""{"responseCode":"0"}"""))
    }
}
