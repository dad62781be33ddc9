/*
 * Robolectric tests for Scte35Decoder, fed either base64 text (base64Decode) or raw section bytes
 * (decode). They check the splice command type, the splice_insert flags, the break duration, the
 * avail descriptors and the CRC. They also check the position from getPtsAdjustedPosition, which
 * is in milliseconds because PTS ticks run at 90 kHz. The last test checks that malformed input
 * throws DecodingException rather than returning a section.
 */
package com.callerix.scte35.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.callerix.scte35.decoder.exception.DecodingException;
import com.callerix.scte35.decoder.model.SpliceInfoSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Scte35DecoderTest {

    /**
     * The base64 text is given as US-ASCII bytes because base64Decode takes bytes.
     */
    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void cueOutSpliceInsertGivesEventTimeAndBreakDuration() throws DecodingException {
        // SCTE-35 splice_insert: event 0x4800008f, out of network, pts 1936310318, duration
        // 5426421 ticks, avail descriptor "CUEI" with provider avail id 309.
        SpliceInfoSection s = new Scte35Decoder(false).base64Decode(
                ascii("/DAvAAAAAAAA///wFAVIAACPf+/+c2nALv4AUsz1AAAAAAAKAAhDVUVJAAABNWLbowo="));

        assertEquals(SpliceInfoSection.SPLICE_INSERT, s.spliceCommandType);
        assertEquals(0x4800008f, s.spliceInsert.spliceEventID);
        assertTrue(s.spliceInsert.isCueOut());
        assertFalse(s.spliceInsert.isCancelSignal());
        assertFalse(s.spliceInsert.isImmediate());
        // Position = pts / 90 with integer division: 1936310318 / 90 = 21514559 ms.
        assertEquals(1936310318L / 90, s.getPtsAdjustedPosition());
        // The duration stays in raw 90 kHz ticks: 5426421 ticks is about 60.3 s.
        assertEquals(5426421L, s.spliceInsert.breakDuration.duration);
        assertEquals(1, s.spliceInsert.breakDuration.autoReturn);
        assertEquals(1, s.availDescriptors.size());
        assertEquals(0x43554549, s.availDescriptors.get(0).identifier);
        assertEquals(309, s.availDescriptors.get(0).providerAvailID);
        // The section's CRC field is exposed as a long, so the value compares as unsigned.
        assertEquals(0x62dba30aL, s.crc32);
    }

    @Test
    public void cancelAndImmediateSignalsCarryNoSpliceTime() throws DecodingException {
        // splice_insert event 7 with splice_event_cancel_indicator set
        byte[] cancel = {(byte) 0xFC, 0x30, 0x16, 0, 0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xF0,
                0x05, 0x05, 0, 0, 0, 7, (byte) 0xFF, 0, 0, 0, 0, 0, 0};
        // A cancelled event has no cue-out and no splice time, but it still reports its event id.
        SpliceInfoSection s = new Scte35Decoder(false).decode(cancel);
        assertTrue(s.spliceInsert.isCancelSignal());
        assertFalse(s.spliceInsert.isCueOut());
        assertEquals(7, s.spliceInsert.spliceEventID);

        // splice_insert event 9: cue-in (not out of network), program splice, immediate,
        // pts_adjustment 900 ticks that must not give the immediate splice a time
        byte[] cueIn = {(byte) 0xFC, 0x30, 0x1B, 0, 0, 0, 0, 0x03, (byte) 0x84, 0, (byte) 0xFF,
                (byte) 0xF0, 0x0A, 0x05, 0, 0, 0, 9, 0x7F, 0x5F, 0x12, 0x34, 0, 0, 0, 0, 0, 0, 0, 0};
        s = new Scte35Decoder(false).decode(cueIn);
        // 900 ticks of adjustment equals 10 ms.
        assertEquals(900L, s.ptsAdjustment);
        assertFalse(s.spliceInsert.isCueOut());
        assertTrue(s.spliceInsert.isImmediate());
        assertEquals(0x1234, s.spliceInsert.uniqueProgramID);
        // An immediate splice has no splice time, so the position is 0 even though the adjustment
        // is non-zero.
        assertEquals(0, s.getPtsAdjustedPosition());
    }

    @Test
    public void timeSignalHasNoSpliceInsert() throws DecodingException {
        // time_signal with pts 90000 (1 s) and pts_adjustment 0
        byte[] timeSignal = {(byte) 0xFC, 0x30, 0x16, 0, 0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xF0,
                0x05, 0x06, (byte) 0xFE, 0x00, 0x01, 0x5F, (byte) 0x90, 0, 0, 0, 0, 0, 0};
        // A time_signal leaves spliceInsert null, so callers must check the command type before
        // using it.
        SpliceInfoSection s = new Scte35Decoder(false).decode(timeSignal);
        assertNull(s.spliceInsert);
        // 90000 ticks / 90 = 1000 ms, with no adjustment added.
        assertEquals(1000L, s.getPtsAdjustedPosition());
    }

    @Test
    public void corruptSignalsAreRefused() {
        Scte35Decoder decoder = new Scte35Decoder(false);
        String[] bad = {"AAAA", "/DAv", "!!not base64!!"};
        // Each input must throw DecodingException.
        for (String b : bad) {
            try {
                decoder.base64Decode(ascii(b));
                // fail throws AssertionError, which this catch does not take, so a string that
                // decodes without error fails the test.
                fail("decoded " + b);
            } catch (DecodingException expected) {
                // the player logs these as corrupted_signal
            }
        }
    }
}
