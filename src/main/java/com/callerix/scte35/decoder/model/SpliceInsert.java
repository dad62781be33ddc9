/*
 * Holds one decoded splice_insert command. The nested time and the break duration are created up
 * front and the component arrays start empty, so none of them is ever null, even when the wire
 * data leaves them out. Fields after an early stop, such as a cancel, keep their zero defaults,
 * and the predicates read the flags as the decoder set them.
 */
package com.callerix.scte35.decoder.model;

public class SpliceInsert {

    public int spliceEventID;
    public int spliceEventCancelIndicator;
    public int reserved1;

    public int outOfNetworkIndicator;
    public int programSpliceFlag;
    public int durationFlag;
    public int spliceImmediateFlag;
    public int reserved2;

    /**
     * Filled only when programSpliceFlag is 1 and the insert is not immediate; otherwise its
     * timeSpecifiedFlag stays 0.
     */
    public SpliceTime spliceTime = new SpliceTime();

    public int componentCount;
    public int[] componentTag = new int[0];
    public SpliceTime[] componentSpliceTime = new SpliceTime[0];

    /**
     * Filled only when durationFlag is 1.
     */
    public BreakDuration breakDuration = new BreakDuration();

    public int uniqueProgramID;
    public int availNum;
    public int availsExpected;

    /**
     * An insert that takes the viewer out of the network feed (start of an ad break).
     */
    public boolean isCueOut() {
        // Checks the cancel bit too, because a cancelled insert never reads outOfNetworkIndicator,
        // so that field says nothing for it.
        return spliceEventCancelIndicator == 0 && outOfNetworkIndicator == 1;
    }

    /**
     * An insert that cancels the earlier event with the same spliceEventID.
     */
    public boolean isCancelSignal() {
        return spliceEventCancelIndicator == 1;
    }

    public boolean isImmediate() {
        return spliceImmediateFlag == 1;
    }

    @Override
    public String toString() {
        return "SpliceInsert{" +
                "spliceEventID=" + spliceEventID +
                ", spliceEventCancelIndicator=" + spliceEventCancelIndicator +
                ", outOfNetworkIndicator=" + outOfNetworkIndicator +
                ", programSpliceFlag=" + programSpliceFlag +
                ", durationFlag=" + durationFlag +
                ", spliceImmediateFlag=" + spliceImmediateFlag +
                ", spliceTime=" + spliceTime +
                ", componentCount=" + componentCount +
                ", breakDuration=" + breakDuration +
                ", uniqueProgramID=" + uniqueProgramID +
                ", availNum=" + availNum +
                ", availsExpected=" + availsExpected +
                '}';
    }
}
