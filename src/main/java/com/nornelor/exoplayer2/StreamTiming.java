/*
 * Declares how a stream reports being live and its start, end and duration times.
 */
package com.nornelor.exoplayer2;

public interface StreamTiming {
    public boolean isLive();
    public long getStartTimeMs();
    public long getEndTimeMs();
    public long getDurationMs();
}
