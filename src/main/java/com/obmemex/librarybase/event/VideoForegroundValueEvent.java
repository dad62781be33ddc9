/*
 * Event object carrying one int value supplied to its constructor.
 */
package com.obmemex.librarybase.event;

public class VideoForegroundValueEvent {
    public int value;

    public VideoForegroundValueEvent(int value) {
        this.value = value;
    }
}
