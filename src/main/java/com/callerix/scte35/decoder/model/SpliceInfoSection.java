/*
 * Holds the fields of one decoded splice_info_section, which Scte35Decoder fills in wire order; at
 * most one of spliceInsert and timeSignal is set, chosen by spliceCommandType.
 * getPtsAdjustedPosition derives the splice point in milliseconds from whichever command is
 * present.
 */
package com.callerix.scte35.decoder.model;

import java.util.ArrayList;
import java.util.List;

public class SpliceInfoSection {

    /**
     * Command type codes that are compared with spliceCommandType.
     */
    public static final int SPLICE_NULL = 0x00;
    public static final int SPLICE_INSERT = 0x05;
    public static final int TIME_SIGNAL = 0x06;

    public int tableID;
    public int sectionSyntaxIndicator;
    public int privateIndicator;
    public int reserved1;
    public int sectionLength;
    public int protocolVersion;
    public int encryptedPacket;
    public int encryptionAlgorithm;
    public long ptsAdjustment;
    public int cwIndex;
    public int tier;
    public int spliceCommandLength;
    public int spliceCommandType;

    /** Set for a splice_insert command, null otherwise. */
    public SpliceInsert spliceInsert;
    /** Set for a time_signal command, null otherwise. */
    public TimeSignal timeSignal;

    public int descriptorLoopLength;
    /**
     * Both lists start empty and the decoder appends to them, so they are never null; an encrypted
     * section leaves them empty.
     */
    public List<AvailDescriptor> availDescriptors = new ArrayList<>();
    public List<DTMFDescriptor> dtmfDescriptors = new ArrayList<>();

    public long crc32;

    /**
     * The splice point in milliseconds: the command's PTS plus ptsAdjustment, wrapped to 33 bits
     * and turned from 90 kHz ticks into ms. 0 when the command gives no time (immediate splice).
     */
    public long getPtsAdjustedPosition() {
        SpliceTime time = null;
        // A splice_insert is checked first and only its program-wide time is used, so
        // component-level times play no part.
        if (spliceInsert != null) {
            time = spliceInsert.spliceTime;
        } else if (timeSignal != null) {
            time = timeSignal.tssp;
        }
        // This covers no command, a cancelled or immediate insert, and a time whose flag is clear.
        if (time == null || time.timeSpecifiedFlag != 1) {
            return 0;
        }
        // The 2^33 - 1 mask wraps the sum like the 33-bit clock: 8589934000 + 1000 becomes 408
        // ticks, and 408 / 90 gives 4 ms; 900000 ticks with no adjustment give 10000 ms.
        return ((time.ptsTime + ptsAdjustment) & 0x1FFFFFFFFL) / 90;
    }

    @Override
    public String toString() {
        return "SpliceInfoSection{" +
                "tableID=" + tableID +
                ", sectionLength=" + sectionLength +
                ", protocolVersion=" + protocolVersion +
                ", encryptedPacket=" + encryptedPacket +
                ", ptsAdjustment=" + ptsAdjustment +
                ", tier=" + tier +
                ", spliceCommandType=" + spliceCommandType +
                ", spliceInsert=" + spliceInsert +
                ", timeSignal=" + (timeSignal == null ? null : timeSignal.tssp) +
                ", descriptorLoopLength=" + descriptorLoopLength +
                ", crc32=" + crc32 +
                '}';
    }
}
