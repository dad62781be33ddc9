/*
 * Sets up three notification channels by importance and posts notifications on them, each under a
 * new id. Ids come from a static counter that is loaded from SharedPreferences on first use and
 * saved after every increment, so numbering continues across process restarts. setUpChannels must
 * run before posting by importance, because the channel id built for a post has to name an
 * existing channel.
 */
package com.obmemex.common.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import java.util.Arrays;

public class NotificationWrapper {

    private static final String TAG = "NotificationWrapper";
    public static final String NOTIFICATION_PREF_NAME = "pccw_notifications";
    public static final String KEY_NEXT_NOTIFICATION_ID = "nextNotificationId";
    public static final String NOTIFICATION_CHANNEL_ID_PREFIX = "com_obmemex_nowtv_";
    public static final String IMPORTANCE_KEY_LOW = "low";
    public static final String IMPORTANCE_KEY_DEFAULT = "default";
    public static final String IMPORTANCE_KEY_HIGH = "high";
    /**
     * Order matters: setUpChannels reads indices 0, 1 and 2 as low, default and high. A channel id
     * is the prefix plus a key, e.g. "com_obmemex_nowtv_high".
     */
    private static final String[] IMPORTANCE_KEYS = {IMPORTANCE_KEY_LOW, IMPORTANCE_KEY_DEFAULT, IMPORTANCE_KEY_HIGH};
    /**
     * Zero means the counter has not been loaded in this process yet; after the first call it is
     * at least 1.
     */
    private static int sNextNotificationId = 0;
    /**
     * Passing this, or any id of zero or less, makes createNotification use the platform's default
     * app icon.
     */
    public static final int NOTIFICATION_SMALL_ICON_DEFAULT = -1;

    private NotificationManager getNotificationService(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Calling createNotificationChannel again for an existing id doesn't change that channel's
     * importance, so calling this on each start is harmless.
     */
    public void setUpChannels(Context context) {
        NotificationChannel lowChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_PREFIX + IMPORTANCE_KEYS[0], "low level notification", NotificationManager.IMPORTANCE_LOW);
        NotificationChannel normalChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_PREFIX + IMPORTANCE_KEYS[1], "default level notification", NotificationManager.IMPORTANCE_DEFAULT);
        NotificationChannel highChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_PREFIX + IMPORTANCE_KEYS[2], "high level notification", NotificationManager.IMPORTANCE_HIGH);

        NotificationManager notificationManager = getNotificationService(context);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(lowChannel);
            notificationManager.createNotificationChannel(normalChannel);
            notificationManager.createNotificationChannel(highChannel);
        }
    }

    /**
     * The notification is posted as built, on whatever channel it names, and each call takes a new
     * id so it doesn't replace an earlier post.
     */
    public void postNotification(Context context, Notification notification) {
        NotificationManager notificationManger = getNotificationService(context);
        if (notificationManger != null) {
            notificationManger.notify(NotificationWrapper.getNextNotificationId(context), notification);
        }
    }

    public void postNotification(Context context,
                                 String importance,
                                 String contentTitle,
                                 String contentText,
                                 @DrawableRes int smallIconId) {

        NotificationManager notificationManger = getNotificationService(context);
        if (notificationManger != null) {
            int notificationId;
            // IMPORTANCE_KEYS is not sorted, so a plain lookup is used instead of a binary search
            if (Arrays.asList(IMPORTANCE_KEYS).contains(importance)) {
                notificationId = NotificationWrapper.getNextNotificationId(context);
                notificationManger.notify(notificationId,
                        createNotification(context,
                                NOTIFICATION_CHANNEL_ID_PREFIX + importance,
                                contentTitle,
                                contentText,
                                smallIconId));
                Log.d(TAG, "Sent notification importance: " + importance + ", id: " + notificationId);
            } else {
                Log.e(TAG, "Failed to create notification. Unknown importance: " + importance);
            }
        }
    }

    /**
     * Cancels every notification this app has showing; the id counter is not reset.
     */
    public void clear(Context context) {
        NotificationManager notificationManger = getNotificationService(context);
        if (notificationManger != null) {
            notificationManger.cancelAll();
            Log.d(TAG, "All notifications cancelled");
        }
    }

    private Notification createNotification(Context context,
                                            String channelId,
                                            String contentTitle,
                                            String contentText,
                                            @DrawableRes int smallIconId) {
        return new NotificationCompat.Builder(context, channelId)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(smallIconId > 0 ? smallIconId : android.R.drawable.sym_def_app_icon)
                .build();
    }

    /**
     * The first call in a process returns the stored value plus one, or 1 if none is stored. Every
     * call adds one and saves. Example: with 5 stored, the first call returns 6 and stores 6, and
     * the next returns 7 and stores 7.
     */
    public static int getNextNotificationId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NOTIFICATION_PREF_NAME, Context.MODE_PRIVATE);
        // The stored value is read only while the counter is zero, so later calls rely on the
        // static field alone.
        if (sNextNotificationId == 0) {
            sNextNotificationId = preferences.getInt(KEY_NEXT_NOTIFICATION_ID, 0);
        }
        sNextNotificationId += 1;
        // apply saves asynchronously, so the static field, not the stored value, is what this
        // process counts from.
        preferences.edit().putInt(KEY_NEXT_NOTIFICATION_ID, sNextNotificationId).apply();
        return sNextNotificationId;
    }

}
