/*
 * Creates NotificationViewModel objects by pulling an Application and a NotificationRepository
 * from their providers on each get call and passing both to the constructor. There is no separate
 * field-injection step, so the constructor receives every dependency.
 */
package com.obmemex.common.mvvm.viewmodels;

import android.app.Application;

import com.obmemex.common.repositories.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NotificationRepository> notifRepoProvider;

  private NotificationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NotificationRepository> notifRepoProvider) {
    this.applicationProvider = applicationProvider;
    this.notifRepoProvider = notifRepoProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Both providers are queried in argument order on every call, so each get yields a new view
    // model built from whatever instances the providers return at that moment.
    return newInstance(applicationProvider.get(), notifRepoProvider.get());
  }

  public static NotificationViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NotificationRepository> notifRepoProvider) {
    return new NotificationViewModel_Factory(applicationProvider, notifRepoProvider);
  }

  public static NotificationViewModel newInstance(Application application,
      NotificationRepository notifRepo) {
    return new NotificationViewModel(application, notifRepo);
  }
}
