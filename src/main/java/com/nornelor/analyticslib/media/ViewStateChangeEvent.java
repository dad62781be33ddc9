/*
 * Holds only string constants: an event name and seven view-state value strings, from playing to
 * failed. Nothing in this class reads or checks them.
 */
package com.nornelor.analyticslib.media;

public class ViewStateChangeEvent {

    public final static String EVENT_NAME = "VIEWSTATE_CHANGE";
    public final static String VIEW_STATE_PLAYING = "playing";
    public final static String VIEW_STATE_PAUSED = "paused";
    public final static String VIEW_STATE_STALLED = "stalled";
    public final static String VIEW_STATE_INIT_BUFFER = "initial buffering";
    public final static String VIEW_STATE_FF = "fast forwarding";
    public final static String VIEW_STATE_RW = "rewinding";
    public final static String VIEW_STATE_FAILED = "failed";

}
