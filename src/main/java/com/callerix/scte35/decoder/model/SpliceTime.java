/*
 * Holds one splice_time; ptsTime, in 90 kHz ticks, is set only when timeSpecifiedFlag is 1.
 */
package com.callerix.scte35.decoder.model;

public class SpliceTime {

    public int timeSpecifiedFlag;

    public int reserved;

    public long ptsTime;

    @Override
    public String toString() {
        return "SpliceTime{" +
                "timeSpecifiedFlag=" + timeSpecifiedFlag +
                ", ptsTime=" + ptsTime +
                '}';
    }
}
