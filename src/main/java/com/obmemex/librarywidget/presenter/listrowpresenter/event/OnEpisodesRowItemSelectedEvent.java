/*
 * Mutable data carrier for a row item selection. The constructor copies its five arguments into
 * public fields, which receivers read directly. It has no behavior or validation, so any value,
 * including a negative position, passes through unchanged.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter.event;

public class OnEpisodesRowItemSelectedEvent {

    public int listRowPresenterSelectorHashCode;
    public int horizontalGridViewHasCode;
    public int position;
    public boolean scanLeftOrRight;
    public long lastEventTime;

    public OnEpisodesRowItemSelectedEvent(int listRowPresenterSelectorHashCode,
                                          int horizontalGridViewHasCode, int position,
                                          boolean scanLeftOrRight, long lastEventTime) {
        this.listRowPresenterSelectorHashCode = listRowPresenterSelectorHashCode;
        this.horizontalGridViewHasCode = horizontalGridViewHasCode;
        this.position = position;
        this.scanLeftOrRight = scanLeftOrRight;
        this.lastEventTime = lastEventTime;
    }

}
