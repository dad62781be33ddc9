/*
 * Fills NotificationService's mNotifRepo field from a Provider. create wraps the provider, and
 * each injectMembers call pulls one repository and passes it to the static setter, which callers
 * can also use directly.
 */
package com.obmemex.nowtv.library_notification;

import com.obmemex.common.repositories.NotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
    private final Provider<NotificationRepository> mNotifRepoProvider;

    private NotificationService_MembersInjector(Provider<NotificationRepository> provider) {
        this.mNotifRepoProvider = provider;
    }

    public static MembersInjector<NotificationService> create(Provider<NotificationRepository> provider) {
        return new NotificationService_MembersInjector(provider);
    }

    @Override
    public void injectMembers(NotificationService notificationService) {
        // get() runs on every injection, so whether services share one repository depends on the
        // provider's scope.
        injectMNotifRepo(notificationService, this.mNotifRepoProvider.get());
    }

    public static void injectMNotifRepo(NotificationService notificationService, NotificationRepository notificationRepository) {
        notificationService.mNotifRepo = notificationRepository;
    }
}
