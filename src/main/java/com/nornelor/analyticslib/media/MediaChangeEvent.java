/*
 * Concrete collector event that adds no behaviour of its own, plus the data key that MediaSession
 * uses when it queues stream-availability changes.
 */
package com.nornelor.analyticslib.media;

import com.nornelor.analyticslib.common.CollectorEvent;

public class MediaChangeEvent extends CollectorEvent {

    public final static String EVENT_DATA_KEY_STREAM_AVAILABLE = "STREAM_AVAILABLE";

    public MediaChangeEvent(long captureTime, String eventName, String eventVal) {
        super(captureTime, eventName, eventVal);
    }

}
