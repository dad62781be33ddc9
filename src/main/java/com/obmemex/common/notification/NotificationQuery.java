package com.obmemex.common.notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Asks the system how many notifications are showing now, for the notification badge of the
 * landing menu.
 */
public final class NotificationQuery {

    private NotificationQuery() {
    }

    /**
     * The number of notifications currently showing; 0 when the notification service is absent.
     */
    public static int count(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager == null ? 0 : manager.getActiveNotifications().length;
    }
}
