/*
 * Holds one SpliceTime, created eagerly so tssp is non-null on construction.
 */
package com.callerix.scte35.decoder.model;

public class TimeSignal {

    public SpliceTime tssp = new SpliceTime();

}
