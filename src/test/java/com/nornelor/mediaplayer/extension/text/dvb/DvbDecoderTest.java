/*
 * Exercises the subtitle decoders on subtitle track descriptions that are built by reflection.
 * DvbDecoder reads its MIME type's parameters and strips them from the track format. It then turns
 * a PES packet into a DvbSubtitle, timed by the container when one is given or by the packet's own
 * time stamp otherwise. TeletextDecoder maps a teletext MIME type to its teletext type, magazine
 * and page.
 */
package com.nornelor.mediaplayer.extension.text.dvb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.SubtitleData;
import android.media.TimedMetaData;

import com.nornelor.mediaplayer.extension.text.teletext.TeletextDecoder;
import com.nornelor.mediaplayer.extension.text.teletext.TeletextTrackInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DvbDecoderTest {

    /** PES packet, PTS 90000 (1 s), carrying one DVB end-of-display-set segment for page 1. */
    private static final byte[] PES = {0, 0, 1, (byte) 0xBD, 0, 17, (byte) 0x84, (byte) 0x80, 5,
            0x21, 0, 5, (byte) 0xBF, 0x21,
            0x20, 0, 0x0F, (byte) 0x80, 0, 1, 0, 0, (byte) 0xFF};

    /**
     * Builds a subtitle TrackInfo that holds only a MIME type, through the (int, MediaFormat)
     * constructor reached by reflection, so tests can feed the decoders any MIME string.
     */
    private static MediaPlayer.TrackInfo track(String mime) throws Exception {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        Constructor<MediaPlayer.TrackInfo> c = MediaPlayer.TrackInfo.class.getDeclaredConstructor(int.class, MediaFormat.class);
        c.setAccessible(true);
        return c.newInstance(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE, format);
    }

    @Test
    public void pesPacketsBecomeTimedSubtitles() throws Exception {
        MediaPlayer.TrackInfo info = track("application/dvbsubs;?pageid=1&ancillarypageid=1");
        DvbDecoder decoder = new DvbDecoder(info);
        // Constructing the decoder rewrites the track's MIME type to its bare form and drops the
        // page-id parameters.
        assertEquals("application/dvbsubs", info.getFormat().getString(MediaFormat.KEY_MIME));

        // the container's start time wins over the PES time stamp
        DvbSubtitle fromContainer = decoder.decode(new SubtitleData(0, 5_000_000L, 0, PES));
        // The SubtitleData start time is in microseconds, so 5,000,000 becomes an event at 5000
        // ms; an end-of-display-set segment alone yields no cues.
        assertEquals(5000L, fromContainer.getEventTime(0));
        assertTrue(fromContainer.getCues(0).isEmpty());

        DvbSubtitle fromPes = decoder.decode(new TimedMetaData(0, PES));
        // With no container time, the PES time stamp of 90000 in 90 kHz ticks gives 1000 ms.
        assertEquals(1000L, fromPes.getEventTime(0));
    }

    @Test
    public void nonDvbOrShortPacketsGiveNothing() throws Exception {
        DvbDecoder decoder = new DvbDecoder(track("application/dvbsubs"));
        byte[] notDvb = PES.clone();
        // Changing one byte of the payload makes decode return null, and a packet cut to its first
        // four bytes is rejected the same way.
        notDvb[14] = 0x21;
        assertNull(decoder.decode(new TimedMetaData(0, notDvb)));
        assertNull(decoder.decode(new TimedMetaData(0, new byte[] {0, 0, 1, (byte) 0xBD})));
    }

    @Test
    public void teletextTracksNameTheirTypeAndPage() throws Exception {
        // the page the decoder is configured with; decoding itself is native (AminoVbiJNI)
        TeletextTrackInfo info = TeletextDecoder.getTeletextInfo(track("application/teletext?type=2&magid=0&pagenum=136"));
        assertEquals(TeletextTrackInfo.TELETEXT_TYPE_SUBTITLE, info.getTeletextType());
        // magid 0 comes back as magazine 8, and pagenum 136 (0x88) comes back as 0x888, with the
        // magazine digit placed before the page's two hex digits.
        assertEquals(8, info.getMagazineId());
        assertEquals(0x888, info.getPageNum());
        // A MIME type that is not teletext gives null, not a default info.
        assertNull(TeletextDecoder.getTeletextInfo(track("application/dvbsubs")));
    }
}
