/*
 * Posts app notifications on one fixed channel ID. createNotificationChannel registers that
 * channel with default importance and a localized name and description, and send builds a
 * notification tagged with the same ID. On Android 8 and later, a notification whose channel was
 * never created is not shown, so the channel must be created before the first send.
 * NotificationChannel also requires API 26 or higher.
 */
package com.obmemex.librarywidget.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obmemex.librarywidget.R;

public class NotificationUtil {

    public static final String CHANNEL_ID = "com.obmemex.nowtv.notification";

    /**
     * The priority only takes effect on devices without channels; on newer devices the channel's
     * importance applies instead. Sending again with the same notificationId replaces the earlier
     * notification.
     */
    public static void send(Context context, int notificationId, CharSequence title, CharSequence content, int priority, boolean bigContent, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(priority);

        // When expanded, BigTextStyle shows the whole content instead of one truncated line.
        if (bigContent) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        }

        // With an intent, a tap opens it and dismisses the notification. With null, a tap does
        // nothing and the notification stays.
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent).setAutoCancel(true);
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(notificationId, builder.build());
    }

    public static void createNotificationChannel(Context context) {
        CharSequence name = context.getString(R.string.notification_channel_name);
        String description = context.getString(R.string.notification_channel_desc);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        // Creating a channel whose ID already exists updates its name and description but keeps
        // the importance it already has.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
        channel.setDescription(description);

        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }
}
