/*
 * Turns a binary SCTE-35 splice_info_section, or its base64 text, into a SpliceInfoSection.
 * base64Decode undoes the text encoding and passes the bytes to decode, which runs parse over a
 * BitReader and turns any read past the data's end into a DecodingException. parse reads the
 * header in wire order, hands the command body to parseSpliceInsert or parseSpliceTime, then walks
 * the descriptor loop and reads the CRC. All of them share one reader and its bit position, so
 * each field must be read in exactly the order it occurs on the wire.
 */
package com.callerix.scte35.decoder;

import android.util.Base64;
import android.util.Log;

import com.callerix.scte35.decoder.exception.DecodingException;
import com.callerix.scte35.decoder.model.AvailDescriptor;
import com.callerix.scte35.decoder.model.BreakDuration;
import com.callerix.scte35.decoder.model.DTMFDescriptor;
import com.callerix.scte35.decoder.model.SpliceInfoSection;
import com.callerix.scte35.decoder.model.SpliceInsert;
import com.callerix.scte35.decoder.model.SpliceTime;
import com.callerix.scte35.decoder.model.TimeSignal;

/**
 * Decodes an SCTE-35 splice_info_section (table 0xFC): the splice_insert and time_signal commands
 * and the avail and DTMF descriptors. Other commands leave both command fields null.
 */
public class Scte35Decoder {

    private static final String TAG = "Scte35Decoder";
    /**
     * The table_id byte that opens a splice_info_section; parse rejects a section that starts with
     * any other value.
     */
    private static final int TABLE_ID = 0xFC;
    /**
     * Descriptor tags that parse decodes; a descriptor with any other tag is skipped by its
     * length.
     */
    private static final int AVAIL_DESCRIPTOR = 0x00;
    private static final int DTMF_DESCRIPTOR = 0x01;

    /** When true, each decoded section is logged. */
    private final boolean logging;

    public Scte35Decoder(boolean logging) {
        this.logging = logging;
    }

    /**
     * @param base64 the section as base64 text (as carried in HLS manifests)
     */
    public SpliceInfoSection base64Decode(byte[] base64) throws DecodingException {
        byte[] data;
        try {
            data = Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new DecodingException("Invalid base64 data", e);
        }
        return decode(data);
    }

    public SpliceInfoSection decode(byte[] data) throws DecodingException {
        try {
            // BitReader indexes the array directly, so a section cut short anywhere throws
            // ArrayIndexOutOfBoundsException, a subclass of IndexOutOfBoundsException, which the
            // catch below turns into a DecodingException.
            SpliceInfoSection section = parse(new BitReader(data));
            if (logging) {
                Log.d(TAG, "decode: " + section);
            }
            return section;
        } catch (IndexOutOfBoundsException e) {
            throw new DecodingException("Section shorter than its fields", e);
        }
    }

    private SpliceInfoSection parse(BitReader in) throws DecodingException {
        SpliceInfoSection s = new SpliceInfoSection();
        s.tableID = in.bits(8);
        if (s.tableID != TABLE_ID) {
            throw new DecodingException("Not a splice_info_section, table_id=" + s.tableID);
        }
        s.sectionSyntaxIndicator = in.bits(1);
        s.privateIndicator = in.bits(1);
        s.reserved1 = in.bits(2);
        s.sectionLength = in.bits(12);
        // sectionLength counts the bytes after its own field; after the first 24 bits the reader
        // stands at byte 3, so a 37-byte array passes only if sectionLength is at most 34.
        if (in.remainingBytes() < s.sectionLength) {
            throw new DecodingException("Section length " + s.sectionLength + " exceeds data");
        }
        s.protocolVersion = in.bits(8);
        s.encryptedPacket = in.bits(1);
        s.encryptionAlgorithm = in.bits(6);
        // A 33-bit field, so it is read as a long; an int would lose the top bit.
        s.ptsAdjustment = in.longBits(33);
        s.cwIndex = in.bits(8);
        s.tier = in.bits(12);
        s.spliceCommandLength = in.bits(12);
        s.spliceCommandType = in.bits(8);
        if (s.encryptedPacket == 1) {
            // The command and descriptors are encrypted; only the clear header can be read.
            return s;
        }
        // Bit position where the command body starts, kept so the reader can skip to the command's
        // declared end.
        int commandStart = in.position();
        if (s.spliceCommandType == SpliceInfoSection.SPLICE_INSERT) {
            s.spliceInsert = parseSpliceInsert(in);
        } else if (s.spliceCommandType == SpliceInfoSection.TIME_SIGNAL) {
            s.timeSignal = new TimeSignal();
            parseSpliceTime(in, s.timeSignal.tssp);
        }
        // 0xFFF is the legacy "unknown length"; then the command ends where its parser stopped.
        if (s.spliceCommandLength != 0xFFF) {
            // Seeking by the declared length skips bytes the parser did not read, including whole
            // bodies of command types not parsed here; spliceCommandLength 20 moves the reader to
            // commandStart + 160 bits.
            in.seek(commandStart + s.spliceCommandLength * 8);
        }
        s.descriptorLoopLength = in.bits(16);
        // Loop end in bits, since descriptorLoopLength is given in bytes.
        int loopEnd = in.position() + s.descriptorLoopLength * 8;
        while (in.position() < loopEnd) {
            int tag = in.bits(8);
            int length = in.bits(8);
            // Each descriptor is left by seeking to its declared end, which is computed right
            // after tag and length, so unknown tags and unread trailing bytes are skipped; tag
            // 0x02 with length 17 moves the reader 136 bits on.
            int next = in.position() + length * 8;
            if (tag == AVAIL_DESCRIPTOR) {
                AvailDescriptor d = new AvailDescriptor();
                d.spliceDescriptorTag = tag;
                d.descriptorLength = length;
                // The avail body read here is 8 bytes: a 32-bit identifier followed by a 32-bit
                // provider avail id.
                d.identifier = in.bits(32);
                d.providerAvailID = in.bits(32);
                s.availDescriptors.add(d);
            } else if (tag == DTMF_DESCRIPTOR) {
                DTMFDescriptor d = new DTMFDescriptor();
                d.spliceDescriptorTag = tag;
                d.descriptorLength = length;
                d.identifier = in.bits(32);
                d.preroll = in.bits(8);
                // dtmfCount is 3 bits wide, so 0 to 7 characters follow, one byte each.
                d.dtmfCount = in.bits(3);
                d.reserved = in.bits(5);
                for (int i = 0; i < d.dtmfCount; i++) {
                    d.DTMFChar[i] = (byte) in.bits(8);
                }
                s.dtmfDescriptors.add(d);
            }
            in.seek(next);
        }
        // Seeks back to the declared loop end so the CRC is read there even when a descriptor's
        // length ran past it.
        in.seek(loopEnd);
        // Read as a long so a CRC with its top bit set stays positive.
        s.crc32 = in.longBits(32);
        return s;
    }

