/*
 * Keeps one process-wide relay for notification count updates. Each of the three event methods
 * stores the count and flag as the latest NotificationEvent, marks that an event has arrived, then
 * forwards them to the single registered Callbacks if one is set. A screen that registers late can
 * poll hasRefreshedEvent and getCurrentEvent to catch up on an event that came while no listener
 * was set.
 */
package com.obmemex.common.notification;

import com.obmemex.common.event.NotificationEvent;

public class DataSharing {

    /**
     * Set to true by every event method and never reset, so it means at least one event has
     * arrived since the process started.
     */
    private boolean mHasRefreshedEvent = false;

    public interface Callbacks {
        void onNotificationPosted(int notifications, boolean refreshed);
        void onNotificationRemoved(int notifications, boolean refreshed);
        void onNotificationRefreshed(int notifications, boolean refreshed);
    }

    private NotificationEvent event = null;
    /**
     * Only one listener is held: setCallbacks replaces any earlier one, and removeCallback stops
     * forwarding without clearing the stored event.
     */
    private Callbacks mCallbacks;
    private DataSharing(){}

    public static DataSharing getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * INSTANCE is created when getInstance first loads this holder class, and the JVM runs class
     * initialization only once.
     */
    private static class LazyHolder {
        static final DataSharing INSTANCE = new DataSharing();
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    public void removeCallback() {
        this.mCallbacks = null;
    }

    /**
     * The event is stored before the listener is called, so a listener that reads getCurrentEvent
     * sees this update.
     */
    public void onNotificationPosted(int notifications, boolean refreshed) {
        mHasRefreshedEvent = true;
        event = new NotificationEvent(notifications, refreshed);
        if (mCallbacks != null) {
            mCallbacks.onNotificationPosted(notifications, refreshed);
        }
    }

    public void onNotificationRemoved(int notifications, boolean refreshed) {
        mHasRefreshedEvent = true;
        event = new NotificationEvent(notifications, refreshed);
        if (mCallbacks != null) {
            mCallbacks.onNotificationRemoved(notifications, refreshed);
        }
    }

    public void onNotificationRefreshed(int notifications, boolean refreshed) {
        mHasRefreshedEvent = true;
        event = new NotificationEvent(notifications, refreshed);
        if (mCallbacks != null) {
            mCallbacks.onNotificationRefreshed(notifications, refreshed);
        }
    }

    public boolean hasRefreshedEvent() {
        return mHasRefreshedEvent;
    }

    public NotificationEvent getCurrentEvent() {
        return event;
    }

}
