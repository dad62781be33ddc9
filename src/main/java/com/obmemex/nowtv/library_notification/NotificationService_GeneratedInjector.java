/*
 * Declares how a component injects a NotificationService's fields.
 */
package com.obmemex.nowtv.library_notification;

public interface NotificationService_GeneratedInjector {
    void injectNotificationService(NotificationService notificationService);
}
