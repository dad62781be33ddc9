/*
 * Event object carrying one boolean, isNeedFinish, set by its constructor.
 */
package com.obmemex.librarybase.event;

public class StopLivePlayerEvent {
    public boolean isNeedFinish;

    public StopLivePlayerEvent(boolean isNeedFinish)
    {
        this.isNeedFinish = isNeedFinish;
    }
}