    /**
     * Reads a splice_insert body in wire order; fields on branches that are not taken keep their
     * defaults, such as the prebuilt spliceTime and breakDuration and the empty component arrays.
     */
    private SpliceInsert parseSpliceInsert(BitReader in) {
        SpliceInsert si = new SpliceInsert();
        si.spliceEventID = in.bits(32);
        si.spliceEventCancelIndicator = in.bits(1);
        si.reserved1 = in.bits(7);
        // A cancelled event ends after its 40-bit head: the 32-bit id, the cancel bit and 7
        // reserved bits.
        if (si.spliceEventCancelIndicator == 1) {
            return si;
        }
        si.outOfNetworkIndicator = in.bits(1);
        si.programSpliceFlag = in.bits(1);
        si.durationFlag = in.bits(1);
        si.spliceImmediateFlag = in.bits(1);
        si.reserved2 = in.bits(4);
        // A program-wide splice time is present only for a program splice that is not immediate.
        if (si.programSpliceFlag == 1 && si.spliceImmediateFlag == 0) {
            parseSpliceTime(in, si.spliceTime);
        }
        if (si.programSpliceFlag == 0) {
            // Component mode: up to 255 components, each with an 8-bit tag and, unless the splice
            // is immediate, its own splice time; both arrays are replaced with fresh ones of that
            // size.
            si.componentCount = in.bits(8);
            si.componentTag = new int[si.componentCount];
            si.componentSpliceTime = new SpliceTime[si.componentCount];
            for (int i = 0; i < si.componentCount; i++) {
                si.componentTag[i] = in.bits(8);
                si.componentSpliceTime[i] = new SpliceTime();
                if (si.spliceImmediateFlag == 0) {
                    parseSpliceTime(in, si.componentSpliceTime[i]);
                }
            }
        }
        // break_duration takes 40 bits: the auto-return bit, 6 reserved bits and a 33-bit duration
        // in 90 kHz ticks.
        if (si.durationFlag == 1) {
            BreakDuration bd = si.breakDuration;
            bd.autoReturn = in.bits(1);
            bd.reserved1 = in.bits(6);
            bd.duration = in.longBits(33);
        }
        si.uniqueProgramID = in.bits(16);
        si.availNum = in.bits(8);
        si.availsExpected = in.bits(8);
        return si;
    }

    /**
     * A splice_time is 8 bits when no time is given (the flag and 7 reserved bits) and 40 bits
     * when one is given (the flag, 6 reserved bits and a 33-bit PTS).
     */
    private static void parseSpliceTime(BitReader in, SpliceTime time) {
        time.timeSpecifiedFlag = in.bits(1);
        if (time.timeSpecifiedFlag == 1) {
            time.reserved = in.bits(6);
            time.ptsTime = in.longBits(33);
        } else {
            time.reserved = in.bits(7);
        }
    }

    /** Big-endian bit reader; reading past the end throws IndexOutOfBoundsException. */
    private static final class BitReader {
        private final byte[] data;
        /**
         * Read position in bits from the start of data; bits and longBits advance it, and seek
         * sets it directly.
         */
        private int bit;

        BitReader(byte[] data) {
            this.data = data;
        }

        int position() {
            return bit;
        }

        void seek(int position) {
            bit = position;
        }

        int remainingBytes() {
            // A partly read byte counts as used: at bit 25, (25 + 7) / 8 = 4 bytes are gone.
            return data.length - (bit + 7) / 8;
        }

        int bits(int n) {
            // Only the low 32 bits survive the cast, so 33-bit fields use longBits; a 32-bit value
            // with its top bit set comes back negative.
            return (int) longBits(n);
        }

        long longBits(int n) {
            long value = 0;
            for (int i = 0; i < n; i++, bit++) {
                // Takes bits most significant first: bit >> 3 picks the byte and 7 - (bit & 7) the
                // shift, so bit 10 reads bit 5 of data[1]; each step shifts the value left one
                // place and ORs the new bit in.
                value = (value << 1) | ((data[bit >> 3] >> (7 - (bit & 7))) & 1);
            }
            return value;
        }
    }
}
