/*
 * Immutable base for collected events. It stores a capture time and one name/value string pair,
 * both set once in the constructor and returned by plain getters.
 */
package com.nornelor.analyticslib.common;

import android.util.Pair;

public abstract class CollectorEvent{

    private final long mCaptureTime;
    private final Pair<String, String> mEventData;

    public CollectorEvent(long captureTime, String eventName, String eventVal) {
        mCaptureTime = captureTime;
        mEventData = new Pair<>(eventName, eventVal);
    }

    public long getCaptureTime() {
        return mCaptureTime;
    }

    public Pair<String, String> getPair() {
        return mEventData;
    }
}
