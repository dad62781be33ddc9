/*
 * Mutable holder for a break duration's auto-return flag, reserved bits and duration, with a
 * toString that lists all three fields.
 */
package com.callerix.scte35.decoder.model;

public class BreakDuration {

    public int autoReturn;

    public int reserved1;

    public long duration;

    @Override
    public String toString() {
        return "BreakDuration{" +
                "autoReturn=" + autoReturn +
                ", reserved1=" + reserved1 +
                ", duration=" + duration +
                '}';
    }
}
